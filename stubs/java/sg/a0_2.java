/*
 * Stand-in for sg.a0_2, the obfuscated Firebase RemoteMessage: a push message's data. r() is its
 * data map (getData).
 */
package sg;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class a0_2 {
    private final Bundle extras;
    private SimpleArrayMap<String, String> data;

    public a0_2(Bundle extras) {
        this.extras = extras;
    }

    /** The data entries of the message (the extras that are not the messaging service's own). */
    public synchronized SimpleArrayMap<String, String> r() {
        if (data == null) {
            SimpleArrayMap<String, String> map = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith("google.")
                        && !key.startsWith("gcm.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getMessageId() {
        String id = extras.getString("google.message_id");
        return id != null ? id : extras.getString("message_id");
    }
}
