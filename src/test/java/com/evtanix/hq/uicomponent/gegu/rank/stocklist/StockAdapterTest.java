/*
 * Checks that StockAdapter, given an HQDataModel with no stocks, reports a single item. That
 * item's view type must be the one the adapter reported for position 0 before any model was set.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import static org.junit.Assert.assertEquals;

import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rank list: a model with no stocks shows the single empty-state row. */
@RunWith(RobolectricTestRunner.class)
public class StockAdapterTest {

    @Test
    public void emptyRankListShowsTheEmptyStateRow() {
        StockAdapter adapter = new StockAdapter(RuntimeEnvironment.getApplication(), null);
        // Read before setHqModel and used as the reference type for the empty state, so the test
        // does not depend on the type's number.
        int emptyType = adapter.getItemViewType(0);
        adapter.setHqModel(new HQDataModel());
        assertEquals(1, adapter.getItemCount());
        assertEquals(emptyType, adapter.getItemViewType(0));
    }
}
