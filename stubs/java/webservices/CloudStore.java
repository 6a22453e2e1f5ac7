package webservices;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the cloud account service: the sign-in token exchange
 * (/ajax/google-auth/google-signin-token.php) and the list import/export endpoints
 * (lorsanix-imex.php, dorrotec-imex.php, notes-imex.php). Keeps, per account and list, the rows the
 * app uploaded, and hands them back on download in the shape CloudSyncTask and its subclasses read.
 */
public final class CloudStore {

    /** How one list's upload keys become the keys of the rows handed back on download. */
    static final class ListSchema {
        final String prefix;
        final Map<String, String> renames = new HashMap<>();

        ListSchema(String prefix, String... renames) {
            this.prefix = prefix;
            for (int i = 0; i < renames.length; i += 2) {
                this.renames.put(renames[i], renames[i + 1]);
            }
        }

        /** "lorsanix_title" gives "title" unless a rename says otherwise. */
        String storedKey(String uploadKey) {
            String renamed = renames.get(uploadKey);
            if (renamed != null) {
                return renamed;
            }
            return uploadKey.startsWith(prefix) ? uploadKey.substring(prefix.length()) : uploadKey;
        }
    }

    static final ListSchema LORSANIX = new ListSchema("lorsanix_",
            "lorsanix_input_type", "lorsanix_input_type", "lorsanix_tag", "lorsanix_tag");
    static final ListSchema DORROTEC = new ListSchema("dorrotec_",
            "dorrotec_tag", "dorrotec_tag");
    static final ListSchema NOTES = new ListSchema("note_",
            "note_google_calendar_id", "google_cal_id",
            "note_google_calendar_event_id", "google_cal_event_id");

    /** Status of each row in a reply: -101 done, -102 no such cloud row. */
    static final int STATUS_DONE = -101;
    static final int STATUS_NOT_FOUND = -102;
    /** Sent in "list-items-database-trigger" once a list holds MAX_ROWS live rows. */
    static final int TRIGGER_LIMIT = 45000;
    static final int MAX_ROWS = 500;

    /** One stored row; fields are kept under their download keys. */
    public static final class Row {
        public final long cloudId;
        public final JSONObject fields = new JSONObject();
        public long modified;
        public boolean trashed;

        Row(long cloudId) {
            this.cloudId = cloudId;
        }
    }

    /** google-sub-id to the session id issued at its last sign-in. */
    private final Map<String, String> sessions = new HashMap<>();
    /** google-sub-id to the registration token sent with its last sign-in. */
    public final Map<String, String> registrationTokens = new HashMap<>();
    /** "sub|prefix" to rows by cloud id. */
    private final Map<String, LinkedHashMap<Long, Row>> lists = new HashMap<>();
    private long nextCloudId = 1;
    private long lastStamp;

    /**
     * Form fields authentication-code and registration-token; the sub is derived from the code, so
     * one account's code always names the same sub. Replies with headers google-sub-id and a fresh
     * drik-session-id.
     */
    void signIn(WebServicesServer.Call call) throws Exception {
        Map<String, String> form = call.form();
        String code = form.getOrDefault("authentication-code", "");
        if (code.isEmpty()) {
            call.text(401, "missing authentication-code");
            return;
        }
        String sub = subFor(code);
        String session = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            sessions.put(sub, session);
            registrationTokens.put(sub, form.getOrDefault("registration-token", ""));
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("google-sub-id", sub);
        headers.put("drik-session-id", session);
        call.json(200, new JSONObject().put("post_response",
                new JSONObject().put("google-sub-id", sub)), headers);
    }

