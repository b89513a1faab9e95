/*
 * Binds a list of MultiSelfStockGroup entries to header item views in a RecyclerView and tracks
 * which entry is selected. Each row's root view is cast to StockGroupHeaderItemView and redrawn
 * with its group and a flag saying whether its position equals selectedPosition. A tap on an
 * unselected row moves selectedPosition there, rebinds every row, and passes the list, the new
 * index and a neighbouring index to scroll to through OnStockGroupSelectListener. Callers supply
 * data through setGroups and read the current choice through getSelectedGroup.
 */
package com.evtanix.android.biz_selfstock.multistock.stockgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.biz_selfstock.multistock.MultiSelfStockGroup;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class StockGroupAdapter extends RecyclerView.Adapter<StockGroupAdapter.GroupViewHolder> {

    public interface OnStockGroupSelectListener {
        /**
         *
         * @param group 自选股分组集合
         * @param selectedIndex group中选中元素下标
         * @param scrollToTargetIndex 滚动到目标元素下标
         */
        void onGroupSelected(List<MultiSelfStockGroup> group, int selectedIndex, int scrollToTargetIndex);
    }

    /**
     * The adapter reads this list directly for counts and binding, so whoever replaces or edits it
     * must notify the adapter afterwards.
     */
    public List<MultiSelfStockGroup> groups = new ArrayList<>();

    /**
     * Index into groups of the highlighted entry; it starts at 0 and is only compared and read,
     * never clamped to the list size.
     */
    public int selectedPosition = 0;
    public OnStockGroupSelectListener selectListener;

    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hx_hangqing_layout_item_header_stock_group, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // The cast requires the inflated layout's root to be a StockGroupHeaderItemView, otherwise
        // binding throws ClassCastException.
        StockGroupHeaderItemView v = (StockGroupHeaderItemView) holder.itemView;
        v.notifyItemDataChanged(groups.get(position), selectedPosition == position);
    }

    /**
     * 获取已选的分组
     */
    public MultiSelfStockGroup getSelectedGroup() {
        // An empty list yields the placeholder group from MultiSelfStockGroup.Companion.empty()
        // rather than an index lookup; otherwise selectedPosition must lie inside the list.
        if (groups.isEmpty()) {
            return MultiSelfStockGroup.Companion.empty();
        }
        return groups.get(selectedPosition);
    }

    /**
     * Only stores the index; it neither checks the range nor refreshes rows, so the caller must
     * call a notify method to redraw the highlight.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectListener(OnStockGroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter for
     * the new groups to appear.
     */
    public void setGroups(List<MultiSelfStockGroup> groups) {
        this.groups = groups;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // The tap handler lives in the holder so it can read the row's current layout position
            // at click time rather than the position from binding.
            itemView.setOnClickListener(v -> {
                // Tapping the entry that is already selected does nothing, and the listener is not
                // called.
                if (getLayoutPosition() == selectedPosition) {
                    return;
                }
                int scrollToTargetIndex;
                // The scroll target is one step past the tapped row in the direction of travel, so
                // a neighbour stays visible; the first and last rows have no neighbour on the far
                // side and target themselves. With 5 groups and selection 1: tapping 3 gives 4,
                // tapping 4 gives 4, and tapping 0 gives 0; with selection 3, tapping 2 gives 1.
                if (getLayoutPosition() == 0 || getLayoutPosition() == getItemCount() - 1) {
                    scrollToTargetIndex = getLayoutPosition();
                } else {
                    if (selectedPosition < getLayoutPosition()) {
                        scrollToTargetIndex = getLayoutPosition() + 1;
                    } else {
                        scrollToTargetIndex = getLayoutPosition() - 1;
                    }
                }

                setSelectedPosition(getLayoutPosition());
                // Rebinds every row so the old entry loses its highlight and the new one gains it.
                notifyDataSetChanged();

                if (selectListener != null){
                    selectListener.onGroupSelected(groups, getLayoutPosition(), scrollToTargetIndex);
                }
            });
        }
    }
}
