/*
 * Turns Firebase Cloud Messaging callbacks into local notifications. onMessageReceived takes the
 * "message" entry of a message's data map and passes it to sendNotification. sendNotification
 * posts a notification that opens Splash and also copies the text into
 * Session.messageNotification. The send callbacks only write to the log.
 */
package com.Valronor.myshatel;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.utility.tools.Session;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is checked, so a message with just a notification payload takes the
        // else branch and is only logged. If the map has no "message" key, get returns null and
        // the notification shows no body text.
        if (!remoteMessage.getData().isEmpty()){
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            Log.d(TAG, "Get data Message Body: " + remoteMessage.getData().get("message"));
            sendNotification(remoteMessage.getData().get("message"));
        } else{
            Log.d(TAG, "From: " + remoteMessage.getFrom());
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.d(TAG, "Sent to: " + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        Log.d(TAG, "Error Sent to: " + msgId + exception.getMessage());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, Splash.class);

        // With CLEAR_TOP, if Splash is already in the task, the activities above it are closed
        // rather than a second Splash being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("ExampleNet")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        Session.messageNotification = messageBody;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 replaces the previous notification with that ID, including the ones
        // ValronorRemindTrafficService posts, so only the newest one stays visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
