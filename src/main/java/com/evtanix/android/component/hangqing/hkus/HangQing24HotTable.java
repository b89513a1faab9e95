/*
 * Shows a 24h hot quote table for one market, HK or USA, chosen by the runtime parameter.
 * parseRuntimeParam hands an EQHangqingGotoParam to applyGotoParam, which sets the market, the
 * sort values, the sort-state key, the title and the title-bar mode. setSortData then saves the
 * sort under that key. getBaseDataCollect adds a sort state only if none is stored and builds the
 * columns; getRequestText and getExtrRequestStr supply the row count and market for each request.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQHangqingGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

public class HangQing24HotTable extends HangQingColumnDraggableTable
        implements ComponentContainer {

    /**
     * Stays null unless the parameter names HK or USA.
     */
    public String titleText;

    public HangQing24HotTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for reading the header string array in getBaseDataCollect.
        this.context = context;
    }

    // 市场标识，HK 或 USA，由跳转参数赋值
    public String marketKey;
    // true 显示 右上角的刷新图标      false 显示右上角的搜索按钮
    public boolean isHongKong = false;

    // 排序方式
    public int sortOrder = 0;
    //排序的id
    public int sortId = DEFAULT_SORT_ID;
    //保存排序状态到内存
    public int sortStateKey = 4079;

    public Context context;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 设置表头背景颜色
        header.setBackgroundColorResId(R.color.white_FFFFFF);
    }

    public static final String HK_24H_HOT_TITLE = "港股—24h最热";
    public static final String US_24H_HOT_TITLE = "美股—24h最热";

    /**
     * Both markets use these ids with the headers from R.array.US_24HOT.
     */
    public static final int[] HKUS_24HOT_IDS =
            {55, 10, 34822, 34818, 34387, 36065, 36066, 34312, 48, 13, 19, 34304, 34305, 34307, 4, 34338};

    /**
     * A non-String value leaves marketKey unchanged; the sort type is always copied, even 0, while
     * a sort id of 0 keeps the current one. For example value HK, sort type 1 and sort id 0 give
     * sortOrder 1, sortId still 34822, key 4079 and the HK title. Any other market leaves the key,
     * title and isHongKong as they were.
     */
    private void applyGotoParam(EQHangqingGotoParam eqHangqingGotoParam) {
        if (eqHangqingGotoParam == null) {
            return;
        }

        Object obj = eqHangqingGotoParam.getValue();
        if (obj instanceof String) {
            marketKey = (String) obj;
        }

        int sortOrder = eqHangqingGotoParam.getSortType();
        int sortId = eqHangqingGotoParam.getSortId();

        this.sortOrder = sortOrder;
        if (sortId != 0) {
            this.sortId = sortId;
        }

        if (TextUtils.equals(marketKey, "HK")) {
            sortStateKey = 4079;
            titleText = HK_24H_HOT_TITLE;
            isHongKong = true;
        } else if (TextUtils.equals(marketKey, "USA")) {
            sortStateKey = 4080;
            titleText = US_24H_HOT_TITLE;
            isHongKong = false;
        }
    }

    // 为二级页面设置排序数据
    private void setSortData(int sortId, int sortOrder) {
        SortItemDataState sortData = ColumnDraggableTable.getSortStateData(sortStateKey);
        // With sortOrder 1 and sortId 34822 the text is sortorder=1 and sortid=34822 on two lines.
        String postEntityForBack = String.format(SORT_DATA_FORMAT, sortOrder, sortId, marketKey);
        // 如果数据没有就重新赋值
        if (sortData == null) {
            sortData = new SortItemDataState(sortOrder, sortId, null, postEntityForBack);
            ColumnDraggableTable.addFrameSortData(sortStateKey, sortData);
        } else {
            // An existing state is overwritten each time a parameter is parsed, with an empty
            // string where a new state gets null.
            sortData.update(sortOrder, sortId, "", postEntityForBack);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Only fills a missing state, so a sort saved by setSortData or a later user sort is kept.
        ensureSortData(sortId, sortOrder);
        String[] headlist = context.getResources().getStringArray(R.array.US_24HOT);
        BaseDataCollect dataCollect = new BaseDataCollect(sortStateKey, 4026, 2298, 1,
                HKUS_24HOT_IDS, headlist);
        return dataCollect;
    }

    @Override
    public String getRequestText(boolean needRunTime, boolean needSort) {
        // Asks for up to REQUEST_ROW_COUNT rows, which is 50.
        return getRequestText(needRunTime, needSort, 14, REQUEST_ROW_COUNT, -1);
    }

    @Override
    public String getExtrRequestStr(boolean visibale) {
        // Without a market parameter the request asks for USA.
        return "marketkey=" + (marketKey != null ? marketKey : "USA");
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam == null) {
            return;
        }
        int type = eqParam.getValueType();
        // Other parameter types are ignored; setSortData runs after applyGotoParam so it uses the
        // key chosen for the market.
        if (type == 48 && eqParam instanceof EQHangqingGotoParam) {
            applyGotoParam((EQHangqingGotoParam) eqParam);
            setSortData(sortId, sortOrder);
        }
    }

    // 没有排序状态时以当前排序参数初始化
    private void ensureSortData(int sortId, int sortOrder) {
        SortItemDataState sortData = ColumnDraggableTable.getSortStateData(sortStateKey);
        // 如果没有数据就重新赋值
        if (sortData == null) {
            String postEntityForBack = String.format(SORT_DATA_FORMAT, sortOrder, sortId);
            sortData = new SortItemDataState(sortOrder, sortId, null, postEntityForBack);
            ColumnDraggableTable.addFrameSortData(sortStateKey, sortData);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem paramMenuItem) {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), titleText, R.dimen.titlebar_title_size, R.color.titlebar_text_color));
        // The refresh icon wired to onClickListener appears only for HK while sid index 22 is off;
        // otherwise a search view is shown.
        titleBarStruct.setRightView((isHongKong && !HexinUtils.isSidIndexEnabled(22)) ? TitleBarViewBuilder.createRightTitleLayout(getContext(), R.drawable.hx_hangqing_hk_refresh_img, onClickListener) : TitleBarViewBuilder.createSearchTitleView(getContext()));
        return titleBarStruct;
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only a view with id title_bar_right1 reacts: it re-sends the request, then clears
            // the refresh flag.
            switch (v.getId()) {
                case R.id.title_bar_right1:
                    request();
                    RequestUtils.setRefreshFlag(false);
                    break;
            }

        }
    };

    @Override
    public void onForeground() {
        // Column widths are read again before the parent's foreground handling.
        super.reobtainColumnWidth();
        super.onForeground();
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    /**
     * Two lines of key=value text stored with each sort state.
     */
    public static final String SORT_DATA_FORMAT = "sortorder=%d\nsortid=%d";
    public static final int DEFAULT_SORT_ORDER = 0;
    public static final int DEFAULT_SORT_ID = 34822;
    public static final int REQUEST_ROW_COUNT = 50;
}
