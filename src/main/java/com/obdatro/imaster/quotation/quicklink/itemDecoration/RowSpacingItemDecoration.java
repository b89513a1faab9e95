/*
 * Spreads a fixed gap across the spans of a GridLayoutManager as top and bottom offsets, so each
 * item gets the same total offset; other layout managers get none.
 */
package com.obdatro.imaster.quotation.quicklink.itemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description：行间距
 */
public class RowSpacingItemDecoration extends RecyclerView.ItemDecoration {

    //间距
    private final int space;

    public RowSpacingItemDecoration(int space, Context context) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//每行列数
            int index = position % spanCount; // 当前是第几列
            float dividerLength = (spanCount - 1) * space * 1.0f / spanCount;//每个Item的itemView总间距
            // With spanCount 3 and space 30, dividerLength is 20: index 0 gets top 0 and bottom
            // 20, index 1 gets top 10 and bottom 10, and index 2 gets top 20 and bottom 0, so
            // neighbouring offsets add up to 30.
            outRect.top = (int) ((space - dividerLength) * index);
            outRect.bottom = (int) (dividerLength - (space - dividerLength) * index);
        }
    }
}
