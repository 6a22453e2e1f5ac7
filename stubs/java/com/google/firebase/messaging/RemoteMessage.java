/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage: a push message's data. As in Firebase,
 * getData() is an androidx.collection ArrayMap (the app's service reads it by index).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
    private final Bundle extras;
    private Map<String, String> data;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** The data entries of the message (the extras that are not the messaging service's own). */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new ArrayMap<>();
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
