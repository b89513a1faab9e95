package com.obdatro.imaster.level2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C4: the level-2 product picker lists the products (period and price) that the server's product list returns. */
@RunWith(RobolectricTestRunner.class)
public class Lvl2ProductListActivityTest {

    @Test
    public void listsTheServersProducts() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/c4-level2"));
        Lvl2ProductListActivity page = Robolectric.buildActivity(Lvl2ProductListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int wait = 0; wait < 50 && adapter.getItemCount() == 0; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = row(list, 0);
        assertEquals("3个月", ((TextView) first.findViewById(R.id.tv_period)).getText().toString());
        assertEquals("58.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("7天", ((TextView) row(list, 1).findViewById(R.id.tv_period)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
