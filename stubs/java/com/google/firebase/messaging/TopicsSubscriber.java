/*
 * Stand-in for the Firebase Messaging topics subscriber: keeps the topics the app is subscribed
 * to (in its preferences; no server here).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import tasks.Task;

/**
 * Topic changes only rewrite the saved set and finish at once, unlike Firebase, which sends each
 * change to its server.
 */
public final class TopicsSubscriber {
    private final SharedPreferences prefs;

    TopicsSubscriber(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public synchronized Task subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(getTopics());
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return Task.forResult(null);
    }

    public synchronized Task unsubscribeFromTopic(String topic) {
        Set<String> topics = new HashSet<>(getTopics());
        topics.remove(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return Task.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return prefs.getStringSet("topics", new HashSet<>());
    }
}
