/*
 * Gives FoldGuoZhaiStockInfoListView its inner adapter and a more-button TextView by hand. It then
 * calls initData with three bonds in the default fold state, and with two bonds after setting
 * foldStatus to false. Both times the adapter must hold every bond.
 */
package com.evtanix.android.component.hangqing.guozhai.foldstyle;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.component.hangqing.guozhai.GuoZhaiListDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** C1: the fold-style repurchase list shows the bonds of each market. */
@RunWith(RobolectricTestRunner.class)
public class FoldGuoZhaiStockInfoListViewTest {

    @Test
    public void fewerThanFiveBondsAreShownFoldedAndExpanded() {
        Context context = RuntimeEnvironment.getApplication();
        FoldGuoZhaiStockInfoListView view = new FoldGuoZhaiStockInfoListView(context);
        // StockListAdapter is an inner class, so it is built through the view instance.
        view.stockAdapter = view.new StockListAdapter();
        view.moreButton = new TextView(context);

        view.initData(Arrays.asList(new GuoZhaiListDataModel(), new GuoZhaiListDataModel(), new GuoZhaiListDataModel()));
        assertEquals(3, view.stockAdapter.getCount());

        // Switches the fold state between the two calls; a count of two shows the second initData
        // replaced the earlier three bonds.
        view.foldStatus = false;
        view.initData(Arrays.asList(new GuoZhaiListDataModel(), new GuoZhaiListDataModel()));
        assertEquals(2, view.stockAdapter.getCount());
    }
}
