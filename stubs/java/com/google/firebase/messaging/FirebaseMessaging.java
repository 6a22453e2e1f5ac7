/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (c() is the obfuscated
 * getInstance; h is the task of its topics subscriber, f its executor). The registration token
 * is made on this device once ("standin-" and a random id) and kept in the app's preferences;
 * topic subscriptions are kept by TopicsSubscriber. Nothing is sent to a Firebase server.
 */
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tasks.Task;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context context;
    /** The task of the topics subscriber (a TopicsSubscriber). */
    public final Task h;
    /** The messaging executor. */
    public final Executor f = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.h = Task.forResult(new TopicsSubscriber(context));
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(currentApplication());
        }
        return instance;
    }

    /** getInstance. */
    public static FirebaseMessaging c() {
        return getInstance();
    }

    /** The registration token of this device (blockingGetToken). */
    public synchronized String blockingGetToken() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "standin-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Makes token the registration token of this device, as Firebase does before onNewToken. */
    synchronized void setToken(String token) {
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .edit().putString("token", token).apply();
    }

    public Task getToken() {
        Task task = new Task();
        f.execute(() -> task.setResult(blockingGetToken()));
        return task;
    }

    public Task subscribeToTopic(String topic) {
        return ((TopicsSubscriber) h.getResult()).subscribeToTopic(topic);
    }

    public Task unsubscribeFromTopic(String topic) {
        return ((TopicsSubscriber) h.getResult()).unsubscribeFromTopic(topic);
    }

    private static Context currentApplication() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
        }
    }
}
