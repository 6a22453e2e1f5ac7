package app.net;

/**
 * The one setting that points the app's web requests at another server. The system property
 * "torbetra.webservices" holds a base URL such as "http://127.0.0.1:8080"; when it is set, the
 * scheme and host of every URL on one of the app's own *.example hosts are replaced by it, and the
 * path and query stay. Unset, every URL stays as written.
 */
public final class WebServices {

    public static final String PROPERTY = "torbetra.webservices";

    private WebServices() {
    }

    /**
     * Example: with the property "http://127.0.0.1:8080",
     * "https://service.example/api/lyrics/lyrics.php" becomes
     * "http://127.0.0.1:8080/api/lyrics/lyrics.php". Other hosts are returned unchanged.
     */
    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String host = url.substring(hostStart, pathStart);
        if (!host.endsWith(".example")) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(pathStart);
    }
}
