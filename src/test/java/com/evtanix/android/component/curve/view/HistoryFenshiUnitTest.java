package com.evtanix.android.component.curve.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** History minute chart of one past day, opened from the K-line. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFenshiUnitTest {

    @Test
    public void titleUpdatesWithoutAStockSentNoRequest() {
        HistoryFenshiUnit unit = new HistoryFenshiUnit();
        unit.updateGraphTitle();
        assertNull(unit.request);
    }
}
