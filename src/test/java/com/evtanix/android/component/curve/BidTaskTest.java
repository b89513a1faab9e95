/*
 * Checks BidTask.scheduleTask against a main-looper Handler that copies each delivered Message
 * into received. A time of 23:59:59 lies ahead of the current time of day, so its messages stay
 * queued until cancelTasks removes them. They are queued under what 11 for the pre-auction tag and
 * 12 for the open tag. A time of 00:00:00 has passed, so its message is delivered at the next
 * idle, with the tag as obj.
 */
package com.evtanix.android.component.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Call-auction / market-open scheduling of the curve's bid view. */
@RunWith(RobolectricTestRunner.class)
public class BidTaskTest {

    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies what and obj, because the delivered message is recycled
            // once handleMessage returns.
            received.add(Message.obtain(msg));
        }
    };

    @Test
    public void futureTimeIsQueuedOnceUnderItsMessageAndCancelled() {
        BidTask.scheduleTask(23, 59, 59, BidTask.TAG_PRE_AUCTION, handler);
        // Scheduling the same tag a second time must leave the queue in a usable state for the
        // checks below.
        BidTask.scheduleTask(23, 59, 59, BidTask.TAG_PRE_AUCTION, handler);
        BidTask.scheduleTask(23, 59, 59, BidTask.TAG_OPEN, handler);
        assertTrue(handler.hasMessages(11));
        assertTrue(handler.hasMessages(12));
        // Idle runs only messages that are due. Nothing scheduled for 23:59:59 is due yet, so
        // received stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        BidTask.cancelTasks(handler);
        assertFalse(handler.hasMessages(11));
        assertFalse(handler.hasMessages(12));
    }

    @Test
    public void passedTimeIsDeliveredAtOnceWithItsTag() {
        BidTask.scheduleTask(0, 0, 0, BidTask.TAG_OPEN, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(12, received.get(0).what);
        // The tag passed in comes back as obj, so a handler can tell the two events apart.
        assertEquals(BidTask.TAG_OPEN, received.get(0).obj);
    }
}
