/*
 * Turns push messages into a system notification. Each incoming message's data map supplies a
 * type, a title and a body, and the type picks the screen or action the notification opens. The
 * notification is posted on a high-importance channel. Token refresh only fetches the current
 * instance id and logs the outcome. The notification id and the PendingIntent request code are
 * both fixed, so a newer message replaces the one already shown.
 */
package com.dalbetix.the1app.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.view.insta.InstagramPostActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppMessageActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppStatusActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;

import java.util.Map;

public class MyFirebaseService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshedToken) {
        // The passed-in token is not used; the current id is requested again and handled
        // asynchronously in the listener.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // On failure the value of task.getException() is appended to the log line and the
                // method stops.
                if (!task.isSuccessful()) {
                    Log.e("getInstanceId failed", "" + task.getException());
                    return;
                }
                // the token value itself is kept out of the log
                Log.e("My Token", "received");
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only data-payload keys are read, and a missing key yields null. A null or non-numeric
        // type later fails parseInt, and the catch in sendNotification swallows that, so nothing
        // is shown.
        Map<String, String> data = remoteMessage.getData();
        String message = data.get("body");
        String title = data.get("title");
        String notificationType = data.get("notification_type");
        sendNotification(notificationType, title, message);
    }

    /**
     * Any exception while building or posting, including a bad type string, is printed and the
     * notification is dropped.
     */
    public void sendNotification(String notificationType, String title, String message) {
        try {
            Intent intent = null;
            // Types 1, 2, 3 and 6 open app screens, 4 shares the app and 5 opens its store page;
            // any other number, for example 9, falls back to the splash screen.
            switch (Integer.parseInt(notificationType)) {
                case 1:
                    intent = new Intent(getApplicationContext(), WhatsDeletedActivity.class);
                    break;
                case 2:
                    intent = new Intent(getApplicationContext(), WhatsAppMessageActivity.class);
                    break;
                case 3:
                    intent = new Intent(getApplicationContext(), InstagramPostActivity.class);
                    break;
                case 4:
                    // The shared text is the resource text, then a newline, then the store link
                    // built from this package name.
                    String shareBody = getApplicationContext().getResources().getString(R.string.share_app_details) + "\n";
                    String shareMessage = "https://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName();
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody + shareMessage);
                    break;
                case 5:
                    try {
                        // The market scheme opens this package's page in the store app; the https
                        // form in the catch, taken when no app opens market links, points to the
                        // same id on the web.
                        Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        intent = new Intent(Intent.ACTION_VIEW, marketUri);
                        // A missing handler for the market scheme is turned into the same
                        // exception a failed start would raise, so one catch covers the web
                        // fallback.
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            throw new ActivityNotFoundException();
                        }
                    } catch (ActivityNotFoundException e) {
                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    }
                    // Placed after the try/catch so either store intent carries the flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 6:
                    intent = new Intent(getApplicationContext(), WhatsAppStatusActivity.class);
                    break;
                default:
                    intent = new Intent(getApplicationContext(), SplashActivity.class);
            }

            // With flags 0 and the fixed request code 101, an existing PendingIntent for an equal
            // intent is reused instead of replaced.
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 101, intent, 0);
            NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id comes from a string resource; creating a channel whose id already
            // exists does not make a second one.
            String CHANNEL_ID = getApplicationContext().getResources().getString(R.string.fcm_defaultSenderId);// The id of the channel.
            // Channels exist only from Android 8.0; older versions ignore the channel id given to
            // the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
            builder.setContentTitle(title);
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_status_downloader));
            builder.setSmallIcon(R.drawable.app_icon);
            builder.setContentText(message);
            builder.setContentIntent(pending);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

            nm.notify(101, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
