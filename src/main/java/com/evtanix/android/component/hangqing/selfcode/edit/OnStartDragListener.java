package com.evtanix.android.component.hangqing.selfcode.edit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 加载触摸拖动Item的监听回调
 */
public interface OnStartDragListener {

    /**
     * Starts a drag and drop operation
     * when {@link OnStartDragListener} dragHandle has been touched {@param viewHolder}
     * is the {@link RecyclerView.ViewHolder} for the item in the adapter.
     *
     * @param viewHolder touch item will drag
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
