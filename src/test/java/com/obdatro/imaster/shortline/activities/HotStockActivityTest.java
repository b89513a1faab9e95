package com.obdatro.imaster.shortline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvirex.android.quotation.R;
import com.obdatro.imaster.shortline.fragment.HotStockFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B5: the hot-stock tracking page lists the stocks of the server's hot-stock reply, with "--" until quotes come. */
@RunWith(RobolectricTestRunner.class)
public class HotStockActivityTest {

    @Test
    public void hotStockReplyIsListed() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/b5-hotstock"));
        HotStockActivity page = Robolectric.buildActivity(HotStockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("热股追踪", ((TextView) page.findViewById(R.id.layout_market_tool_bar).findViewById(R.id.tv_title)).getText().toString());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fm_container);
        assertTrue(shown instanceof HotStockFragment);

        RecyclerView list = findRecycler(shown.getView());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int wait = 0; wait < 40 && adapter.getItemCount() < 2; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("平安银行", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("000001", ((TextView) row.itemView.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("--", ((TextView) row.itemView.findViewById(R.id.tv_now)).getText().toString());
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
