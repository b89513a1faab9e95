/*
 * Drives a sortable market quote table with movable columns, whose columns, headers, data type and
 * sort request change with the selected list ID (ctrlId) and the current page ID. Runtime
 * parameters or the saved list state pick ctrlId. updateColumnsForCtrl, resolveFrameType and
 * applyDefaultSort then rewrite the shared columnIds, tableNames and dataType fields, which
 * getBaseDataCollect packs for the parent class. Sort state is kept per ctrlId through
 * addDefaultSortData and setSortData, with request text built from the two format strings. Tapping
 * a stock records the click, sends a table request and opens the stock frame 500 ms later, and
 * ctrlId also selects the analytics IDs sent on foreground and on item clicks.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class HangQingMarketTable extends HangQingColumnDraggableTable implements ComponentContainer {
    /**
     * Values 1 to 8 of these constants are the same values applyDefaultSort switches on for
     * defaultSortMode.
     */
    public static final int DIEFU = 2;


    public static final int ZHANGFU = 1;
    public static final int KSZF = 3;
    public static final int HSL = 4;

    public static final int LB = 5;
    public static final int CJE = 6;
    public static final int DDJL = 7;
    public static final int ZLJLR = 8;
    /**
     * Start row and row count passed to getRequestText by requestTableData.
     */
    public static final int REQUEST_START_INDEX = 50;
    public static final int REQUEST_COUNT = 100;
    /**
     * Filled by String.format in the order sort type, sort column ID, then the tab's sortId from
     * getTabSortId; for example type 0, column 34818 and a tab sortId of 3 give
     * "sortorder=0\nsortid=34818\nmarketId=3".
     */
    public static final String SORT_FORMAT_WITH_MARKET = "sortorder=%s\nsortid=%s\nmarketId=%s";//请求格式
    /**
     * Used instead when ctrlId is 5058, so that list's requests carry no market line.
     */
    public static final String SORT_FORMAT = "sortorder=%s\nsortid=%s";//请求格式
    /**
     * Static and shared by all instances; in order, its entries are the column IDs
     * applyDefaultSort sorts by for modes 1 to 8, mode n matching entry n-1, though that method
     * writes the IDs as literals.
     */
    public static List<Integer> defaultSortIds;//默认的排序ID;

    static {
        defaultSortIds = new ArrayList<>();
        defaultSortIds.add(34818);
        defaultSortIds.add(34818);
        defaultSortIds.add(48);
        defaultSortIds.add(34312);
        defaultSortIds.add(34311);
        defaultSortIds.add(19);
        defaultSortIds.add(34370);
        defaultSortIds.add(34391);
    }

    /**
     * 默认沪深综合页面的列ID
     */
    public int[] defaultColumnIds = {55, 10, 34818, 34387, 34312, 34311, 34370, 34391, 34819, 48, 34304,
            34305, 34306, 34307, 19, 13, 49, 4, 34338, 34393};
    /**
     * 基金页面的列ID
     */
    public int[] jjColumnIds = {55, 10, 34818, 34387, 34312, 34311, 34819, 48, 34304,
            34305, 34306, 34307, 19, 13, 49, 4, 34338, 34393};

    /**
     * Column set for ctrlIds 5053 and 4067; being static it is shared by all instances, and
     * moveColumnToFront replaces columnIds with a copy rather than reordering this array.
     */
    public static final int[] kcbColumnIds = {55, 10, 34818, 34387, 34312, 34311, 34819,
            48, 34370, 34391, 34304, 34305, 34306, 34307, 19, 13, 49, 4, 34338, 34393};
    /**
     * Column set applied for ctrlId 6628 and for pages 2462 and 2463.
     */
    public int[] bjsColumnIds = {55, 10, 34818, 34387, 34312, 34311, 34819, 48, 34304,
            34305, 34306, 34307, 19, 13, 49, 4, 34338, 34393};


    /**
     * CDR 页面的列ID
     */
    public int cdrColumnIds[] = {55, 10, 33001, 34387, 19, 13, 34312, 34311, 48, 34305, 34306,
            34307, 4, 34338, 34393};

    /**
     * Static, so a sort mode chosen by one instance is seen by all; -1 matches no case in
     * applyDefaultSort and so applies no default sort.
     */
    public static int defaultSortMode = -1;
    /**
     * When false, the next setSortData call only sets it back to true and stores nothing;
     * initSortMode clears it.
     */
    public boolean sortInitialized = true;
    public String tableNames[] = null;
    /**
     * Starts as this instance's defaultColumnIds, which is non-null here only because that field
     * is declared and initialised above this one.
     */
    public int columnIds[] = defaultColumnIds;
    /**
     * -1 means no list chosen yet; parseRuntimeParam, initSortMode and initLandScapeAttr then fall
     * back to getSavedCtrlid.
     */
    public int ctrlId = -1;
    public int dataType = 1282;
    /**
     * Set by resolveFrameType together with currentFrameId; when no current page is available both
     * keep their previous values, 0 on a new instance.
     */
    public int frameType;
    /**
     * Click position, target frame and stock are saved by performOnItemClickGG and read later by
     * openStockFrame.
     */
    public int clickPosition;
    public int clickFrameId;
    public EQBasicStockInfo clickStockInfo;

    public String title = null;

    /**
     * One entry of the hangqing_page_market array as split by parseTabs.
     */
    public class TabInfo {
        public String name;
        public int ctrlId;
        public int sortId;
    }

    /**
     * Null when the one-argument constructor is used, in which case getTabName and getTabSortId
     * return null and -1.
     */
    public ArrayList<TabInfo> tabs;

    public int currentFrameId;

    /**
     * Loads the landscape headers and the tab list from resources; the one-argument constructor
     * below does neither, leaving tableNames and tabs null.
     */
    public HangQingMarketTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.marker_order_landscape_tablenames);
        tabs = parseTabs(getContext().getResources().getStringArray(R.array.hangqing_page_market));
    }

    public HangQingMarketTable(Context context) {
        super(context);
    }


    /**
     * Overrides frame type, frame ID and, for pages 2462 and 2463, the list, data type and columns
     * from the current page ID; pages 2198 and 2240 both map to frame 2240, 2203 and 2214 both map
     * to 2203, and with no UI manager or current page nothing changes.
     */
    private void resolveFrameType() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            int pageId = uiManager.getCurrentPage().getId();
            switch (pageId) {
                case 2198:
                case 2240:
                    frameType = 3;
                    currentFrameId = 2240;
                    break;
                case 2203:
                case 2214:
                    frameType = 1;
                    currentFrameId = 2203;
                    break;
                case 2462:
                    frameType = 1;
                    ctrlId = 6628;
                    dataType = 1282;
                    currentFrameId = 2462;
                    columnIds = bjsColumnIds;
                    tableNames = getContext().getResources().getStringArray(R.array.cbond_bjs_table_header_new);
                    break;
                case 2463:
                    frameType = 3;
                    ctrlId = 6628;
                    dataType = 1282;
                    currentFrameId = 2463;
                    columnIds = bjsColumnIds;
                    tableNames = getContext().getResources().getStringArray(R.array.cbond_bjs_table_header_new);
                    break;
                // Any other page keeps frameType as it was and uses its own ID as the frame ID.
                default:
                    currentFrameId = pageId;
                    break;
            }
        }
    }

    /**
     * Both overrides here only delegate to the parent class.
     */
    @Override
    public void dataSetChanged(int ctrlSortId, int defaultSortId) {
        super.dataSetChanged(ctrlSortId, defaultSortId);
    }

    @Override
    public void doAfterReceiveData(StuffBaseStruct stuffBaseStruct) {
        super.doAfterReceiveData(stuffBaseStruct);
    }

    /**
     * Each string is expected as name:ctrlId:sortId, so "A:4059:1" yields name A, ctrlId 4059 and
     * sortId 1. Returns null for a null or empty array, not an empty list.
     */
    public final ArrayList<TabInfo> parseTabs(String[] names) {
        ArrayList<TabInfo> tabs = new ArrayList<>();
        if (names == null || names.length == 0) {
            return null;
        }
        tabs.clear();
        for (int i = 0; i < names.length; i++) {
            TabInfo info = new TabInfo();
            String[] s = names[i].split(":");
            // An entry without exactly three parts is still added, with a null name and zero IDs.
            if (s == null || s.length != 3) {
            } else {
                info.name = s[0];
                // If the ctrlId part fails to parse, both IDs stay 0; if only the sortId part
                // fails, ctrlId is kept and sortId stays 0.
                try {
                    info.ctrlId = Integer.parseInt(s[1]);
                    info.sortId = Integer.parseInt(s[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tabs.add(info);
        }
        return tabs;
    }

    /**
     * Linear search returning the name of the first tab whose ctrlId matches, or null; callers
     * store the result as the title.
     */
    private String getTabName(int ctrlId) {
        if (tabs != null && tabs.size() > 0) {
            for (TabInfo info : tabs) {
                if (ctrlId == info.ctrlId) {
                    return info.name;
                }
            }
        }
        return null;
    }


    /**
     * Same search as getTabName but returning the tab's sortId, or -1; the result fills the
     * marketId line of the sort request.
     */
    public final int getTabSortId(int ctrlId) {
        if (tabs != null && tabs.size() > 0) {
            for (TabInfo info : tabs) {
                if (ctrlId == info.ctrlId) {
                    return info.sortId;
                }
            }
        }
        return -1;
    }

    /**
     * Runs resolveFrameType first so that page-specific overrides of ctrlId, columns and headers
     * are in place before they are packed, then makes sure a sort entry exists for ctrlId.
     */
    @Override
    public BaseDataCollect getBaseDataCollect() {
        resolveFrameType();
        addDefaultSortData(34818, 0);
        String format = null;
        if (ctrlId == 5058) {
            format = SORT_FORMAT;
        } else {
            format = SORT_FORMAT_WITH_MARKET;
        }
        BaseDataCollect baseDataCollect = new BaseDataCollect(ctrlId, dataType, currentFrameId, frameType, columnIds, tableNames, format);
        return baseDataCollect;
    }

    /**
     * Value type 40 carries a new ctrlId as an Integer; any other parameter keeps the current
     * ctrlId or, if none is set, loads the saved one. initSortMode then refines the mode, the
     * columns and title are set for ctrlId, and applyDefaultSort applies the mode.
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        int type = eqParam.getValueType();
        // Reset on every call so that a mode left by an earlier list does not carry over to a list
        // that is not sortable.
        defaultSortMode = -1;
        if (type == 40) {
            ctrlId = ((Integer) eqParam.getValue()).intValue();
            defaultSortMode = isSortableCtrl(ctrlId) ? HQRuntimeData.getInstance().getHushenMarketSortId() : defaultSortMode;
        } else {
            if (ctrlId == -1) {
                ctrlId = getSavedCtrlid();
            }
        }
        initSortMode();
        Logger.debug("AM_HQ_TABLE", "HangQingMarketTable_parseRuntimeParam(): mDefaultSort = " + defaultSortMode + ", mCtrlId = " + ctrlId);
        updateColumnsForCtrl(ctrlId);
        title = getTabName(ctrlId);
        applyDefaultSort();
    }


    /**
     * Only on type-one pages: ensures ctrlId is set, takes the stored market sort mode for
     * sortable lists and clears sortInitialized. As a result, the setSortData call reached from
     * applyDefaultSort right after stores nothing, while the column changes in that method still
     * happen.
     */
    public final void initSortMode() {
        if (!HqCoreUtils.isPageTypeOne()) {
            return;
        }
        if (ctrlId == -1) {
            ctrlId = getSavedCtrlid();
        }
        if (isSortableCtrl(ctrlId)) {
            defaultSortMode = HQRuntimeData.getInstance().getHushenMarketSortId();
        }
        sortInitialized = false;
    }


    /**
     * Acts only when no ctrlId has been chosen yet, so a list picked through parseRuntimeParam is
     * left unchanged.
     */
    @Override
    public void initLandScapeAttr() {
        if (ctrlId == -1) {
            ctrlId = getSavedCtrlid();
            title = getTabName(ctrlId);
            updateColumnsForCtrl(ctrlId);
        }
    }

    /**
     * ctrlIds not listed here leave columnIds, tableNames and dataType as they were, as 5051 does
     * explicitly; the first group of ten IDs switches columns and headers but keeps dataType.
     */
    public final void updateColumnsForCtrl(int ctrlid) {
        if (ctrlid == 4073 || ctrlid == 4074 || ctrlid == 4075 || ctrlid == 4070 || ctrlid == 4071 || ctrlid == 4072
                || ctrlid == 5055 || ctrlid == 4110 || ctrlid == 4111 || ctrlid == 5054) {
            columnIds = jjColumnIds;
            tableNames = getResources().getStringArray(R.array.marker_order_jj_tablenames);
        } else if (ctrlid == 5050) {
            dataType = 4044;
        } else if (ctrlid == 5051) {
            // 保持当前的列设置
        } else if (ctrlid == 5052) {
            dataType = 4047;
            tableNames = getResources().getStringArray(R.array.marker_order_cdr_tablenames);
            columnIds = getResources().getIntArray(R.array.marker_order_cdr_tableids);
            // This is the only branch that disables sorting on some columns.
            setDisableSortIds(getResources().getIntArray(R.array.hangqingmarket_hlt_disable_sort_ids));
        } else if (ctrlid == 5053) {
            dataType = 1282;
            tableNames = getResources().getStringArray(R.array.kcb_order_landscape_tablenames);
            columnIds = kcbColumnIds;
        } else if (ctrlid == 4067) {
            tableNames = getResources().getStringArray(R.array.kcb_order_landscape_tablenames);
            columnIds = kcbColumnIds;
        } else if (ctrlid == 5056) {
            tableNames = getResources().getStringArray(R.array.marker_order_bsj_ysg_tablenames);
            columnIds = getResources().getIntArray(R.array.marker_order_bjs_ysg_tableids);
        } else if (ctrlid == 6628) {
            dataType = 1282;
            columnIds = bjsColumnIds;
            tableNames = getContext().getResources().getStringArray(R.array.cbond_bjs_table_header_new);
        } else if (ctrlid == 5058) {
            dataType = 4111;
            columnIds = cdrColumnIds;
            tableNames = getContext().getResources().getStringArray(R.array.all_cdr_table_header);
        }
    }

    /**
     * Only these three lists honour the stored default sort mode in initSortMode,
     * parseRuntimeParam and applyDefaultSort.
     */
    public final boolean isSortableCtrl(int paramCtrlId) {
        return paramCtrlId == 4059 || paramCtrlId == 5053 || paramCtrlId == 4067;
    }

    /**
     * Returns the ctrlId from the saved list state, or 4059 when none has been saved.
     */
    private int getSavedCtrlid() {
        int defaultCtrlId = 4059; // 没有保存的列表状态时使用的默认控件ID
        ListStateStruct listState = HQRuntimeData.getInstance().getHangQingListState();
        if (listState != null) {
            defaultCtrlId = listState.ctrlId;
        }
        return defaultCtrlId;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * Modes 1 and 2 sort column 34818 with sort type 0 and 1, and reset to the landscape columns
     * only for list 4059. Modes 3 to 8 always reset the columns, sort the mode's column with type
     * 0 and move that column to index 2.
     */
    public void applyDefaultSort() {
        if (isSortableCtrl(ctrlId)) {
            switch (defaultSortMode) {
                case 1: {
                    setSortData(34818, 0);
                    if (ctrlId == 4059) {
                        resetLandscapeColumns();
                    }
                }
                break;
                case 2: {
                    setSortData(34818, 1);
                    if (ctrlId == 4059) {
                        resetLandscapeColumns();
                    }
                }
                break;
                case 3: {
                    setSortData(48, 0);
                    resetLandscapeColumns();
                    // With defaultColumnIds, column 48 is found at index 9, and after the move the
                    // order starts 55, 10, 48, 34818, 34387.
                    int moveIdx = indexOfColumn(48);
                    moveColumnToFront(moveIdx);
                }
                break;
                case 4: {
                    setSortData(34312, 0);
                    resetLandscapeColumns();
                    int moveIdx = indexOfColumn(34312);
                    moveColumnToFront(moveIdx);
                }
                break;
                case 5: {
                    setSortData(34311, 0);
                    resetLandscapeColumns();
                    int moveIdx = indexOfColumn(34311);
                    moveColumnToFront(moveIdx);
                }
                break;
                case 6: {
                    setSortData(19, 0);
                    resetLandscapeColumns();
                    int moveIdx = indexOfColumn(19);
                    moveColumnToFront(moveIdx);
                }
                break;
                case 7: {
                    setSortData(34370, 0);
                    resetLandscapeColumns();
                    int moveIdx = indexOfColumn(34370);
                    moveColumnToFront(moveIdx);
                }
                break;
                case 8: {
                    setSortData(34391, 0);
                    resetLandscapeColumns();
                    int moveIdx = indexOfColumn(34391);
                    moveColumnToFront(moveIdx);
                }
                break;
                default:
                    break;
            }
        } else {
            // Lists that are not sortable clear the inherited listCounter instead of applying a
            // sort.
            listCounter = null;
        }
    }


    public final void resetLandscapeColumns() {
        tableNames = getResources().getStringArray(R.array.marker_order_landscape_tablenames);
        columnIds = defaultColumnIds;
    }

    /**
     * Asks for 100 rows starting at row 50 with the current request text, sent to the frame
     * recorded in mBaseDataCollect.
     */
    public void requestTableData() {
        String requestText = getRequestText(false, false, REQUEST_START_INDEX, REQUEST_COUNT);
        RequestUtils.sendDefaultRequest(mBaseDataCollect.frameId, 1207, getInstanceId(), requestText);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    /**
     * Null stock infos are ignored. The frame opens 500 ms later on mHandler and reads the click
     * fields only then, so after a second click within that window both posted runs open the later
     * stock.
     */
    @Override
    public void performOnItemClickGG(int position, int frameid, View view, EQBasicStockInfo stockInfo) {
        if (stockInfo == null)
            return;
        clickPosition = position;
        clickFrameId = frameid;
        clickStockInfo = stockInfo;
        requestTableData();
        mHandler.postDelayed(delayedOpenRunnable, 500);
    }

    /**
     * Only the 5058 list adds extra request lines; null means none.
     */
    @Override
    public String getExtrRequestStr(boolean isDefault) {
        if (ctrlId == 5058) {             // CDR 列表
            return "sortname=all\nsorttype=cdr\npush=1";
        }
        return null;
    }

    @Override
    public void onForeground() {
        super.onForeground();
        reportOtherEvent();
    }

    /**
     * Sends a page-view event whose ID depends on ctrlId; lists not named here, including 4059,
     * send nothing.
     */
    public final void reportOtherEvent() {
        if (ctrlId == 4073) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_1", "行情-其他");
        } else if (ctrlId == 4074) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_2", "行情-其他");
        } else if (ctrlId == 4075) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_3", "行情-其他");
        } else if (ctrlId == 4110) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_4", "行情-其他");
        } else if (ctrlId == 4111) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_5", "行情-其他");
        } else if (ctrlId == 5054) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_6", "行情-其他");
        } else if (ctrlId == 5055) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_3_7", "行情-其他");
        } else if (ctrlId == 4060) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_1", "行情-其他");
        } else if (ctrlId == 4061) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_2", "行情-其他");
        } else if (ctrlId == 4062) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_3", "行情-其他");
        } else if (ctrlId == 4063) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_4", "行情-其他");
        } else if (ctrlId == 4067) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_6", "行情-其他");
        } else if (ctrlId == 5053) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_7", "行情-其他");
        } else if (ctrlId == 4065) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_11", "行情-其他");
        } else if (ctrlId == 4064) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_12", "行情-其他");
        } else if (ctrlId == 4070) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_5_1", "行情-其他");
        } else if (ctrlId == 4071) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_5_2", "行情-其他");
        } else if (ctrlId == 4072) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_5_3", "行情-其他");
        }
    }

    /**
     * Button-click counterpart of reportOtherEvent, with the same ctrlId mapping and an extra _1
     * suffix; it reads stockInfo.mStockName, so stockInfo must not be null for the listed lists.
     */
    @Override
    public void handleUmsEventInfo(EQBasicStockInfo stockInfo, int frameid) {
        if (ctrlId == 4073) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_1_1", stockInfo.mStockName);
        } else if (ctrlId == 4074) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_2_1", stockInfo.mStockName);
        } else if (ctrlId == 4075) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_3_1", stockInfo.mStockName);
        } else if (ctrlId == 4110) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_4_1", stockInfo.mStockName);
        } else if (ctrlId == 4111) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_5_1", stockInfo.mStockName);
        } else if (ctrlId == 5054) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_6_1", stockInfo.mStockName);
        } else if (ctrlId == 5055) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_3_7_1", stockInfo.mStockName);
        } else if (ctrlId == 4060) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_1_1", stockInfo.mStockName);
        } else if (ctrlId == 4061) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_2_1", stockInfo.mStockName);
        } else if (ctrlId == 4062) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_3_1", stockInfo.mStockName);
        } else if (ctrlId == 4063) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_4_1", stockInfo.mStockName);
        } else if (ctrlId == 4067) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_6_1", stockInfo.mStockName);
        } else if (ctrlId == 5053) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_7_1", stockInfo.mStockName);
        } else if (ctrlId == 4065) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_11_1", stockInfo.mStockName);
        } else if (ctrlId == 4064) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_12_1", stockInfo.mStockName);
        } else if (ctrlId == 4070) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_5_1_1", stockInfo.mStockName);
        } else if (ctrlId == 4071) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_5_2_1", stockInfo.mStockName);
        } else if (ctrlId == 4072) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_5_3_1", stockInfo.mStockName);
        }
    }

    /**
     * Creates a sort entry for ctrlId only if none exists, so a sort already stored for that list
     * is kept. The request string always names column 34818 with order 0, whatever sortId and
     * sortType are passed.
     */
    private void addDefaultSortData(int sortId, int sortType) {
        SortItemDataState currentSortItemDataState = this.getSortStateData(ctrlId);
        if (currentSortItemDataState == null) {
            int tabSortId = getTabSortId(ctrlId);
            String requestStr = String.format(SORT_FORMAT_WITH_MARKET, 0, 34818, tabSortId);
            currentSortItemDataState = new SortItemDataState(sortType, sortId, null, requestStr, tabSortId);
            this.addFrameSortData(ctrlId, currentSortItemDataState);
        }
    }

    /**
     * Creates the sort entry for ctrlId, or updates the existing one in place with an empty string
     * as its third value.
     */
    private void setSortData(int sortId, int sortType) {
        if (!sortInitialized) {
            sortInitialized = true;
            return;
        }
        SortItemDataState currentSortItemDataState = this.getSortStateData(ctrlId);
        int tabSortId = getTabSortId(ctrlId);
        String req = SORT_FORMAT_WITH_MARKET;
        String requestStr;
        // For 5058 the request omits the market line, though a newly created entry still records
        // tabSortId.
        if (ctrlId == 5058) {
            req = SORT_FORMAT;
            requestStr = String.format(req, sortType, sortId);
        } else {
            requestStr = String.format(req, sortType, sortId, tabSortId);
        }
        if (currentSortItemDataState == null) {
            currentSortItemDataState = new SortItemDataState(sortType, sortId, null,
                    requestStr, tabSortId);
            this.addFrameSortData(ctrlId, currentSortItemDataState);
        } else {
            currentSortItemDataState.update(sortType, sortId, "", requestStr);
        }
    }

    public Runnable delayedOpenRunnable = new Runnable() {
        @Override
        public void run() {
            openStockFrame();
        }
    };

    /**
     * Saves the list position with model before jumping, then builds a goto action to the clicked
     * frame carrying the stock's market (null if there is no stock) and a parameter dispatched to
     * all receivers.
     */
    public final void openStockFrame() {
        saveStockListStruct(clickPosition, model);
        EQAction action = new EQGotoUnknownFrameAction(1, clickFrameId, (byte) 1, clickStockInfo != null ? clickStockInfo.mMarket : null);
        EQGotoParam param = new EQGotoParam(1, clickStockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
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

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), getTitle(), R.dimen.titlebar_title_size, R.color.titlebar_text_color));
        titleBarStruct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return titleBarStruct;
    }

    /**
     * On pages 2325, 2326, 2462 and 2463 the title field is overwritten with the R.string.bjs
     * text, and that value stays in the field for later calls; elsewhere the title last set from
     * getTabName is returned, possibly null.
     */
    public String getTitle() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            int pageId = uiManager.getCurrentPage().getId();
            switch (pageId) {
                case 2325:
                case 2326:
                case 2462:
                case 2463:
                    title = getContext().getResources().getString(R.string.bjs);
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Position of the first matching column ID, or -1 when the ID is absent or columnIds is null.
     */
    public final int indexOfColumn(int columnId) {
        if (columnIds == null)
            return -1;
        int idx = 0;
        for (int id : columnIds) {
            if (id == columnId)
                return idx;
            idx++;
        }
        return -1;
    }

    /**
     * Moves the entry at srcIdx to index 2 in both columnIds and tableNames, shifting the entries
     * from index 2 to srcIdx-1 one place right; an index out of range for either array does
     * nothing.
     */
    private void moveColumnToFront(int srcIdx) {
        if (tableNames == null || srcIdx < 0 || srcIdx >= columnIds.length || srcIdx >= tableNames.length)
            return;

        // 把src 插入到第2位
        final int toIdx = 2;
        // Works on a copy so that the shared array columnIds may point to, such as
        // defaultColumnIds or the static kcbColumnIds, keeps its order.
        int idArray[] = new int[columnIds.length];
        System.arraycopy(columnIds, 0, idArray, 0, idArray.length);

        int id = idArray[srcIdx];

        // For srcIdx 9, seven entries at indices 2 to 8 shift to 3 to 9, overwriting the moved
        // value, which was saved beforehand.
        int copyCount = srcIdx - toIdx;// 中间有几个需要往后移
        System.arraycopy(idArray, toIdx, idArray, toIdx + 1, copyCount);
        idArray[toIdx] = id;
        columnIds = idArray;

        // tableNames is shifted in place rather than copied; resetLandscapeColumns reloads it from
        // resources before each move in applyDefaultSort.
        String tabName = tableNames[srcIdx];
        System.arraycopy(tableNames, toIdx, tableNames, toIdx + 1, copyCount);
        tableNames[toIdx] = tabName;
    }

}
