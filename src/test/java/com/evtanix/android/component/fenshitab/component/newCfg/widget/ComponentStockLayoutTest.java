/*
 * Wires a ComponentStockLayout by hand with a header, a RecyclerView and its inner
 * StockListAdapter, then counts the adapter's full data-change notifications. The test checks that
 * switching the header out of concept-analysis mode triggers exactly one.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaving concept-analysis mode rebinds the stock rows, whose view type follows that mode. */
@RunWith(RobolectricTestRunner.class)
public class ComponentStockLayoutTest {

    @Test
    public void leavingConceptAnalysisRebindsRows() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentStockLayout layout = new ComponentStockLayout(context, null);
        layout.header = new ComponentStockHeader(context, null);
        layout.conceptRecycler = new RecyclerView(context);
        // StockListAdapter is an inner class, so it is built through the layout instance with
        // layout.new.
        layout.adapter = layout.new StockListAdapter(context);
        // Array cell so the anonymous observer can raise a count the test reads; only onChanged
        // counts, so item-range notifications add nothing.
        final int[] changes = {0};
        layout.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // The header flag is set to false first, so the header agrees with the false passed to
        // onHeaderChange.
        layout.header.isConceptAnalysis = false;
        layout.onHeaderChange(false);

        assertEquals(1, changes[0]);
    }
}
