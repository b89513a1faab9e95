/*
 * Checks, under Robolectric, three ways into IM notification handling: a tapped chat notification
 * fed straight into the receiver, the mixed-push page, and a trade broadcast. The first two read
 * the next started activity from a shadow, and the third reads the posted notifications from the
 * shadowed NotificationManager. The tests share no state.
 */
package com.obdatro.imaster.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obdatro.imaster.im.ImActivity;
import com.obdatro.imaster.im.MixPushActivity;
import com.obdatro.imaster.utils.ChatConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * H2: a tapped chat notification, or the mixed-push page, opens the IM main page (logged out: whatever the tag); a
 * trade push (action com.imaster.PUSH_TRADE_117) posts a notification with its title and text.
 */
@RunWith(RobolectricTestRunner.class)
public class IMNotifyReceiverTest {

    @Test
    public void notificationTapWhenLoggedOutOpensImMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, IMNotifyReceiver.class)
                .putExtra(ChatConstants.NOTOFICATION_TAG, ChatConstants.NOTIFICATION_SINGLE_CHAT)
                .putExtra(ChatConstants.CONVERSATION_ID, "conv-1");
        // onReceive is called directly rather than through a broadcast, so the start it makes is
        // recorded at once on the application and can be read with no looper idling.
        new IMNotifyReceiver().onReceive(app, tap);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), next.getComponent().getClassName());
        // An exact match, so any extra flag fails the test; NEW_TASK is needed because the start
        // comes from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // The queue must now be empty, so one tap starts only one screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mixedPushPageForwardsToImMainPageAndCloses() {
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MixPushActivity.class)).setup().get();
        Intent next = shadowOf(push).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), next.getComponent().getClassName());
        // Masked, so other flags may be present; only CLEAR_TOP is required.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(push.isFinishing());
    }

    @Test
    public void tradePushPostsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers; the JSON's title and alert are
        // expected as the notification's title and text.
        app.sendBroadcast(new Intent("com.imaster.PUSH_TRADE_117").setPackage(app.getPackageName())
                .putExtra("com.avos.avoscloud.Channel", "trade")
                .putExtra("com.avos.avoscloud.Data", "{\"messageType\": 117, \"title\": \"成交提醒\", \"alert\": \"委托 8 已成交\"}"));
        // Broadcasts are delivered on the main looper, so it must be idled before any notification
        // exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        java.util.List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one, so a second post for the same push fails here.
        assertEquals(1, posted.size());
        assertEquals("成交提醒", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("委托 8 已成交", posted.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }
}
