/*
 * Inflates a US plate row from its layout and attaches it as the activity's content so that it is
 * laid out. It then sends an ACTION_DOWN at x 0 to the row's scrollable part. The listener must
 * report column 1, since columns are counted from 1.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A US plate row reports the 1-based column under a touch on its scrollable part.
 */
@RunWith(RobolectricTestRunner.class)
public class HkUsDraggableListViewItemTest {

    @Test
    public void touchAtTheStartOfTheScrollablePartReportsColumnOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HkUsDraggableListViewItem item = (HkUsDraggableListViewItem) LayoutInflater.from(activity)
                .inflate(R.layout.hx_hangqing_column_dragable_list_item_hk_us, null);
        // Starts at −1, so a listener that was never called fails the check.
        int[] column = {-1};
        item.setDraggableTouchListener((view, columnIndex) -> column[0] = columnIndex);
        activity.setContentView(item);

        // x 0 is the very start of the scrollable view; y 5 only keeps the touch inside the row.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 5f, 0);
        item.getScrollableView().dispatchTouchEvent(down);

        assertEquals(1, column[0]);
    }
}
