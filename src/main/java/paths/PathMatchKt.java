package paths;

/**
 * Deep-link path matching (DpDeepLinksMngr): whether a path begins with a route's prefix.
 */
public final class PathMatchKt {
    private PathMatchKt() {}

    public static boolean matchesPrefix(String path, String prefix, boolean ignoreCase) {
        return path.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
