/*
 * Checks the stock list adapter on a reply with no rows: it should show a single row, of view type
 * 2, the empty placeholder.
 */
package com.evtanix.hq.uicomponent.stocklist;

import static org.junit.Assert.assertEquals;

import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stock list adapter's rows for a reply.
 */
@RunWith(RobolectricTestRunner.class)
public class StockAdapterTest {

    @Test
    public void replyWithZeroTotalShowsTheEmptyRow() {
        StockAdapter adapter = new StockAdapter(RuntimeEnvironment.getApplication());
        // A newly built model carries a zero total, which is the case that selects the empty row.
        adapter.setData(new HQDataModel());

        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
    }
}
