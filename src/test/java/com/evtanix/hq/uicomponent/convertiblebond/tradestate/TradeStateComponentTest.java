/*
 * Counts TradeStateClient's shared callback collection around TradeStateComponent's foreground and
 * background calls. The size is read before and after, so callbacks left by other code do not
 * matter. One foreground call must add exactly one callback. Two full foreground-then-background
 * cycles must bring the count back to where it started.
 */
package com.evtanix.hq.uicomponent.convertiblebond.tradestate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evtanix.hq.uicomponent.tradestate.TradeStateClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trade state line listens to TradeStateClient only while its page is in the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeStateComponentTest {

    @Test
    public void backgroundRemovesTheCallbackThatForegroundAdded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TradeStateComponent component = new TradeStateComponent(activity, null);
        // The collection is static state shared across tests, so the test compares with this
        // baseline rather than with zero.
        int before = TradeStateClient.Companion.getCallback().size();

        component.onForeground();
        assertEquals(before + 1, TradeStateClient.Companion.getCallback().size());
        // The second cycle checks that the callback added on the second foreground is removed as
        // well, not just the first.
        component.onBackground();
        component.onForeground();
        component.onBackground();

        assertEquals(before, TradeStateClient.Companion.getCallback().size());
    }
}
