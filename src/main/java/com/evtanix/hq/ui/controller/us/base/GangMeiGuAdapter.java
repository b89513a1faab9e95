/*
 * Feeds a RecyclerView of stock rows from an HQDataModel and uses one of two row layouts, chosen
 * by a single adapter-wide view type. When needRequestWhenScroll is set, the list is as long as
 * the model's totalSize, but only the window starting at startRow holds real values; every other
 * position is bound to shared blank caches. When it is not set, the list holds exactly the loaded
 * rows, and the last common row shows a "more" entry. Taps reach handleTouchAt, which finds the
 * row under the touch in the presenter's SlidingRecyclerView and then opens "more", closes the AH
 * explanation, or saves the loaded stock list and hands the clicked stock to the presenter.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.Arrays;

public class GangMeiGuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_AH = 1;
    public static final String EMPTY_TEXT = "";
    public static final int CACHE_SIZE = 15;
    /**
     * Returned for every position, so all rows use the same layout; setViewType does not notify,
     * so a new type shows only on rows bound after the change.
     */
    public int viewType = TYPE_COMMON;
    /**
     * Shared placeholder values for rows outside the loaded window. They start as empty strings
     * rather than nulls, so a placeholder row has an empty code and market and onItemClicked
     * ignores it.
     */
    public String[] blankTexts = new String[CACHE_SIZE];
    /**
     * Shared placeholder colors; a new int array holds only zeros.
     */
    public int[] colorCache = new int[CACHE_SIZE];

    public Context context;
    public HQDataModel dataModel;
    public GangMeiGuContract.GangMeiGuPresenter presenter;
    /**
     * Selects windowed binding with totalSize rows and no "more" entry (true), or direct indexing
     * with rows rows and a "more" entry on the last row (false).
     */
    public boolean needRequestWhenScroll;

    public GangMeiGuAdapter(Context context, GangMeiGuContract.GangMeiGuPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // A new String array holds nulls, so it is filled here to match what ensureTextCache
        // produces when it grows.
        Arrays.fill(blankTexts, EMPTY_TEXT);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AH) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.meigu_ah_item_layout, null);
            return new GangGuAHViewHolder(itemView);
        } else if (viewType == TYPE_COMMON) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.meigu_common_item_layout, null);
            return new GangMeiGuCommonViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GangMeiGuCommonViewHolder) {
            bindCommonViewHolder((GangMeiGuCommonViewHolder) holder, position);
        } else if (holder instanceof GangGuAHViewHolder) {
            bindAHViewHolder((GangGuAHViewHolder) holder, position);
        }
    }

    public final void bindAHViewHolder(GangGuAHViewHolder viewHolder, int position) {
        // The loaded window is inclusive. With startRow 20 and rows 10, positions 20 to 29 map to
        // dataIndex 0 to 9, and position 35 gets the blank caches.
        int dataStartRow = dataModel.startRow;
        int dataEndRow = dataModel.startRow + dataModel.rows - 1;
        HQDataModel actualModel = dataModel;
        // The number of data ids is the per-row value count, so the blank caches are grown to at
        // least this length.
        int size = actualModel.ids.length;
        if (position >= dataStartRow && position <= dataEndRow) {
            int dataIndex = position - dataStartRow;
            viewHolder.getItem().setData(actualModel.values[dataIndex], actualModel.colors[dataIndex]);
        } else {
            viewHolder.getItem().setData(ensureTextCache(size), ensureColorCache(size));
        }
        // The explanation tip belongs only to the first row and shows while the stored preference
        // is still false. Every other position hides it explicitly, because recycled views may
        // carry a visible tip.
        if (position == 0) {
            boolean isAhExplainShow = HQSPConfig.getBoolean("_sp_hexin_hangqing", "ah_tips_show", false);
            if (!isAhExplainShow) {
                viewHolder.getItem().setExplainVisibility(View.VISIBLE);
            } else {
                viewHolder.getItem().setExplainVisibility(View.GONE);
            }
        } else {
            viewHolder.getItem().setExplainVisibility(View.GONE);
        }
    }

    public final void bindCommonViewHolder(GangMeiGuCommonViewHolder holder, int position) {
        // The current horizontal offset of the list is passed on so that a newly bound row scrolls
        // its value columns to match the rows already on screen; it is 0 when the presenter has no
        // list.
        int scrolledX = presenter.getSlidingRecyclerView() == null ? 0 : presenter.getSlidingRecyclerView().getScrolledX();
        if (needRequestWhenScroll) {
            int actualStartRow = dataModel.startRow;
            int actualRows = dataModel.startRow + dataModel.rows - 1;
            HQDataModel actualModel = dataModel;
            int size = actualModel.ids.length;
            if (position >= actualStartRow && position <= actualRows) {
                int dateIndex = position - actualStartRow;
                holder.getItem().setData(actualModel.values[dateIndex],
                        actualModel.colors[dateIndex], size, scrolledX);
            } else {
                holder.getItem().setData(ensureTextCache(size), ensureColorCache(size), size, scrolledX);
            }
            // Windowed mode never shows "more", and the view is hidden explicitly because a
            // recycled row may have shown it.
            holder.getItem().moreTv.setVisibility(View.GONE);
        } else {
            // Direct indexing assumes the model's values start at row 0 and hold at least
            // getItemCount entries.
            holder.getItem().setData(dataModel.values[position],
                    dataModel.colors[position], dataModel.ids.length, scrolledX);
            // Only the last position shows "more", and its color is reapplied from the current
            // theme on each bind.
            if (position == getItemCount() - 1) {
                holder.getItem().moreTv.setVisibility(View.VISIBLE);
                holder.getItem().moreTv.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
            } else {
                holder.getItem().moreTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the shared placeholder array and reallocates it only when a row needs more entries,
     * so it never shrinks and may be longer than size. For example, size 20 against length 15
     * gives a new 20-element array of empty strings, and a later size 10 returns that same
     * 20-element array.
     */
    public final String[] ensureTextCache(int size) {
        if (size > blankTexts.length) {
            blankTexts = new String[size];
            for (int i = 0; i < blankTexts.length; i++) {
                blankTexts[i] = EMPTY_TEXT;
            }
        }
        return blankTexts;
    }

    /**
     * Grows the same way as ensureTextCache; the new array is all zeros, so no fill is needed.
     */
    public final int[] ensureColorCache(int size) {
        if (size > colorCache.length) {
            colorCache = new int[size];
        }
        return colorCache;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataModel(HQDataModel dataModel) {
        this.dataModel = dataModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An unset model gives an empty list, so no binding method runs until setDataModel
        // supplies one.
        return dataModel == null ? 0 : needRequestWhenScroll ? dataModel.totalSize : dataModel.rows;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setNeedRequestWhenScroll(boolean needRequestWhenScroll) {
        this.needRequestWhenScroll = needRequestWhenScroll;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Saves the names, codes and market ids of rows 0 to rows-1 together with the index of the
     * clicked stock. The common and AH layouts read these fields from different data ids.
     */
    public final void sendStockListToPage(EQBasicStockInfo stockInfo) {
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        List stockNameList = new List();
        List stockCodeList = new List();
        List stockMarketIdList = new List();
        int stockListIndex = 0;
        // 名称、代码、市场的数据ID，AH列表使用另一组
        for (int i = 0; i < dataModel.rows; i++) {
            stockNameList.add(dataModel.getValueById(i, viewType == TYPE_COMMON ? 55 : 35354));
            String current_code = dataModel.getValueById(i, viewType == TYPE_COMMON ? 4 : 35350);
            stockCodeList.add(current_code);
            // If several rows carry the clicked code, the last one wins; if none does, the index
            // stays 0.
            if (TextUtils.equals(current_code, stockInfo.mStockCode)) {
                stockListIndex = i;
            }
            stockMarketIdList.add(dataModel.getValueById(i, viewType == TYPE_COMMON ? 34338 : 35353));
        }
        titleLabelListStruct.setStockListIndex(stockListIndex);
        titleLabelListStruct.setStockNameList(stockNameList);
        titleLabelListStruct.setStockCodeList(stockCodeList);
        titleLabelListStruct.setStockMarketIdList(stockMarketIdList);
        // The sameMarket flag comes from comparing neighbouring market ids in list order.
        titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketIdList));
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
    }

    /**
     * The click is tracked for every tap, even when no stock is opened afterwards.
     */
    public final void onItemClicked(int position, View itemView) {
        HqCollectUtils.INSTANCE.trackClick("hq_7_1_1_30");
        EQBasicStockInfo clickedStockInfo = null;
        if (itemView instanceof GangMeiGuCommonItem) {
            clickedStockInfo = ((GangMeiGuCommonItem) itemView).stockInfo;
        } else if (itemView instanceof GangGuAHItem) {
            clickedStockInfo = ((GangGuAHItem) itemView).stockInfo;
        }
        // Rows bound to the blank caches carry an empty market and code, so tapping a row that is
        // still loading does nothing. The list is saved before the presenter is told, so it
        // already matches this click when the presenter handles it.
        if (clickedStockInfo != null && !TextUtils.isEmpty(clickedStockInfo.mMarket)
                && !TextUtils.isEmpty(clickedStockInfo.mStockCode)) {
            sendStockListToPage(clickedStockInfo);
            presenter.onStockItemClick(clickedStockInfo, position);
        }
    }

    /**
     * Hit-tests by coordinate and does not use per-view click listeners. Child tops and bottoms
     * are compared with x and y, so both are taken in the list's own coordinate space.
     */
    public void handleTouchAt(float x, float y) {
        SlidingRecyclerView slidingRecyclerView = presenter.getSlidingRecyclerView();
        if (slidingRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) slidingRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int startFirstVisible = layoutManager.findFirstVisibleItemPosition();
            int endLastVisible = layoutManager.findLastVisibleItemPosition();
            // NO_POSITION comes back when nothing is laid out, for example on an empty list.
            if (startFirstVisible == RecyclerView.NO_POSITION || endLastVisible == RecyclerView.NO_POSITION) {
                return;
            }
            for (int i = startFirstVisible; i <= endLastVisible; i++) {
                // Layout-manager children are indexed from the first visible item, so adapter
                // position i is child i minus startFirstVisible.
                View child = layoutManager.getChildAt(i - startFirstVisible);
                if (child != null) {
                    int childTop = child.getTop();
                    int childBottom = child.getBottom();
                    // Both edges are inclusive, so a y exactly on a shared edge goes to the upper
                    // row, which is checked first.
                    if (childTop <= y && y <= childBottom) {
                        // In non-paged mode the last row hosts the "more" entry. A tap below its
                        // top opens more; otherwise it opens the stock. Other row classes fall
                        // through to the checks below.
                        if (!needRequestWhenScroll && i == getItemCount() - 1 && child instanceof GangMeiGuCommonItem) {
                            if (child instanceof GangMeiGuCommonItem) {
                                GangMeiGuCommonItem item = (GangMeiGuCommonItem) child;
                                View closeIV = item.moreTv;
                                // The top of moreTv is relative to its row, so the row's top is
                                // added. With the row at 900 and moreTv at 120, a y above 1020
                                // opens "more" and anything from 900 to 1020 opens the stock.
                                if (closeIV.getVisibility() == View.VISIBLE && closeIV.getTop() + child.getTop() < y) {
                                    presenter.onMoreClick();
                                    return;
                                } else {
                                    onItemClicked(i, child);
                                }
                            }
                            return;
                        }
                        // On the first AH row, any tap inside the band that ends at the bottom of
                        // the explanation is consumed. It closes the explanation only when x is at
                        // or right of the close view's left edge; tapping the rest of the band
                        // does nothing.
                        if (i == 0 && child instanceof GangGuAHItem) {
                            GangGuAHItem ahItem = (GangGuAHItem) child;
                            View closeIV = ahItem.closeExplain;
                            if (closeIV.getVisibility() == View.VISIBLE && child.getTop() + closeIV.getBottom() >= y) {
                                if (closeIV.getLeft() <= x) {
                                    ahItem.closeExplain();
                                }
                                return;
                            } else {
                                onItemClicked(i, child);
                            }
                            return;
                        }
                        // Any other row, including AH rows after the first, opens its stock.
                        onItemClicked(i, child);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The cast means the common row layout must have a GangMeiGuCommonItem as its root view.
     */
    public class GangMeiGuCommonViewHolder extends RecyclerView.ViewHolder {
        public GangMeiGuCommonItem item;

        public GangMeiGuCommonViewHolder(@NonNull View itemView) {
            super(itemView);
            item = (GangMeiGuCommonItem) itemView;
        }

        public GangMeiGuCommonItem getItem() {
            return item;
        }
    }

    /**
     * The cast means the AH row layout must have a GangGuAHItem as its root view.
     */
    public class GangGuAHViewHolder extends RecyclerView.ViewHolder {
        public GangGuAHItem item;

        public GangGuAHViewHolder(@NonNull View itemView) {
            super(itemView);
            item = (GangGuAHItem) itemView;
        }

        public GangGuAHItem getItem() {
            return item;
        }
    }
}
