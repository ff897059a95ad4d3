// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService, an Android
// Service: an Intent with action MESSAGING_EVENT delivers its string extras as a RemoteMessage's data to
// onMessageReceived, one with action NEW_TOKEN its "token" extra to onNewToken (both on the main thread).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction()))
                onNewToken(intent.getStringExtra("token"));
            else if (ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null)
                onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
