/*
 * Adds a top offset to RecyclerView items, computed from the stored space through
 * DisplayUtils.dip2px on each call; no other edge is set.
 */
package com.obdatro.basics.uikit.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.utils.DisplayUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    boolean isUseOnFirst = false;


    public void setUseOnFirst(boolean useOnFirst) {
        isUseOnFirst = useOnFirst;
    }

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(isUseOnFirst){
            outRect.top = DisplayUtils.dip2px(parent.getContext(), space);
        }else {
            // Unless setUseOnFirst(true) was called, layout position 0 is skipped, so items 0, 1
            // and 2 get an offset above items 1 and 2 only.
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = DisplayUtils.dip2px(parent.getContext(), space);
            }
        }
    }

}
