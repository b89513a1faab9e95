/*
 * Drives the stock-manager adapter inside a real RecyclerView under Robolectric and reads each
 * row's set-first icon. Three stocks are loaded, and the list is measured and laid out so that
 * view holders exist. The icon resource at rows 0 and 1 is then checked, once before and once
 * after row 2 is moved to the top. Only the row at position 0 should carry the selected drawable.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.stock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.hq.selfstock.data.StockInfo;
import com.evtanix.android.component.hq.selfstock.ui.common.SetFirstItem;
import com.evtanix.android.component.hq.selfstock.ui.interf.IStockBtnEventCallback;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** C6: the stock manager marks only its first stock as set first, also after a stock moves to the top. */
@RunWith(RobolectricTestRunner.class)
public class SelfStockManageAdapterTest {

    @Test
    public void onlyTheFirstRowShowsTheSetFirstMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // With no item animator, the moved rows are not held by a running animation, so the next
        // layout shows their final positions.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Click returns true, while long click and touch return false, with no other effect. The
        // second argument is a lambda that answers false for any stock.
        SelfStockManageAdapter adapter = new SelfStockManageAdapter(new IStockBtnEventCallback() {
            @Override
            public boolean onStockClick(StockInfo itemData, int position) {
                return true;
            }

            @Override
            public boolean onStockLongClick(StockInfo itemData, int position) {
                return false;
            }

            @Override
            public boolean onStockTouch(View view, MotionEvent motionEvent, RecyclerView.ViewHolder holder, StockInfo item) {
                return false;
            }
        }, stock -> false);
        list.setAdapter(adapter);
        adapter.replaceStocks(Arrays.asList(new StockInfo("浦发银行", "600000", "17"),
                new StockInfo("平安银行", "000001", "33"), new StockInfo("万科A", "000002", "33")));
        // Measuring and laying out at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition looks up. Without this layout the lookup finds no
        // holder.
        layout(list);
        assertEquals(R.drawable.hx_hq_selfstock_set_first_selected, mark(list, 0));
        assertEquals(R.drawable.hx_hq_selfstock_set_first, mark(list, 1));

        // SetFirstItem(2) moves the third stock, 000002, to position 0. The selected mark must
        // follow the new first row and clear from the row that was first before.
        adapter.moveToTop(new SetFirstItem(2));
        // Laying out again rebinds the rows after the move, before their icons are read.
        layout(list);
        assertEquals(R.drawable.hx_hq_selfstock_set_first_selected, mark(list, 0));
        assertEquals(R.drawable.hx_hq_selfstock_set_first, mark(list, 1));
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static int mark(RecyclerView list, int position) {
        // The row must already be laid out, or the holder lookup gives null and this line throws.
        // The Robolectric shadow then reports which drawable resource the icon was created from.
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_set_first);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
