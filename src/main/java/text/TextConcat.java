package text;

/**
 * String joining used by app.url.UrlBuilder when it appends query parameters.
 */
public final class TextConcat {

    private TextConcat() {
    }

    /** Returns {@code first} followed by {@code second}. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Returns the three parts joined in order. */
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
