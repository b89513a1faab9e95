/*
 * A sortable table for Hong Kong and US boards whose market, sort order, title and column layout
 * are chosen by a goto parameter. parseRuntimeParam applies that parameter: it sets market and
 * sort type, picks a sort frame and title by looking up the market id and sort type joined as a
 * string, stores the sort state, then loads column names and recomputes widths. getBaseDataCollect
 * later picks column ids and a data id from resources by market, with market 36 getting the US ETF
 * set and all others the HK set. The title bar shows a refresh button for HK boards and a search
 * view otherwise.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQHangqingGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 港股、美股table
 */
public class HangQingHKTable extends HangQingColumnDraggableTable
implements ComponentContainer{
    // 默认排序规则
    public static final int SORT_ORDER_DESC = 1;
    
    // 升序排列
    public static final int SORT_ORDER_ASC = 0;
    
    public static final int SORT_ID_DEFAULT = 34818;
    
    public static final String MARKET_TAG = "shu";
    
    public static final int DEFAULT_ROW_COUNT = 30;

    public static final int TYPE_CODE_1 = 1;
    public static final int TYPE_CODE_2 = 2;
    public static final int TYPE_CODE_3 = 3;
    public static final int TYPE_CODE_4 = 4;
    public static final int TYPE_CODE_5 = 5;
    public static final int TYPE_CODE_6 = 6;
    public static final int TYPE_CODE_7 = 7;
    
    /**
     * Source of the string arrays read in loadColumnNames.
     */
    public Context appContext;
    
    // 港股板块
    public static Map<String,String> hkBoardNames = new HashMap<String,String>();
    static {
        // Keys are the market id followed by the sort type, as applyGotoParam builds them: market
        // 24 with sort type 0 gives "240".
        hkBoardNames.put("240","港股主板");
        hkBoardNames.put("270","港股创业板");
    }
    // 美股板块
    public static Map<String,String> hotBoardNames = new HashMap<String,String>();
    static {
        // Same key scheme: "350" and "351" are market 35 with sort types 0 and 1.
        hotBoardNames.put("330","热点美股");
        hotBoardNames.put("340","热点中概股");
        hotBoardNames.put("360","热点ETF");
        hotBoardNames.put("350","中概股涨幅榜");
        hotBoardNames.put("351","中概股跌幅榜");
    }
    // 板块对应的类型码
    public static Map<String,Integer> boardTypeCodes = new HashMap<String,Integer>();
    static {
        // Maps the same board keys to the TYPE_CODE constants.
        boardTypeCodes.put("240",TYPE_CODE_1);
        boardTypeCodes.put("270",TYPE_CODE_2);
        boardTypeCodes.put("330",TYPE_CODE_3);
        boardTypeCodes.put("340",TYPE_CODE_4);
        boardTypeCodes.put("350",TYPE_CODE_5);
        boardTypeCodes.put("351",TYPE_CODE_6);
        boardTypeCodes.put("360",TYPE_CODE_7);
    }
    /*要请求的列id*/
    public int[][] columnIdsByMarket = new int[][] { { 55, 10, 34818, 34307, 4, 34338, 34393 },
            { 55, 10, 34818, 4, 34338, 34393 } };

    /*弹出table的columnid*/
    public String[] columnNames = null;

    /*要排序的frameid*/
    public int sortFrameId = 0x0FEF;

    /*要请求的frameid*/
    public int frameId = 0x0943;

    /*要排序的dataid*/
    public int[] dataIds = new int[] { 21208, 1282 };
    
    // 默认排序规则
    public int defaultSortOrder = SORT_ORDER_DESC;
    
    /*标题*/
    public String titleText = "";
    /**
     * 港股-主板 港股-创业板
     * 美股-ETF 热点相关
     */
    public String[] defaultTitles = { "港股","美股"};
    
    /*排序请求格式化字符串*/
    public static String sortRequestFormat = "sortid=%s\nmarketId=%s";
    
    /*升降序请求格式化字符串*/
    public static String sortOrderRequestFormat = "sortorder=%s\nsortid=34818\nmarketId=%s";
    
    /*market id 港股市场*/
    public int marketId = 24;
    
    /**
     * Set from the goto parameter's sort type and used both in the board key and in the stored
     * sort state.
     */
    public int sortOrderValue = SORT_ORDER_ASC;
    
    /**
     * Becomes true only when an hkBoardNames key is applied; it switches the title bar's right
     * view to a refresh button.
     */
    public boolean showRefresh = false;

    public float lastTouchX = 0.0F;

    public float lastTouchY = 0.0F;

    public HangQingHKTable(Context context) {
        super(context);
        appContext = context;
    }

    public HangQingHKTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadColumnNames reads appContext, so every constructor sets it.
        appContext = context;
    }

    /**
     * 初始化排序状态
     */
    private void ensureSortState(int sortId, int sortOrder) {
        // Creates a sort state only when none exists for sortFrameId; an existing one, for
        // instance from setSortData, is left untouched, so the request built here always has
        // sortorder 0.
        SortItemDataState sortItemDataState = getSortStateData(sortFrameId);
        String request = "";
        if (sortItemDataState == null) {
            request = String.format(
                    "sortorder=0\nsortid=%1$d\nmarketId=%2$d", sortId,
                    marketId);
            sortItemDataState = new SortItemDataState(sortOrder, sortId, null,
                    request, marketId);
            addFrameSortData(sortFrameId, sortItemDataState);
        }
    }

    /**
     * 设置排序状态
     */
    private void setSortData(int sortId, int sortOrder) {
        SortItemDataState sortItemDataState = getSortStateData(sortFrameId);
        String request = "";
        // Unlike ensureSortState, the request carries the given order: sortOrder 1, sortId 34818,
        // marketId 35 gives sortorder=1, sortid=34818, marketId=35 on separate lines. An existing
        // state is updated in place with an empty string where a new one gets null.
        request = String.format("sortorder=%d\nsortid=%d\nmarketId=%s",
                sortOrder, sortId, marketId);
        if (sortItemDataState == null) {
            sortItemDataState = new SortItemDataState(sortOrder, sortId, null,
                    request, marketId);
            addFrameSortData(sortFrameId, sortItemDataState);
        } else {
            sortItemDataState.update(sortOrder, sortId, "",
                    request, marketId);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Adds a default sort state if parseRuntimeParam has not stored one for the current sort
        // frame.
        ensureSortState(SORT_ID_DEFAULT, sortOrderValue);
        int[] columnIds = null;
        int dataId = 0;
        // Market 36 takes the US ETF columns with data id 1282; every other market takes the HK
        // columns with 21208.
        if (marketId == 36) {
            columnIds = getResources().getIntArray(R.array.global_US_ETF_ids);
            dataId = dataIds[1];
        } else {
            columnIds = getResources().getIntArray(R.array.global_HK_ids);
            dataId = dataIds[0];
        }
        return new BaseDataCollect(sortFrameId, dataId, frameId, defaultSortOrder, columnIds,
                columnNames, sortRequestFormat);

    }

    @Override
    public String getExtrRequestStr(boolean luoji) {
        return null;
    }

    @Override
    public android.view.View getFooterView() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void parseRuntimeParam(EQParam eqparam) {
        // Other parameters are ignored entirely, leaving market, title and columns as they were.
        if (eqparam.getValueType() == 48
                && eqparam instanceof EQHangqingGotoParam) {
            EQHangqingGotoParam hqParam = (EQHangqingGotoParam) eqparam;
            // The goto parameter must be applied first because setSortData uses the new
            // sortFrameId and marketId; loadColumnNames must precede updateColumnWidth, which
            // counts the loaded names.
            applyGotoParam(hqParam);
            initColumnWidth();
            setSortData(SORT_ID_DEFAULT, sortOrderValue);
            loadColumnNames();
            updateColumnWidth();
        }
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqbasicstockinfo, int i) {
    }
    
    /**
     * 非固定列的列数
     */
    private int getColumnNumberWithoutFixColumn() {
        // The first column is the fixed one; with null names the count is 0, which makes
        // updateColumnWidth skip its division.
        int columnNumber = 0;
        if (columnNames != null) {
            columnNumber = columnNames.length - 1;
        }
        return columnNumber;
    }
    
    public void updateColumnWidth() {
        // For market 36 the fixed column takes half the screen and the rest share the other half:
        // width 1080 with five names gives 540 for the fixed column and (1080-540)/4 = 135 for
        // each other column. These are static fields, shared by every table of that class.
        if (marketId == 36) {
            int w = ScreenUtils.getScreenWidth();
            int column = getColumnNumberWithoutFixColumn();
            if (column != 0) {
                ColumnDraggableTable.mColumnFixWidth = w / 2;
                ColumnDraggableTable.mColumnWidth = (w - mColumnFixWidth)
                        / column;
            }
        } else {
            super.reobtainColumnWidth();
        }
    }
    
    /**
     * 根据传递过来的参数加载不同表头
     */
    public final void loadColumnNames() {
        if (marketId == 36) {
            columnNames = appContext.getResources().getStringArray(R.array.global_US_ETF);
        } else {
            columnNames = appContext.getResources().getStringArray(R.array.global_HK);
        }
    }
    
    /**
     * 根据跳转参数设置市场、排序方式和标题
     */
    public final void applyGotoParam(EQHangqingGotoParam hqParam){
        if (hqParam != null) {
            // The parameter's value must be an Integer market id; the sort type is taken as is.
            int _marketId = (Integer) hqParam.getValue();
            sortOrderValue = hqParam.getSortType();
            marketId = _marketId;
            String inputVal = _marketId +""+sortOrderValue ;
            // A key in neither map leaves sortFrameId, showRefresh and titleText as before, while
            // market and sort order still change.
            if (hkBoardNames.containsKey(inputVal)) {
                sortFrameId = 0x0FEF;
                showRefresh = true;
                titleText = hkBoardNames.get(inputVal);
                // An empty map value falls back to the default title for its group.
                if ("".equals(titleText)) {
                    titleText = defaultTitles[0];
                }
            } else if (hotBoardNames.containsKey(inputVal)) {
                sortFrameId = 0x0FF0;
                showRefresh = false;
                titleText = hotBoardNames.get(inputVal);
                if ("".equals(titleText)) {
                    titleText = defaultTitles[1];
                }
            }
        }
    }

    @Override
    public void onComponentContainerForeground() {
        // Column names and widths are redone on each return to the foreground.
        loadColumnNames();
        updateColumnWidth();
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        final TitleBarStruct titleStruct = new TitleBarStruct();// titlebar
        titleStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), titleText, R.dimen.titlebar_title_size, R.color.titlebar_text_color));
        if (showRefresh) { 
            View rightView = TitleBarViewBuilder.createRightTitleLayout(getContext(), R.drawable.hx_hangqing_hk_refresh_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh requests the table again and then sends a background request.
                    if (v.getId() == R.id.title_bar_right1) {
                        request();
                        RequestUtils.sendBackgroundRequest(false);
                    }
                }
            });
            titleStruct.setRightView(rightView);
        } else {
            // 默认跳转搜索界面
            View rightView = TitleBarViewBuilder.createSearchTitleView(getContext());
            titleStruct.setRightView(rightView);
        }
        return titleStruct;
    }
}
