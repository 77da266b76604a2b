package com.lornenia.lornenia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lornenia.lornenia.Notification.NotificationActivity;

public class FireBaseMessageService extends FirebaseMessagingService {
    public static String TAG = FireBaseMessageService.class.getSimpleName();

    public FireBaseMessageService() {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
// Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Bundle bundle = new Bundle();
            bundle.putString("msgBody", remoteMessage.getData().get("msgBody"));
            bundle.putString("msgTitle", remoteMessage.getData().get("msgTitle"));
            try {
                bundle.putInt("msgId", Integer.parseInt(remoteMessage.getData().get("msgId")));
                // The title becomes the notification text; the fixed app name is used as its title.
                showNotification(remoteMessage.getData().get("msgTitle"), bundle);
            } catch (NumberFormatException e) {
                // A message whose msgId is absent or not a whole number posts no notification.
            }
        }
// Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    private void showNotification(String msgTitle, Bundle bundle) {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("NOTIFY", bundle);
        // msgId serves as both the request code and the notification id: a repeated id replaces
        // the earlier notification and, through FLAG_UPDATE_CURRENT, its extras.
        int requestCode = bundle.getInt("msgId");
// The stack builder object will contain an artificial back stack for the
// started Activity.
// This ensures that navigating backward from the Activity leads out of
// your application to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(NotificationActivity.class);
// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Lornenia")
                .setContentText(msgTitle)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(requestCode, notificationBuilder.build());

    }

}
