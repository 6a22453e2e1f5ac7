// Stand-in for the obfuscated string helper (a two-part concat) that app/auth/ServiceContainer's merged builder role calls.
package strings;

public final class StringConcat {
    private StringConcat() {}

    public static String join(String first, String second) {
        return first + second;
    }
}
