/*
 * Feeds a RecyclerView of ranked stocks from an HQDataModel that holds only a window of rows, rows
 * entries starting at startRow, inside a list of totalSize positions. Positions inside the window
 * bind that row's values and colors, and all other positions get placeholder arrays sized to the
 * column count, so the list can span rows that are not loaded yet. One flag picks the normal or
 * the analysis row view for all rows, and a missing or empty model yields a single empty-state
 * row. Taps arrive as coordinates in onRecycleViewClick, which finds the child under them, saves
 * lists read from the loaded rows and asks the presenter to open that stock.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.Arrays;

public class StockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Written into every cell of a placeholder row, that is, any position outside the loaded
     * window.
     */
    public static final String EMPTY_VALUE = "";

    public static final String DEFAULT_VALUE = "--";

    /**
     * 默认列数
     */
    private static final int DEFAULT_COLUMN = 15;

    /**
     * 默认值
     */
    private String[] defaultValues = new String[DEFAULT_COLUMN];
    /**
     * 默认颜色
     */
    private int[] defaultColors = new int[DEFAULT_COLUMN];

    /**
     * android context
     */
    private Context mContext;

    /**
     * Returned by getItemViewType; onCreateViewHolder inflates the row layout for NORMAL_TYPE, the
     * analysis layout for ANALYSIS_TYPE and the empty-state layout for any other value.
     */
    private static final int NORMAL_TYPE = 0;
    private static final int ANALYSIS_TYPE = 1;
    private static final int EMPTY_TYPE  = 2;

    /**
     * 数据
     */
    private HQDataModel hqModel;

    /**
     * Provides the horizontally sliding list used for tap lookup and scroll offset, the two model
     * maps for analysis rows, and the navigation to a stock's detail page.
     */
    private RankStockContract.StockPresenter stockPresenter;

    /**
     * Applies to every row at once. setShowAnalysisItem only stores it, so bound rows keep their
     * type until the adapter is next notified, for example by setHqModel.
     */
    private boolean showAnalysisItem = false;

    public StockAdapter(Context context, RankStockContract.StockPresenter stockPresenter) {
        this.mContext = context;
        this.stockPresenter = stockPresenter;
    }

    /**
     * Reuses one shared array and replaces it only when a model has more columns than it holds.
     * With the default 15, a 20-column model gets a new 20-entry array, and a later 10-column
     * model reuses that one, so callers pass columnCount along with it.
     */
    private int[] getDefaultColors(int columnCount) {
        if (columnCount > defaultColors.length) {
            defaultColors = new int[columnCount];
        }
        return defaultColors;
    }

    /**
     * The array, grown or not, is filled with EMPTY_VALUE, so placeholder entries are never null.
     */
    private String[] getDefaultValues(int columnCount) {
        if (columnCount > defaultValues.length) {
            defaultValues = new String[columnCount];
        }
        Arrays.fill(defaultValues, EMPTY_VALUE);
        return defaultValues;
    }

    /**
     * Only the two row view classes carry stock info; the empty-state view or any other child
     * gives null, which onItemClick ignores.
     */
    private EQBasicStockInfo getSelectItemInfo(View view) {
        if(view instanceof RankStockItem){
            return ((RankStockItem) view).getStockInfo();
        }else if(view instanceof ZTAnalysisComponent){
            return ((ZTAnalysisComponent) view).getStockInfo();
        }
        return null;
    }

    /**
     * A tap leads anywhere only when the row's info has both a market and a stock code; the title
     * list is saved before the presenter opens the page.
     */
    private void onItemClick(@Nullable EQBasicStockInfo stockInfo, float y, int top, int firstVisitPosition) {
        if(stockInfo != null && !TextUtils.isEmpty(stockInfo.mMarket) && !TextUtils.isEmpty(stockInfo.mStockCode)){
            HqCollectUtils.INSTANCE.trackClick("hq_3_5_2_11");
            saveTitleLableList(stockInfo);
            stockPresenter.gotoItemFenshiPage(stockInfo);
        }
    }

    @Override
    public int getItemCount() {
        // With no model or an empty one, one row is reported, and getItemViewType maps it to the
        // empty-state view. Otherwise every position up to totalSize counts, loaded or not.
        return hqModel == null || hqModel.totalSize == 0 ? 1 : hqModel.totalSize;
    }

    /**
     * The position is not consulted: with a non-empty model all rows share one type, chosen by
     * showAnalysisItem.
     */
    @Override
    public int getItemViewType(int position) {
        if (hqModel == null ||  hqModel.totalSize == 0) {
            return EMPTY_TYPE;
        }
        return showAnalysisItem ? ANALYSIS_TYPE : NORMAL_TYPE;
    }

    /**
     * Empty-state holders need no data, so only the two data types are bound; each cast matches
     * the holder that onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == NORMAL_TYPE){
            bindNormalView((StockViewHolder) holder, position);
        }else if(getItemViewType(position) == ANALYSIS_TYPE){
            bindAnalysisView((AnalysisViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_gegu_rank_stock_item, parent, false);
            return new StockViewHolder(view);
        }else if(viewType == ANALYSIS_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_gegu_item_zt_analysis, parent, false);
            return new AnalysisViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_gegu_no_stock, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Finds the visible child whose top-to-bottom range holds y by comparing y with child bounds,
     * so y must be in the sliding list's coordinates. Example: with visible positions 10 to 14 and
     * 60 px rows starting at top 0, a tap at y 130 falls in child 2 (120 to 180), which is
     * position 12.
     */
    public void onRecycleViewClick(float x, float y) {
        if (stockPresenter.getSlidingRecyclerView() == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager)stockPresenter.getSlidingRecyclerView().getLayoutManager();
        if (manager == null) {
            return;
        }
        int firstVisitPosition = manager.findFirstVisibleItemPosition();
        int lastVisitPosition = manager.findLastVisibleItemPosition();
        for (int i = firstVisitPosition; i <= lastVisitPosition; i++) {
            View child = manager.getChildAt(i - firstVisitPosition);
            if (child == null) {
                continue;
            }
            int childTop = child.getTop();
            int childBottom = child.getBottom();
            // Both edges are inclusive and the loop stops at the first hit, so a y on a shared
            // border picks the upper row.
            if (childTop <= y && y <= childBottom) {
                onItemClick(getSelectItemInfo(child), y, childTop, i);
                break;
            }
        }
    }

    /**
     * Replaces the whole window and rebinds every row; the new totalSize decides the item count
     * and whether the empty row shows.
     */
    public void setHqModel(HQDataModel hqModel) {
        this.hqModel = hqModel;
        notifyDataSetChanged();
    }

    /**
     * A model holds positions startRow to startRow + rows - 1. For example, startRow 20 and rows
     * 30 cover 20 to 49, so position 25 binds values[5] and colors[5], while position 60 gets
     * placeholders. The presenter's maps are set again on every bind.
     */
    private void bindAnalysisView(AnalysisViewHolder analysisViewHolder, int itemPosition){
        if(hqModel == null) return;

        int startRow = hqModel.startRow;
        int endRow = hqModel.rows + startRow - 1;
        int columnCount = hqModel.ids.length;
        analysisViewHolder.ztAnalysisItem.setZtAnalysisModelMap(stockPresenter.getModelMap());
        analysisViewHolder.ztAnalysisItem.setConceptModelMap(stockPresenter.getConceptMap());

        if (itemPosition >= startRow && itemPosition <= endRow) {
            int selectPosition = itemPosition - startRow;
            analysisViewHolder.ztAnalysisItem.setListData(hqModel.values[selectPosition], hqModel.colors[selectPosition], columnCount);
        } else {
            // 填充空数据
            analysisViewHolder.ztAnalysisItem
                    .setListData(getDefaultValues(columnCount), getDefaultColors(columnCount), columnCount);
        }
    }

    /**
     * Uses the same window as bindAnalysisView. It also reads the sliding list's current
     * horizontal scroll on each bind and hands it to the row, so the presenter's sliding list must
     * exist by then.
     */
    private void bindNormalView(StockViewHolder viewHolder, int itemPosition) {
        if(this.hqModel == null) return;

        int offSet =stockPresenter.getSlidingRecyclerView().getScrolledX();

        int startRow = hqModel.startRow;
        int endRow = hqModel.rows + startRow - 1;

        int columnCount = hqModel.ids.length;
        if (itemPosition >= startRow && itemPosition <= endRow) {
            int selectPosition = itemPosition - startRow;
            viewHolder.commonNewItem.setListData(hqModel.values[selectPosition], hqModel.colors[selectPosition], columnCount, offSet);
        } else {
            // 填充空数据
            viewHolder.commonNewItem
                    .setListData(getDefaultValues(columnCount), getDefaultColors(columnCount), columnCount, offSet);
        }

    }

    /**
     * 保存titleLableList列表
     *
     * @param stockInfo 点击的stock model
     */
    private void saveTitleLableList(EQBasicStockInfo stockInfo) {
        // Only the rows in the loaded window are recorded, so the saved index counts from the
        // window's first row, not from adapter position 0.
        if (hqModel == null) {
            return;
        }
        TitleLabelListStruct titleStruct = new TitleLabelListStruct();
        List stockNames = new List();
        List stockId = new List();
        List stockMarkets = new List();
        // Stays 0 when no loaded row matches the tapped code; with several matches the last one
        // wins, because the loop keeps overwriting it.
        int position = 0;
        String id;
        for (int index = 0; index < hqModel.rows; index++) {
            stockNames.add(hqModel.getValueById(index, 55));

            id = hqModel.getValueById(index, 4);
            stockId.add(id);
            if (TextUtils.equals(id, stockInfo.mStockCode)) {
                position = index;
            }
            stockMarkets.add(hqModel.getValueById(index, 34338));
        }
        titleStruct.setStockListIndex(position);
        titleStruct.setStockNameList(stockNames);
        titleStruct.setStockCodeList(stockId);
        titleStruct.setStockMarketIdList(stockMarkets);
        titleStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarkets));
        HqCoreUtils.saveTitleLabelList(titleStruct);
    }

    /**
     * The inflated layout's root must itself be a RankStockItem, as the view is cast directly.
     */
    public static class StockViewHolder extends RecyclerView.ViewHolder{

        private RankStockItem commonNewItem;

        public StockViewHolder(View view) {
            super(view);
            commonNewItem = (RankStockItem)view;
        }
    }

    /**
     * Likewise, the analysis layout's root must be a ZTAnalysisComponent.
     */
    public static class AnalysisViewHolder extends RecyclerView.ViewHolder{

        private ZTAnalysisComponent ztAnalysisItem;

        public AnalysisViewHolder(View view) {
            super(view);
            ztAnalysisItem = (ZTAnalysisComponent)view;
        }
    }
    /**
     * The empty-state layout's root must be a LinearLayout; it is made visible each time a holder
     * is created.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout)view;
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowAnalysisItem() {
        return showAnalysisItem;
    }

    public void setShowAnalysisItem(boolean showAnalysisItem) {
        this.showAnalysisItem = showAnalysisItem;
    }
}
