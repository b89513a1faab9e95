/*
 * Drives GotoUnknownFrameSwitchManager with a trade-status update time of zero and no status
 * reply, then checks that after three seconds of main-looper time the listener received the
 * requested frame id exactly once.
 */
package com.evtanix.android.router;

import android.os.Looper;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.data.HQRuntimeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A connect-market stock with a stale trade status still switches frame once no status reply comes. */
@RunWith(RobolectricTestRunner.class)
public class GotoUnknownFrameSwitchManagerTest {

    @Test
    public void staleTradeStatusWithoutReplySwitchesAfterTimeout() {
        // An update time of zero makes the stored trade status as old as it can be.
        HQRuntimeData.getInstance().setHgtJiaoYiZtUpdateTime(0L);
        GotoUnknownFrameSwitchManager manager = new GotoUnknownFrameSwitchManager();
        List<Integer> frames = new ArrayList<>();
        manager.setGotoUnknownSwitch(frames::add);

        manager.dispatchStockInfo(2205, null, new EQBasicStockInfo("", "00700", "73"));
        // Advances the main looper's clock so delayed posts, such as a timeout, run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // A one-item list also shows that the switch did not fire twice.
        assertEquals(Collections.singletonList(2205), frames);
    }
}
