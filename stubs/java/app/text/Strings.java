// Stand-in for the obfuscated string helper (a two-part concat) that app/fensarel/FormPresenter's merged device-info builder role calls.
package app.text;

public final class Strings {
    private Strings() {}

    public static String concat(String first, String second) {
        return first + second;
    }
}
