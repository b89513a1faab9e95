/*
 * Lays out a RecyclerView like LinearLayoutManager, and after each layout pass records and logs
 * the height of every attached child. It also logs the vertical scroll offset but returns the
 * default value unchanged.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keys are indices among the attached children, not adapter positions. Entries from an earlier
     * pass with higher indices stay when fewer children are attached later.
     */
    private Map<Integer, Integer> heightMap = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    public OffsetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = getChildCount();
        Log.i("onLayoutCompleted", "count = " + count);
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // Index i follows attach order, so after scrolling the same key can refer to a
            // different adapter item.
            heightMap.put(i, childView.getHeight());
            Log.i("onLayoutCompleted", i + " = " + childView.getHeight());
        }

    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // The value is only logged; scroll bars get the superclass result.
        int a = super.computeVerticalScrollOffset(state);
        Log.i("onLayoutCompleted", "computeVerticalScrollOffset a = " + a);
        return a;
    }
}
