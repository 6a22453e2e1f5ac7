package webservices;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the push-message service: device registration (dp-fcm-registration.php) and the
 * delivery/open diary (dp-fcm-diary.php). Keeps the latest registration per token, moving it when
 * a token update names the expired token, and every diary post.
 */
public final class PushService {

    /** Registration token to the last registration payload posted for it. */
    public final Map<String, JSONObject> registrations = new LinkedHashMap<>();
    /** Diary posts in arrival order. */
    public final List<JSONObject> diary = new ArrayList<>();

    /**
     * POST dp_payload {fcm-command, registration-token, expired-registration-token (token updates),
     * settings ...}: 400 without a token, else 200 with the number of settings now held for it.
     */
    void registration(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        String token = p.optString("registration-token");
        if (token.isEmpty()) {
            call.text(400, "registration-token needed");
            return;
        }
        JSONObject merged;
        synchronized (this) {
            String expired = p.optString("expired-registration-token");
            JSONObject old = registrations.remove(expired.isEmpty() ? token : expired);
            merged = old != null ? old : new JSONObject();
            Iterator<String> keys = p.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, p.get(key));
            }
            registrations.put(token, merged);
        }
        call.json(200, new JSONObject().put("post_response", new JSONObject()
                .put("registration-token", token).put("settings", merged.length())), null);
    }

    /**
     * POST dp_payload {fcm-command, registration-token, topic, counts and timestamps}: 400 without
     * a token or topic, 404 for a token never registered, else 200 with the posts held for it.
     */
    void diary(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        String token = p.optString("registration-token");
        if (token.isEmpty() || !p.has("topic")) {
            call.text(400, "registration-token and topic needed");
            return;
        }
        int count = 0;
        synchronized (this) {
            if (!registrations.containsKey(token)) {
                call.text(404, "unknown registration-token");
                return;
            }
            diary.add(p);
            for (JSONObject d : diary) {
                if (token.equals(d.optString("registration-token"))) {
                    count++;
                }
            }
        }
        call.json(200, new JSONObject().put("post_response",
                new JSONObject().put("diary-entries", count)), null);
    }
}
