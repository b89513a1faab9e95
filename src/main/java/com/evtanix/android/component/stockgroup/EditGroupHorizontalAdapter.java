/*
 * Shows a stock's boards as a grid of tappable cells, each marked checked or unchecked from a
 * shared SparseBooleanArray keyed by board sn, with an optional "add" cell as the last item.
 * onCreateViewHolder and onBindViewHolder use getItemViewType to pick between a board row and the
 * add cell. A tap on a board row flips its entry in the checked array and rebinds that row. The
 * same tap is then passed to OnItemActionListener, so the owner sees both the change and the board
 * model. The checked array is held by reference, not copied, so the owner and the adapter read and
 * write the same states.
 */
package com.evtanix.android.component.stockgroup;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑板块的adapter
 */
public class EditGroupHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "EditGroupHorizontalAdapter";

    /**
     * View type ids returned by getItemViewType; VIEW_TYPE_ADD is only used for the last position
     * and only when mNeedAddView is set.
     */
    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    /**
     * Private copy of the board list made in the constructor, so later changes to the caller's
     * list do not change the adapter's positions.
     */
    public List<BanKuaiModel> mBkModelList; // 板块数据
    /**
     * Shared with whoever passed it in; a missing sn reads as false, so such a board shows
     * unchecked.
     */
    public SparseBooleanArray mCheckedArray; // 记录已选择的板块
    public boolean mNeedAddView; // 是否显示新建
    public OnItemActionListener mListener;

    /**
     * The list contents are copied, but checkedArray is kept as the same object, so taps here
     * write straight into the caller's state.
     */
    public EditGroupHorizontalAdapter(List<BanKuaiModel> originalBKModelList, SparseBooleanArray checkedArray, boolean needAddView) {
        mBkModelList = new ArrayList<>();
        mBkModelList.clear();
        // 将原始列表的内容复制到新的RecyclerView列表中
        mBkModelList.addAll(originalBKModelList);
        mNeedAddView = needAddView;
        mCheckedArray = checkedArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stockgroup_edit_add_item, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stockgroup_edit_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 boards and mNeedAddView true, getItemCount is 4: positions 0 to 2 are board rows
        // and position 3 is the add cell. With mNeedAddView false the count is 3 and every
        // position is a board row.
        if (position == getItemCount() - 1) {
            if (mNeedAddView) {
                return VIEW_TYPE_ADD;
            } else {
                return VIEW_TYPE_ITEM;
            }
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the position so the holder can be cast to the class that
        // onCreateViewHolder built for it.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindItem(position);
        } else if (viewType == VIEW_TYPE_ADD) {
            AddViewHolder addviewHolder = (AddViewHolder) holder;
            addviewHolder.bindAddItem(position);
        }
    }

    @Override
    public int getItemCount() {
        // 如果需要显示添加视图，则多一个item
        return mNeedAddView ? mBkModelList.size() + 1 : mBkModelList.size();
    }

    /**
     * Swaps in a new state array and rebinds every position, including the add cell, so all check
     * marks follow the new array.
     */
    public void setCheckedArray(SparseBooleanArray checkedArray) {
        mCheckedArray = checkedArray;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setListener(OnItemActionListener listener) {
        this.mListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView title;

        public ImageView checkedIcon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.stock_edit_iv);
            title = itemView.findViewById(R.id.stock_edit_title_tv);
            checkedIcon = itemView.findViewById(R.id.stock_checked_iv);
        }

        /**
         * Position maps directly into mBkModelList because the add cell, when present, always
         * comes after all boards.
         */
        public void bindItem(int position) {
            BanKuaiModel model = mBkModelList.get(position);
            title.setText(model.getShortName());
            title.setTextColor(ThemeManager.getColor(itemView.getContext(), R.color.stockgroup_edit_rv_text_color));

            // The checked state is looked up by the board's sn, not by its position, so a
            // reordered list still shows the right marks.
            boolean checked = mCheckedArray.get(model.getSn());
            if (checked) {
                checkedIcon.setVisibility(View.VISIBLE);
                checkedIcon.setImageResource(ThemeManager.getDrawableRes(itemView.getContext(), R.drawable.stockgroup_edit_its_group_checked));
                itemView.setBackgroundResource(ThemeManager.getDrawableRes(itemView.getContext(), R.drawable.stock_edit_item_checked_bg));
            } else {
                checkedIcon.setVisibility(View.INVISIBLE);
                itemView.setBackgroundResource(ThemeManager.getDrawableRes(itemView.getContext(), R.drawable.stock_edit_item_bg));
            }

            // The listener captures the checked value and position from this bind. The tap writes
            // the opposite state, then notifyItemChanged rebinds the row, which installs a new
            // listener holding the updated value.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The array is updated before the rebind and before the callback, so both see
                    // the new state.
                    mCheckedArray.put(model.getSn(), !checked);
                    notifyItemChanged(position);
                    if (mListener != null) {
                        mListener.onItemChecked(position, model, !checked);
                    }
                }
            });
            itemView.setSelected(true);
        }

    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView title;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.stock_edit_add_iv);
            title = itemView.findViewById(R.id.stock_edit_add_tv);
        }

        /**
         * The add cell has no board model; its text and icon come from resources, and a tap only
         * forwards onAddClick.
         */
        public void bindAddItem(int position) {
            itemView.setBackgroundResource(ThemeManager.getDrawableRes(itemView.getContext(), R.drawable.stock_edit_item_bg));
            icon.setImageResource(ThemeManager.getDrawableRes(itemView.getContext(), R.drawable.slidingmenu_icon_add));
            title.setTextColor(ThemeManager.getColor(itemView.getContext(), R.color.stockgroup_edit_rv_text_color));
            title.setText(R.string.stockgroup_edit_add_stocks);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the owner: onItemChecked passes the state already stored in the shared array,
     * and onAddClick reports a tap on the add cell.
     */
    public interface OnItemActionListener {
        void onItemChecked(int position, BanKuaiModel model, boolean checked);

        void onAddClick();
    }
}
