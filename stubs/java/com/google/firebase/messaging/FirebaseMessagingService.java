/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService. There is no Firebase
 * server: a test or tool delivers a push message by starting the app's messaging service with an
 * intent of action com.google.android.c2dm.intent.RECEIVE whose string extras are the message
 * data (for example extra "dp_fcm_payload" = the JSON payload); the service hands it to
 * onMessageReceived on a worker thread, as Firebase does. An intent of action com.google.firebase.messaging.NEW_TOKEN with extra
 * "token" hands a new token to onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final Executor messages = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                messages.execute(() -> {
                    onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
                    stopSelf(startId);
                });
                return START_NOT_STICKY;
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                // The new token is the one getToken hands out from now on.
                FirebaseMessaging.getInstance().setToken(intent.getStringExtra("token"));
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
