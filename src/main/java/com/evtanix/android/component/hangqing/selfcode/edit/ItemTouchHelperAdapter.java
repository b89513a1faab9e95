package com.evtanix.android.component.hangqing.selfcode.edit;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 拖动监听
 */
public interface ItemTouchHelperAdapter {

    /**
     * On item move.
     * @param fromPosition the from position
     * @param toPosition   the to position
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * @param viewHolder    // 当前被拖动的item
     * @param actionState   // 拖动的状态
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
