/*
 * Robolectric tests of NotificationExtenderExample. Each test builds a push payload, hands it to
 * onNotificationProcessing, which must return true, and reads back the notification posted with id
 * 1, checking its body text and small icon. One test serves a real image and link and expects the
 * title, a big picture and a view intent for that link. The other gives a blank title and no link
 * and expects the app name as the title and a tap that opens SplashActivity.
 */
package com.evtera.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evtera.imagequiz.SplashActivity;
import com.evtera.server.QuizServer;
import com.learnyed.R;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh service.
     */
    NotificationExtenderExample extender = Robolectric.setupService(NotificationExtenderExample.class);

    Notification receive(String title, String url) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.title = title;
        result.payload.body = "New questions";
        // One value is used as both the big picture and the launch link, so it drives both the
        // picture and the tap intent.
        result.payload.bigPicture = result.payload.launchURL = url;
        assertTrue(extender.onNotificationProcessing(result));
        // Only id 1 is read, so the extender is expected to post under that id.
        Notification notification = shadowOf(extender.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("New questions", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notification, notification.getSmallIcon().getResId());
        return notification;
    }

    @Test
    public void payloadPostsNotification() throws Exception {
        String url = Constants.QUESTIONS_URL.replace("questions/", "images/red.png");
        QuizServer.start();
        Notification notification = receive("Quiz", url);
        // The server stops before the picture is checked, so the picture must already have been
        // fetched inside receive.
        QuizServer.stop();
        assertEquals("Quiz", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // getSavedIntent gives the intent wrapped by the PendingIntent, so its action and data can
        // be checked.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(url, tap.getDataString());
    }

    @Test
    public void blankTitleGivesAppNameAndNoUrlOpensSplash() {
        // A title of only whitespace is expected to be replaced by the app name, and a null link
        // to fall back to opening SplashActivity.
        Notification notification = receive(" ", null);
        assertEquals(extender.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
