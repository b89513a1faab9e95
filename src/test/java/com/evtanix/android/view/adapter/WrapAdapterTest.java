/*
 * Wraps an adapter that has a title row and a picture row in WrapAdapter and adds one header view.
 * It checks that the wrapper counts three rows and reports the inner view types for positions 1
 * and 2. It also checks that creating and binding a holder for every position passes the inner
 * rows to the inner adapter in order. TitleAndPictureAdapter records each bind and casts the
 * holder's view, so a holder of the wrong type would throw ClassCastException in onBindViewHolder.
 */
package com.evtanix.android.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rows behind the headers get the holder of their own view type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WrapAdapterTest {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_PICTURE = 2;

    /** A title row followed by a picture row. */
    private static class TitleAndPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Names of the bound rows in bind order, compared with the expected list at the end.
         */
        final List<String> bound = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE : TYPE_PICTURE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type gets a different view class, so a mixed-up holder shows up as a failed
            // cast in onBindViewHolder.
            View view = viewType == TYPE_TITLE ? new TextView(parent.getContext())
                    : new ImageView(parent.getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // These are inner positions: 0 is the title and every other position is a picture.
            if (position == 0) {
                ((TextView) holder.itemView).setText("标题");
                bound.add("title");
            } else {
                ((ImageView) holder.itemView).setImageDrawable(null);
                bound.add("picture");
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Test
    public void rowsAfterAHeaderGetTheirOwnViewType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        TitleAndPictureAdapter inner = new TitleAndPictureAdapter();
        WrapAdapter adapter = new WrapAdapter(inner);
        adapter.addHeaderView(new TextView(activity));

        // One header plus two inner rows.
        assertEquals(3, adapter.getItemCount());
        // Wrapper position 1 maps to inner position 0, shifted by the single header.
        assertEquals(TYPE_TITLE, adapter.getItemViewType(1));
        assertEquals(TYPE_PICTURE, adapter.getItemViewType(2));
        // Position 0 is the header; its holder is created and bound too, but it adds no entry to
        // bound.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder =
                    adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
        }
        // Only the two inner rows appear, in inner order, because the header's bind records
        // nothing.
        assertEquals("[title, picture]", inner.bound.toString());
    }
}
