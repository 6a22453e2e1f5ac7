/*
 * Stand-in for o1.c_2, the image loader's obfuscated downloader (Picasso OkHttp3Downloader). It
 * reaches only the app's web-services stand-in: a URL on one of the app's *.example hosts is sent
 * to the server the system property "torbetra.webservices" names (scheme and host replaced, path
 * and query kept, as app.net.WebServices does); any other URL, or with the property unset, fails
 * without a request.
 */
package o1;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class c_2 {
    public c_2(Context context) {}

    /** The bytes of the image at the uri. */
    public byte[] load(Uri uri) throws IOException {
        String url = localUrl(uri);
        if (url == null) {
            throw new IOException("No web-services stand-in for " + uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try {
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String localUrl(Uri uri) {
        String base = System.getProperty("torbetra.webservices");
        String host = uri.getHost();
        if (base == null || base.isEmpty() || host == null || !host.endsWith(".example")) {
            return null;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        return base + path + query;
    }
}
