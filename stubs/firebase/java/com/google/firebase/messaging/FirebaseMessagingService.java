// Stand-in for the Firebase Cloud Messaging class
// com.google.firebase.messaging.FirebaseMessagingService, written for this project from how the app
// calls it. The real Firebase service (Google's push server and the Play services link to it) is
// not rebuilt: this is a plain Service that lets the app's code run. A host delivers a message by
// starting the service and calling onMessageReceived, or by starting it with an Intent whose
// extras hold the message (see onStartCommand).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/** Base class for the app's push-message receiver; subclasses override the callbacks. */
public class FirebaseMessagingService extends Service {

    /** The Intent extra that holds the sender in a message delivered by onStartCommand. */
    public static final String EXTRA_FROM = "from";

    /** Called with each delivered message. Does nothing here. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when an upstream message was sent. Does nothing here. */
    public void onMessageSent(String msgId) {
    }

    /** Called when an upstream message could not be sent. Does nothing here. */
    public void onSendError(String msgId, Exception exception) {
    }

    /**
     * If the Intent has extras, they are read as one message and passed to onMessageReceived on
     * the main thread: the "from" extra is the sender and every other String extra is a data
     * entry. The service then stops itself. An Intent without extras delivers nothing.
     */
    @Override
    @SuppressWarnings("deprecation") // Bundle.get: extras of any type are looked at.
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            Map<String, String> data = new LinkedHashMap<String, String>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!EXTRA_FROM.equals(key) && value instanceof String)
                    data.put(key, (String) value);
            }
            onMessageReceived(new RemoteMessage(extras.getString(EXTRA_FROM), data));
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
