/*
 * Lays out a ListView with SimpleDXJLAdapter, first under label 0 and then under label 2, using
 * the same two rows. It checks that the first row after the switch contains the txt_chakan view.
 */
package com.evtanix.android.component.dxjl;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Switching the stock-move list from the stock label to the sector label (2) shows sector rows with their view link. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDXJLAdapterTest {

    @Test
    public void sectorLabelAfterStockLabelShowsSectorRows() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        SimpleDXJLAdapter adapter = new SimpleDXJLAdapter(RuntimeEnvironment.getApplication());
        List<DxjlDataModel> rows = Arrays.asList(
                new DxjlDataModel("平安银行", "000001", "33", 1, 1700000000000L, 1, "5.01%", false),
                new DxjlDataModel("万科A", "000002", "33", 1, 1700000060000L, 1, "3.20%", false));
        adapter.setData(rows, 0);
        list.setAdapter(adapter);
        // This first layout under label 0 creates row views that the ListView keeps, so the second
        // layout may be offered them for reuse.
        layout(list);
        adapter.setData(rows, 2);
        // notifyDataSetChanged makes the ListView rebind its children at the next layout.
        adapter.notifyDataSetChanged();
        layout(list);
        // A stock-label row reused without change would have no txt_chakan, and this lookup would
        // return null.
        assertNotNull(list.getChildAt(0).findViewById(R.id.txt_chakan));
    }

    /**
     * An exact 480×800 measure and layout makes the ListView create its visible children without a
     * window.
     */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
