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

/** H2: a tapped chat notification, or the mixed-push page, opens the IM main page (logged out: whatever the tag). */
@RunWith(RobolectricTestRunner.class)
public class IMNotifyReceiverTest {

    @Test
    public void notificationTapWhenLoggedOutOpensImMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, IMNotifyReceiver.class)
                .putExtra(ChatConstants.NOTOFICATION_TAG, ChatConstants.NOTIFICATION_SINGLE_CHAT)
                .putExtra(ChatConstants.CONVERSATION_ID, "conv-1");
        new IMNotifyReceiver().onReceive(app, tap);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mixedPushPageForwardsToImMainPageAndCloses() {
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MixPushActivity.class)).setup().get();
        Intent next = shadowOf(push).getNextStartedActivity();
        assertEquals(ImActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(push.isFinishing());
    }
}