    static String subFor(String authCode) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(authCode.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(String.format(Locale.US, "%02d", (digest[i] & 0xff) % 100));
        }
        return sb.toString();
    }

    /** The rows of one account's list, for checks. */
    public synchronized List<Row> rows(String sub, ListSchema schema) {
        LinkedHashMap<Long, Row> rows = lists.get(sub + "|" + schema.prefix);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows.values());
    }

    /** Exposed to tests by list prefix: "lorsanix_", "dorrotec_", "note_". */
    public List<Row> rows(String sub, String prefix) {
        ListSchema schema = LORSANIX.prefix.equals(prefix) ? LORSANIX
                : DORROTEC.prefix.equals(prefix) ? DORROTEC : NOTES;
        return rows(sub, schema);
    }

    /**
     * Form fields drik-session-id, google-sub-id, cloud-last-sync-timestamp, list-item-imex-cmd,
     * sync-batch-size, sync-batch-number and list-item-json-dump (a JSON array of rows with the
     * list's prefixed keys).
     */
    void imex(WebServicesServer.Call call, ListSchema schema) throws Exception {
        Map<String, String> form = call.form();
        String sub = form.getOrDefault("google-sub-id", "");
        String session = form.getOrDefault("drik-session-id", "");
        synchronized (this) {
            if (sub.isEmpty() || session.isEmpty() || !session.equals(sessions.get(sub))) {
                call.text(401, "not signed in");
                return;
            }
        }
        String command = form.getOrDefault("list-item-imex-cmd", "");
        JSONArray dump = new JSONArray(form.getOrDefault("list-item-json-dump", "[]"));
        JSONArray reply = new JSONArray();
        Map<String, String> headers = new LinkedHashMap<>();
        synchronized (this) {
            LinkedHashMap<Long, Row> rows =
                    lists.computeIfAbsent(sub + "|" + schema.prefix, k -> new LinkedHashMap<>());
            switch (command) {
                case "insert":
                case "upload":
                case "upload-all":
                    for (int i = 0; i < dump.length(); i++) {
                        if (liveCount(rows) >= MAX_ROWS) {
                            headers.put("list-items-database-trigger", String.valueOf(TRIGGER_LIMIT));
                            break;
                        }
                        reply.put(store(rows, schema, dump.getJSONObject(i), !"insert".equals(command)));
                    }
                    break;
                case "update":
                case "delete":
                    for (int i = 0; i < dump.length(); i++) {
                        reply.put(change(rows, schema, dump.getJSONObject(i), "delete".equals(command)));
                    }
                    break;
                case "download-all":
                    download(call, rows, schema, form);
                    return;
                default:
                    call.text(400, "unknown list-item-imex-cmd: " + command);
                    return;
            }
        }
        call.json(200, new JSONObject().put("response_imex_json", reply), headers);
    }

    private static int liveCount(Map<Long, Row> rows) {
        int n = 0;
        for (Row r : rows.values()) {
            if (!r.trashed) {
                n++;
            }
        }
        return n;
    }

    /**
     * Inserts a row, or for upload and upload-all overwrites the row whose cloud id it already
     * carries. Replies with the pair the app maps: its own row id and the cloud id.
     */
    private JSONObject store(Map<Long, Row> rows, ListSchema schema, JSONObject item, boolean reuse)
            throws Exception {
        long cloudId = item.optLong(schema.prefix + "cloud_id");
        Row row = reuse ? rows.get(cloudId) : null;
        if (row == null || row.trashed) {
            row = new Row(nextCloudId++);
            rows.put(row.cloudId, row);
        }
        fill(row, schema, item);
        return pair(schema, item, row.cloudId, STATUS_DONE);
    }

    private JSONObject change(Map<Long, Row> rows, ListSchema schema, JSONObject item,
                              boolean delete) throws Exception {
        long cloudId = item.optLong(schema.prefix + "cloud_id");
        Row row = rows.get(cloudId);
        if (row == null || row.trashed) {
            return pair(schema, item, cloudId, STATUS_NOT_FOUND);
        }
        if (delete) {
            row.trashed = true;
            row.modified = stamp();
        } else {
            fill(row, schema, item);
        }
        return pair(schema, item, row.cloudId, STATUS_DONE);
    }

    private static JSONObject pair(ListSchema schema, JSONObject item, long cloudId, int status)
            throws Exception {
        return new JSONObject()
                .put("drik_cloud_database_status", status)
                .put("row_tagged_id", item.optLong(schema.prefix + "id"))
                .put("row_db_primary_id", cloudId);
    }

    private void fill(Row row, ListSchema schema, JSONObject item) throws Exception {
        Iterator<String> keys = item.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals(schema.prefix + "id") || key.equals(schema.prefix + "cloud_id")) {
                continue;
            }
            row.fields.put(schema.storedKey(key), item.get(key));
        }
        if (schema == DORROTEC) {
            splitBirthYear(row.fields);
        }
        row.modified = stamp();
    }

    /**
     * Charts keep "datetime" = date (as yyyy-MM-dd) + time; a year before 1000 is stored as 1000 with the
     * difference in "datetime_offset", which the app's DorrotecDaoImpl undoes.
     */
    private static void splitBirthYear(JSONObject f) throws Exception {
        String date = f.optString("date");
        String time = f.optString("time");
        int offset = 0;
        // The app sends the chart's date as dd/MM/yyyy; it is kept year first.
        String[] dmy = date.split("/");
        if (dmy.length == 3) {
            date = dmy[2] + "-" + dmy[1] + "-" + dmy[0];
        }
        String[] parts = date.split("-");
        if (parts.length == 3 && !parts[0].isEmpty()) {
            int year = Integer.parseInt(parts[0].trim());
            if (year < 1000) {
                offset = 1000 - year;
                date = "1000-" + parts[1] + "-" + parts[2];
            }
        }
        f.put("datetime", (date + " " + time).trim());
        f.put("datetime_offset", offset);
    }

    /**
     * Rows changed since cloud-last-sync-timestamp (all rows when it is empty or unreadable), in
     * cloud id order, one page of sync-batch-size at sync-batch-number (from 1). The header
     * total-modified-cloud-list-items carries the count over all pages.
     */
    private void download(WebServicesServer.Call call, Map<Long, Row> rows, ListSchema schema,
                          Map<String, String> form) throws Exception {
        long since = parseStamp(form.getOrDefault("cloud-last-sync-timestamp", ""));
        int size = Math.max(1, parseInt(form.get("sync-batch-size"), 100));
        int number = Math.max(1, parseInt(form.get("sync-batch-number"), 1));
        List<Row> changed = new ArrayList<>();
        for (Row r : rows.values()) {
            if (r.modified >= since) {
                changed.add(r);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (number - 1) * size; i < Math.min(changed.size(), number * size); i++) {
            Row r = changed.get(i);
            JSONObject out = new JSONObject(r.fields.toString());
            out.put(schema.prefix + "id", r.cloudId);
            out.put("trash_bit", r.trashed ? 1 : 0);
            page.put(out);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("total-modified-cloud-list-items", String.valueOf(changed.size()));
        call.json(200, new JSONObject().put("response_imex_json", page), headers);
    }

    /** Milliseconds, strictly increasing, so a row changed after a sync is always newer. */
    private long stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return lastStamp;
    }

    /** Epoch seconds or milliseconds, or "yyyy-MM-dd HH:mm:ss" in this JVM's zone; else 0. */
    static long parseStamp(String text) {
        text = text == null ? "" : text.trim();
        if (text.isEmpty()) {
            return 0;
        }
        if (text.matches("\\d+")) {
            long v = Long.parseLong(text);
            return v < 100_000_000_000L ? v * 1000 : v;
        }
        for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            Date d = f.parse(text, new ParsePosition(0));
            if (d != null) {
                // A row changed within that same second is sent again; the app merges it by id.
                return d.getTime();
            }
        }
        return 0;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
