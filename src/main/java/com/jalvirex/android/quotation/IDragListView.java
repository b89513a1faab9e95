package com.jalvirex.android.quotation;

import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;

/**
 * Drag with DragList
 */
public interface IDragListView {
    /**
     * 获取DragSortListView
     */
    DragSortListView getDragSortListView();
}
