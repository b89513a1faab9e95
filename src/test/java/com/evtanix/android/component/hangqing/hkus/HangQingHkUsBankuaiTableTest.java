/*
 * Tests HangQingHkUsBankuaiTable.sendStockList, which saves a board list into HqCoreUtils'
 * title-label struct. The model has three rows, the middle one with an empty name, and the tapped
 * row is index 2. That row must land at index 1 of the saved list, and the saved index must point
 * to it.
 */
package com.evtanix.android.component.hangqing.hkus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.util.HqCoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved board list leaves out rows without name, code or market, and its index names the
 * tapped board in that list.
 */
@RunWith(RobolectricTestRunner.class)
public class HangQingHkUsBankuaiTableTest {

    @Test
    public void savedIndexSkipsIncompleteRowsAboveTheTappedOne() {
        // Column ids and header names line up by position with the name, code and market values of
        // each row.
        AndroidColumnDraggableTableModel model = new AndroidColumnDraggableTableModel(4080,
                new int[]{55, 4, 34338}, new String[]{"名称", "代码", "市场"});
        model.rows = 3;
        model.cols = 3;
        // Row 1 has an empty name, so it must be left out of the saved list.
        model.values = new String[][]{
                {"科技", "HK0001", "72"},
                {"", "HK0002", "72"},
                {"金融", "HK0003", "72"},
        };

        // ActivityUtils is initialised with the application before the table is built on a started
        // activity.
        ActivityUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new HangQingHkUsBankuaiTable(activity).sendStockList(model, 2);

        // Tapped row 2, minus the one skipped row above it, gives index 1.
        assertEquals(1, HqCoreUtils.getTitleLabelListStruct().getStockListIndex());
        assertEquals("HK0003", HqCoreUtils.getTitleLabelListStruct().getStockCodeList().get(1));
    }
}
