package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's web services, the hosts under *.example that can't be had: city search,
 * lyrics, predictions, event meta data, web icons, match/calendar PDFs and iCal export, cloud
 * import/export of kundalis (dorrotec), matches, notes and user events (lorsanix), the sign-in token
 * exchange, push registration and diary, and the dashboard promotion config. One local HTTP server
 * on 127.0.0.1 (the JDK's com.sun.net.httpserver); requests are routed by path alone, so every host
 * the app names lands here once the system property "torbetra.webservices" (app.net.WebServices)
 * holds this server's base URL. Data files are read from stubs/webservices (system property
 * "torbetra.webservices.data" overrides the folder).
 *
 * Start: {@code WebServicesServer.start(0)} in a test, or {@code main(port)} from the command line.
 */
public final class WebServicesServer {

    /** Answers one request: reads it from the call and writes the reply through it. */
    interface Handler {
        void handle(Call call) throws Exception;
    }

    public final File dataDir;
    public final CloudStore cloud;
    public final ContentService content;
    public final DocumentService documents;
    public final PushService push;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private WebServicesServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.cloud = new CloudStore();
        this.content = new ContentService(dataDir);
        this.documents = new DocumentService();
        this.push = new PushService();

        routes.put("/ajax/geo/app/dp-city-search.php", content::searchCities);
        routes.put("/api/lyrics/lyrics.php", content::lyrics);
        routes.put("/dp-api/prediction/dp-prediction.php", content::prediction);
        routes.put("/api/muhurta/event-meta-data.php", content::eventMetaData);
        routes.put("/api/images/web-icons/web-icon.php", content::webIcons);
        routes.put("/api/config/remote-config.php", content::remoteConfig);
        routes.put("/ajax/jyotisha/horoscope-match/horoscope-match-post.php", documents::matchPdf);
        routes.put("/ajax/pdf/calendar/portal-calendar.php", documents::calendarPdf);
        routes.put("/ajax/pdf/calendar/portal-festivals.php", documents::calendarPdf);
        routes.put("/ajax/pdf/calendar/example-almanac-calendar.php", documents::calendarPdf);
        routes.put("/ajax/ical/grid-calendar-ical.php", documents::ical);
        routes.put("/ajax/google-auth/google-signin-token.php", cloud::signIn);
        routes.put("/api/lorsanix/lorsanix-imex.php", call -> cloud.imex(call, CloudStore.LORSANIX));
        routes.put("/api/dorrotec/dorrotec-imex.php", call -> cloud.imex(call, CloudStore.DORROTEC));
        routes.put("/api/notes/notes-imex.php", call -> cloud.imex(call, CloudStore.NOTES));
        routes.put("/dp-api/cloud-messaging/dp-fcm-registration.php", push::registration);
        routes.put("/dp-api/cloud-messaging/dp-fcm-diary.php", push::diary);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-services-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static WebServicesServer start(int port) throws IOException {
        String dir = System.getProperty("torbetra.webservices.data", "stubs/webservices");
        WebServicesServer s = new WebServicesServer(port, new File(dir));
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the system property "torbetra.webservices". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        if (handler == null && path.startsWith(ContentService.ICON_PATH)) {
            handler = content::iconImage;
        } else if (handler == null && path.startsWith(ContentService.EVENT_IMAGE_PATH)) {
            handler = content::eventImage;
        }
        Call call = new Call(exchange);
        try {
            if (handler == null) {
                call.text(404, "no such service: " + path);
            } else {
                handler.handle(call);
            }
        } catch (Exception e) {
            call.text(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** Usage: WebServicesServer [port]; prints the setting that points the app at it. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WebServicesServer s = start(port);
        System.out.println("web services stand-in on " + s.baseUrl()
                + "  (run the app with -Dtorbetra.webservices=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    /** One request: its parts parsed on demand, and the reply helpers. */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final byte[] body;
        private Map<String, String> form;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                this.body = out.toByteArray();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The host the app addressed, for URLs that point back at this server. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        }

        Map<String, String> query() {
            return decodePairs(exchange.getRequestURI().getRawQuery());
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() {
            if (form == null) {
                form = decodePairs(new String(body, StandardCharsets.UTF_8));
            }
            return form;
        }

        /** The "dp_payload" object of a JSON body; empty when absent. */
        JSONObject payload() throws Exception {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JSONObject();
            }
            JSONObject root = new JSONObject(text);
            JSONObject payload = root.optJSONObject("dp_payload");
            return payload != null ? payload : new JSONObject();
        }

        /** Cookie "a=1; b=2" as a map. */
        Map<String, String> cookies() {
            Map<String, String> map = new LinkedHashMap<>();
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        map.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
            return map;
        }

        void send(int code, String contentType, byte[] data, Map<String, String> headers)
                throws IOException {
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    exchange.getResponseHeaders().set(h.getKey(), h.getValue());
                }
            }
            if (data == null || code == 204 || code == 304) {
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        void json(int code, JSONObject json, Map<String, String> headers) throws IOException {
            send(code, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8), headers);
        }

        void text(int code, String text) throws IOException {
            send(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        void status(int code) throws IOException {
            send(code, null, null, null);
        }
    }

    static Map<String, String> decodePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
