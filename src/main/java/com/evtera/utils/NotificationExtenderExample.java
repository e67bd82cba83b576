/*
 * Takes over display of push notifications received through OneSignal: onNotificationProcessing
 * copies the payload's title, body, big-picture URL and launch URL into fields, then
 * showNotification builds the notification from them, so the fields must be set before it runs. A
 * tap opens the launch URL when present, otherwise SplashActivity. Returning true tells OneSignal
 * not to show its own notification for the payload.
 */
package com.evtera.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.learnyed.R;
import com.evtera.imagequiz.SplashActivity;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationExtenderExample extends NotificationExtenderService {

    String title, message;
    String bigPictureUrl;
    String summary;
    String launchUrl;
    private NotificationManager notificationManager;

    /**
     * On Lollipop and later this also sets the builder's color and picks the dedicated
     * notification drawable; older releases use the launcher icon.
     */
    private int smallIconFor(NotificationCompat.Builder builder) {
        int icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getAccentColor());
            icon = R.drawable.notification;
        } else {
            icon = R.mipmap.ic_launcher;
        }
        return icon;
    }

    private int getAccentColor() {
        return 0xEE2C7A;
    }

    /**
     * Downloads synchronously on the calling thread and returns null when an IOException occurs,
     * for example a malformed URL or a failed connection.
     */
    public static Bitmap downloadBitmap(String imageURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
        } catch (IOException e) {
            // A failed download leaves the bitmap null
        }
        return bitmap;
    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        title = notification.payload.title;
        message = notification.payload.body;
        bigPictureUrl = notification.payload.bigPicture;
        summary = "";
        try {
            launchUrl = notification.payload.launchURL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNotification();
        return true;
    }

    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;
        if (launchUrl != null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(launchUrl));
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras instead of creating another.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Lights are opaque red, on and off for 0x320 ms each; tapping dismisses the notification.
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setSound(sound)
                .setLights(0xFFFF0000, 0x320, 0x320)
                .setContentText(message);

        // smallIconFor must run before build because it may also set the color on this builder.
        notification.setSmallIcon(smallIconFor(notification));

        // A blank or whitespace-only title falls back to the app name for both title and ticker.
        if (title.trim().isEmpty()) {
            notification.setContentTitle(getString(R.string.app_name));
            notification.setTicker(getString(R.string.app_name));
        } else {
            notification.setContentTitle(title);
            notification.setTicker(title);
        }
        if (bigPictureUrl != null) {
            NotificationCompat.BigPictureStyle bigPictureNotification = new NotificationCompat.BigPictureStyle();
            // The picture is fetched inline before notifying, so a slow download delays the
            // notification, and a failed one hands a null bitmap to the style.
            Bitmap bitmap = downloadBitmap(bigPictureUrl);
            bigPictureNotification.bigPicture(bitmap);
            notification.setStyle(bigPictureNotification);
        }
        notification.setContentIntent(pendingIntent);
        // The fixed id 1 makes each new notification replace the one still shown from this
        // service.
        notificationManager.notify(1, notification.build());
    }
}
