/*
 * A RecyclerView layout manager that supplies no default layout params and leaves horizontal
 * scrolling to the base class answer.
 */
package com.obdatro.imaster.quotation.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager{

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }
}
