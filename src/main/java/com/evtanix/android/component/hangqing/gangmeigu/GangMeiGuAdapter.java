/*
 * Binds rows of an HQDataModel to a RecyclerView using one of two row layouts, chosen for all rows
 * at once by viewType, and maps taps on the sliding list to rows. With needRequestWhenScroll set,
 * the list spans totalSize and only the loaded window from startRow shows data; the other rows get
 * shared blank arrays. Without it, the list holds only the loaded rows, and the last row shows a
 * more text that calls presenter.refresh. AH rows always use the window lookup. A valid row tap
 * saves the list context through openStockListPage and then calls presenter.onStockClick.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Description:港美股股票数据
 */
public class GangMeiGuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starting length of both blank arrays. ensureBlankValues and ensureBlankColors replace them
     * with longer arrays when a row needs more ids.
     */
    public static final int INITIAL_CAPACITY = 15;
    public static final String EMPTY_VALUE = "";
    public static final int VIEW_TYPE_COMMON = 0; // 显示一般的内容
    public static final int VIEW_TYPE_AH = 1; //显示AH的内容
    /**
     * One type for every row. setViewType does not notify the list, so rows already bound keep
     * their holder until setDataModel or another rebind.
     */
    public int viewType = VIEW_TYPE_COMMON;
    public Context context;
    /**
     * Shared by every row outside the loaded window. The constructor fills this array with
     * EMPTY_VALUE, and the colours start at 0.
     */
    public String[] blankValues = new String[INITIAL_CAPACITY]; //初始大小是15
    public int[] blankColors = new int[INITIAL_CAPACITY];//初始大小是15

    public GangMeiGuContract.GangMeiGuPresenter presenter;
    public HQDataModel dataModel;
    /**
     * Set through setNeedRequestWhenScroll and read by getItemCount, bindCommonViewHolder and
     * dispatchScrollTouch.
     */
    public boolean needRequestWhenScroll;

    public GangMeiGuAdapter(Context context, GangMeiGuContract.GangMeiGuPresenter presenter) {
        super();
        this.context = context;
        this.presenter = presenter;
        Arrays.fill(blankValues, EMPTY_VALUE);
    }

    /**
     * 滚动时需要请求数据的情况下,数量是返回的总数量;否则是当前已有数据的行数
     *
     * @return item的数量
     */
    @Override
    public int getItemCount() {
        // Example: startRow 40, rows 20 and totalSize 300 give 300 items when the flag is set and
        // 20 when it is not. With no model the list is empty.
        if (dataModel == null) {
            return 0;
        }
        return needRequestWhenScroll ? dataModel.totalSize : dataModel.rows;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CommonItemViewHolder) { //判断ViewHolder的类型
            bindCommonViewHolder((CommonItemViewHolder) viewHolder, position);
        } else if (viewHolder instanceof AhItemViewHolder) {
            bindAhViewHolder((AhItemViewHolder) viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated without a parent, and any view type other than 0 or 1 yields null.
        if (viewType == VIEW_TYPE_AH) { // 根据不同的view类型构建对应的ViewHolder
            View itemView = LayoutInflater.from(context).inflate(R.layout.ganggu_ah_item_layout, null);
            return new AhItemViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_COMMON) { //一般类型使用GangMeiGuCommonItem条目
            View itemView = LayoutInflater.from(context).inflate(R.layout.gangmeigu_common_item_layout, null);
            return new CommonItemViewHolder(itemView);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public final void bindCommonViewHolder(CommonItemViewHolder commonItemViewHolder, int position) {
        int scrollX = 0;
        // The current horizontal offset is passed to setData so that a row bound mid-scroll lines
        // up with the rows already on screen.
        if (presenter.getSlidingRecyclerView() != null) { //获取当前横向滑动的距离
            scrollX = presenter.getSlidingRecyclerView().getScrolledX();
        }
        if (needRequestWhenScroll) {
            int row = dataModel.startRow; //起始位置
            int rows = dataModel.rows; //行数
            int ids = dataModel.ids.length;
            // Example: startRow 40 and rows 20 give endPosition 59. Position 45 then reads
            // values[5], while position 70 gets blank arrays sized to the id count.
            int endPosition = row + rows - 1;
            if ((position >= row) && (position <= endPosition)) {
                int actualPosition = position - row;
                CommonItemViewHolder.getCommonItem(commonItemViewHolder).setData(dataModel.values[actualPosition],
                        dataModel.colors[actualPosition], ids, scrollX);
            } else {
                //不在已有数据范围内,则填充为空
                CommonItemViewHolder.getCommonItem(commonItemViewHolder).setData(ensureBlankValues(ids),
                        ensureBlankColors(ids), ids, scrollX);
            }
            CommonItemViewHolder.getCommonItem(commonItemViewHolder).moreTv.setVisibility(View.GONE);
        } else {
            //滚动时不请求数据的情况下,最后一条显示"更多"
            int ids = dataModel.ids.length;
            // Here getItemCount is rows, so position is a direct index into values and colors.
            CommonItemViewHolder.getCommonItem(commonItemViewHolder).setData(dataModel.values[position],
                    dataModel.colors[position], ids, scrollX);
            // Only the final loaded row shows the more text, and its colour is reset from the
            // theme on every bind.
            if (position == getItemCount() - 1) {
                TextView moreTv = CommonItemViewHolder.getCommonItem(commonItemViewHolder).moreTv;
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
            } else {
                CommonItemViewHolder.getCommonItem(commonItemViewHolder).moreTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the loaded-window lookup whatever needRequestWhenScroll is, and fills rows outside the
     * window with the blank arrays.
     */
    public final void bindAhViewHolder(AhItemViewHolder ahItemViewHolder, int position) {
        int row = dataModel.startRow;
        int rows = dataModel.rows;
        int endPosition = row + rows - 1;
        int ids = dataModel.ids.length;
        if ((position >= row) && (position <= endPosition)) {
            int actualPosition = position - row;
            AhItemViewHolder.getAhItem(ahItemViewHolder).setData(dataModel.values[actualPosition],
                    dataModel.colors[actualPosition]);
        } else {
            AhItemViewHolder.getAhItem(ahItemViewHolder).setData(ensureBlankValues(ids),
                    ensureBlankColors(ids));
        }
        //AH股相关提示处理
        if (position == 0) {
            // The explanation shows on the first row until the ah_tips_show preference is true.
            // Other rows always hide it, so recycled views do not carry it further down.
            boolean ahTipsShow = HQSPConfig.getBoolean("_sp_hexin_hangqing", "ah_tips_show", false);
            AhItemViewHolder.getAhItem(ahItemViewHolder).setExplainVisibility(ahTipsShow ? View.GONE : View.VISIBLE);
        } else {
            AhItemViewHolder.getAhItem(ahItemViewHolder).setExplainVisibility(View.GONE);
        }

    }

    /**
     * Only grows. A request for 12 returns the existing 15-entry array, while 20 replaces it with
     * a new 20-entry array filled with EMPTY_VALUE. The returned array can therefore be longer
     * than size.
     */
    public final String[] ensureBlankValues(int size) {
        if (size > blankValues.length) {
            blankValues = new String[size];
            for (int i = 0; i < blankValues.length; i++) {
                blankValues[i] = EMPTY_VALUE;
            }
        }
        return blankValues;
    }

    public final int[] ensureBlankColors(int size) {
        if (size > blankColors.length) {
            // A new int array holds 0 in every slot, the same as the first one.
            blankColors = new int[size];
        }
        return blankColors;
    }

    /**
     * The inflated root is cast straight to GangGuAHItem, so the AH layout's root must be that
     * class.
     */
    public class AhItemViewHolder extends RecyclerView.ViewHolder {
        public GangGuAHItem ahItem;

        public static GangGuAHItem getAhItem(AhItemViewHolder ahItemViewHolder) {
            return ahItemViewHolder.ahItem;
        }

        public AhItemViewHolder(View itemView) {
            super(itemView);
            this.ahItem = (GangGuAHItem) itemView;
        }
    }


    /**
     * The common layout's root must be a GangMeiGuCommonItem for the same reason.
     */
    public class CommonItemViewHolder extends RecyclerView.ViewHolder {

        public GangMeiGuCommonItem commonItem;

        public static GangMeiGuCommonItem getCommonItem(CommonItemViewHolder commonItemViewHolder) {
            return commonItemViewHolder.commonItem;
        }

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            commonItem = (GangMeiGuCommonItem) itemView;
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setNeedRequestWhenScroll(boolean needRequestWhenScroll) {
        this.needRequestWhenScroll = needRequestWhenScroll;
    }

    /**
     * 设置当前显示的数据模型并刷新列表
     *
     * @param dataModel 数据模型
     */
    public void setDataModel(HQDataModel dataModel) {
        // Replaces the whole model and rebinds every row; no per-item change notices are sent.
        this.dataModel = dataModel;
        notifyDataSetChanged();
    }

    /**
     * 根据点击位置分发条目的点击事件
     *
     * @param x 点击位置的横坐标
     * @param y 点击位置的纵坐标
     */
    public void dispatchScrollTouch(float x, float y) {
        // x and y must be in the sliding RecyclerView's own coordinates, because they are compared
        // with each child's getTop and getBottom. Visible position i maps to child index i minus
        // the first visible position.
        if (presenter.getSlidingRecyclerView() == null) return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) presenter.getSlidingRecyclerView().getLayoutManager();
        if (linearLayoutManager == null) return;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) return; //表示没有可见的条目
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View childAt = linearLayoutManager.getChildAt(i - firstVisibleItemPosition);
            if (childAt == null) continue;
            //判断y是否处于当前条目的范围之内
            int childTop = childAt.getTop();
            int childBottom = childAt.getBottom();
            if (childTop <= y && y <= childBottom) {
                // On the last row without scroll fetching, a y below the top of a visible more
                // text refreshes instead of opening the row. Example: with the row top at 900 and
                // moreTv top at 80, y 990 refreshes and y 950 opens the row.
                if (!(needRequestWhenScroll) && (i == getItemCount() - 1) && (childAt instanceof GangMeiGuCommonItem)) {
                    if (childAt instanceof GangMeiGuCommonItem) {
                        GangMeiGuCommonItem commonItem = (GangMeiGuCommonItem) childAt;
                        TextView moreTv = commonItem.moreTv;
                        if ((moreTv.getVisibility() == View.VISIBLE) &&
                                (childAt.getTop() + moreTv.getTop() < y)) {
                            presenter.refresh();
                            return;
                        }
                        onItemClicked(i, childAt);
                    }
                    return;
                }
                // On the first AH row, a tap at or above the bottom of a visible closeExplain is
                // consumed. It closes the explanation only when x is at or right of closeExplain's
                // left edge, and otherwise does nothing.
                if ((i == 0) && (childAt instanceof GangGuAHItem)) {
                    GangGuAHItem ahItem = (GangGuAHItem) childAt;
                    View closeExplain = ahItem.closeExplain;
                    if (closeExplain.getVisibility() == View.VISIBLE && (childAt.getTop() + closeExplain.getBottom() >= y)) {
                        if (closeExplain.getLeft() <= x) { //点击在关闭说明的区域内
                            ahItem.closeExplain();
                        }
                        return;
                    }
                    onItemClicked(i, childAt);
                    return;
                }
                onItemClicked(i, childAt);
                return;
            }
        }
    }

    /**
     * 条目被点击时,打开对应的股票
     *
     * @param childAt 被点击的item
     */
    public final void onItemClicked(int position, View childAt) {
        EQBasicStockInfo info = null;
        if (childAt instanceof GangMeiGuCommonItem) {
            GangMeiGuCommonItem item = (GangMeiGuCommonItem) childAt;
            info = item.stockInfo;
        } else if (childAt instanceof GangGuAHItem) {
            GangGuAHItem item = (GangGuAHItem) childAt;
            info = item.stockInfo;
        }
        // Rows whose stock info lacks a market or a code are ignored. For valid rows the list
        // context is saved before presenter.onStockClick is told.
        if (info == null || TextUtils.isEmpty(info.mMarket)
                || TextUtils.isEmpty(info.mStockCode)) { //保证数据的有效性
            return;
        }
        openStockListPage(info);
        presenter.onStockClick(info, position);
    }

    /**
     * 构建当前列表的股票名称、代码和市场信息
     *
     * @param basicStockInfo 被点击的股票
     */
    public final void openStockListPage(EQBasicStockInfo basicStockInfo) {
        TitleLabelListStruct struct = new TitleLabelListStruct();
        List names = new List();
        List codes = new List();
        List markets = new List();
        int index = 0;
        // Only loaded rows are listed. Common rows are read with ids 55, 4 and 34338, and AH rows
        // with 35354, 35350 and 35353; GangGuPageNew's field lists include all of these ids.
        for (int i = 0; i < dataModel.rows; i++) {
            names.add(dataModel.getValueById(i, viewType == VIEW_TYPE_COMMON ? 55 : 35354));

            String code = dataModel.getValueById(i, viewType == VIEW_TYPE_COMMON ? 4 : 35350);
            codes.add(code);
            //找出被点击股票在列表中的位置
            if (TextUtils.equals(code, basicStockInfo.mStockCode)) {
                index = i;
            }

            markets.add(dataModel.getValueById(i, viewType == VIEW_TYPE_COMMON ? 34338 : 35353));
        }
        struct.setStockListIndex(index);
        struct.setStockNameList(names);
        struct.setStockCodeList(codes);
        struct.setStockMarketIdList(markets);
        // Passes whether neighbouring market values are all equal.
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(markets));
        HqCoreUtils.saveTitleLabelList(struct);
    }
}
