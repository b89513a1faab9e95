/*
 * A settings view listing the overlay index stocks in a RecyclerView, each row with a switch for
 * showMore and a drag handle. On inflate it builds the list and its adapter, attaches an
 * ItemTouchHelper, then loads items from the shared selfCodeStocks after refreshing that list from
 * saved preferences. Pressing a handle reaches onStartDrag, which starts the helper's drag, and
 * the helper's callback calls onItemMove to reorder items. When the container goes to the
 * background, items are copied back into selfCodeStocks and saved as comma-joined preference
 * strings, which loadSelfCodes reads later.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.hangqing.selfcode.edit.ItemTouchHelperAdapter;
import com.evtanix.android.component.hangqing.selfcode.edit.OnStartDragListener;
import com.evtanix.android.component.hangqing.selfcode.edit.SimpleItemTouchHelperCallback;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelfStockEditManager extends HXUILinearLayout implements ComponentContainer, ItemTouchHelperAdapter, OnStartDragListener {
    /**
     * Editable copy of one stock. fullName is the row label and showMore is the switch state.
     */
    public static class SelfCodeDpItem {
        public String stockCode;
        public String stockName;
        public String fullName;
        public String market;
        public boolean showMore;
    }

    public class EditAdapter extends RecyclerView.Adapter<EditViewHolder> {
        /**
         * Number of items with showMore set. It is recounted on every bind and adjusted by each
         * toggle.
         */
        public int selectedCount = 0;

        public final OnStartDragListener dragListener;

        public EditAdapter(OnStartDragListener dragListener) {
            this.dragListener = dragListener;
        }

        @NonNull
        @Override
        public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_self_stock_edit_item, parent, false);
            return new EditViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return SelfStockEditManager.getItems(SelfStockEditManager.this).size();
        }

        private int countShownItems() {
            int count = 0;
            for (SelfCodeDpItem shown : SelfStockEditManager.getItems(SelfStockEditManager.this)) {
                if (shown.showMore) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
            SelfCodeDpItem item = SelfStockEditManager.getItems(SelfStockEditManager.this).get(position);
            // Binding recounts selectedCount from the items as well as setting the switch.
            selectedCount = countShownItems();
            if (item.showMore) {
                holder.switchView.setOpen(true);
            } else {
                holder.switchView.setOpen(false);
            }
            // Turning a switch off is allowed only while more than 3 are on, so at least 3 stay
            // shown. For example, with 4 on, one can go off (count 3), but the next attempt forces
            // the switch back open and shows the toast.
            holder.switchView.setOnToggleListener((v, on) -> {
                if (on) {
                    ++selectedCount;
                    item.showMore = true;
                    holder.switchView.setOpen(true);
                } else {
                    if (selectedCount > 3) {
                        --selectedCount;
                        item.showMore = false;
                        holder.switchView.setOpen(false);
                    } else {
                        holder.switchView.setOpen(true);
                        HXToast.makeText(getContext(), "至少保留3个已添加的股指", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                    }
                }

            });
            holder.nameView.setText(item.fullName);
            // ACTION_DOWN on the handle starts the drag at once. Returning false leaves the event
            // unconsumed.
            holder.sortView.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragListener.onStartDrag(holder);
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    public static class EditViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public HXUISwitchButton switchView;
        public ImageView sortView;

        public EditViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            switchView = itemView.findViewById(R.id.show);
            sortView = itemView.findViewById(R.id.sort);
        }
    }

    /**
     * Its order is both the display order and the saved order.
     */
    public List<SelfCodeDpItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public EditAdapter editAdapter;
    public ItemTouchHelper itemTouchHelper;

    public SelfStockEditManager(Context context) {
        super(context);
    }

    public SelfStockEditManager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfStockEditManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static List<SelfCodeDpItem> getItems(SelfStockEditManager manager) {
        return manager.items;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupRecyclerView();
        initTheme();
        loadItems();
    }

    private void loadItems() {
        // Refreshes the shared list from preferences first, so the saved order and flags are used
        // when their count matches.
        SelfCodeDpVoerLayUtil.loadSelfCodes();
        for (EQBasicStockInfo info : SelfCodeDpVoerLayUtil.selfCodeStocks) {
            SelfCodeDpItem item = new SelfCodeDpItem();
            item.stockCode = info.mStockCode;
            item.stockName = info.mStockName;
            item.fullName = SelfCodeDpVoerLayUtil.getFullNameByCode(item.stockCode);
            item.market = info.mMarket;
            Boolean show = (Boolean) info.getExtendParam(SelfCodeDpVoerLayUtil.moreShowKey);
            // A missing flag counts as shown.
            if (show == null || show) {
                item.showMore = true;
            } else {
                item.showMore = false;
            }
            items.add(item);
        }
        editAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        editAdapter = new EditAdapter(this);
        recyclerView.setAdapter(editAdapter);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
    }

    /**
     * Rebuilds the shared list in the edited order, with showMore under moreShowKey. Other users
     * of selfCodeStocks see the change at once.
     */
    public final void saveSelfCodes() {
        SelfCodeDpVoerLayUtil.selfCodeStocks.clear();
        for (SelfCodeDpItem item : items) {
            EQBasicStockInfo info = new EQBasicStockInfo(item.stockName, item.stockCode, item.market);
            info.addExtendParam(SelfCodeDpVoerLayUtil.moreShowKey, item.showMore);
            SelfCodeDpVoerLayUtil.selfCodeStocks.add(info);
        }
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {
        // Each value gets a trailing comma, so two items give "A,B,". The positions line up across
        // all the strings, which loadSelfCodes relies on.
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder fullNames = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        StringBuilder showMores = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            codes.append(items.get(i).stockCode).append(",");
            names.append(items.get(i).stockName).append(",");
            fullNames.append(items.get(i).fullName).append(",");
            markets.append(items.get(i).market).append(",");
            showMores.append(items.get(i).showMore).append(",");
        }
        saveSelfCodes();
        HQSPConfig.saveString("_sp_name_custom_self_stock", "codes", codes.toString());
        HQSPConfig.saveString("_sp_name_custom_self_stock", "names", names.toString());
        HQSPConfig.saveString("_sp_name_custom_self_stock", "fullNames", fullNames.toString());
        HQSPConfig.saveString("_sp_name_custom_self_stock", "markets", markets.toString());
        HQSPConfig.saveString("_sp_name_custom_self_stock", "shows", showMores.toString());
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void onItemMove(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        editAdapter.notifyItemMoved(from, to);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
