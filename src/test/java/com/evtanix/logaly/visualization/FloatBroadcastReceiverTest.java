/*
 * Checks that FloatBroadcastReceiver calls its listener only for the close-dialog action. Each
 * broadcast is followed by idling the main looper, because Robolectric delivers broadcasts there.
 */
package com.evtanix.logaly.visualization;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** I5: the float console's close broadcast reaches the listener that registered the receiver. */
@RunWith(RobolectricTestRunner.class)
public class FloatBroadcastReceiverTest {
    @Test
    public void closeBroadcastClosesTheFunctionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger closed = new AtomicInteger();
        // Each close event increments the counter, so the count equals the number of calls.
        FloatBroadcastReceiver receiver = new FloatBroadcastReceiver(closed::incrementAndGet);
        app.registerReceiver(receiver, new IntentFilter(FloatBroadcastReceiver.ACTION_CLOSE_LOGCAT_DIALOG));

        // An unrelated action does not match the filter, so it must not reach the listener.
        app.sendBroadcast(new Intent("some_other_action"));
        // Delivery is queued on the main looper; without idling, the count would be read before
        // the receiver runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, closed.get());

        app.sendBroadcast(new Intent(FloatBroadcastReceiver.ACTION_CLOSE_LOGCAT_DIALOG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed.get());
    }
}
