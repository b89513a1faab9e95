/*
 * Shows a sortable, column-draggable quote list for a family of page ids, picking the column set,
 * titles, control id and initial sort from the page id. The page id comes from parseRuntimeParam
 * or, in landscape, from saved list state. Both paths take the title from parsed tab entries and
 * apply a one-shot sort mode held in the static sSortMode, which is reset to 0 after use.
 * getBaseDataCollect then maps the page id to mCtrlId and the request settings. A row tap requests
 * a larger range and opens the stock detail when a response with at least FULL_PAGE_COUNT rows
 * arrives or after a 500 ms fallback, whichever comes first.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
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
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;

/**
 * 新三板行情列表
 */
public class HangQingXinSanBanTable extends HangQingColumnDraggableTable implements
        ComponentContainer {
    /**
     * Modes read by applySortSettings: the first sorts by column 34818 with order 0, the second
     * with order 1, and the third by column 19 with order 0 while moving that column to third
     * place.
     */
    public static final int SORT_MODE_FIRST = 1;

    public static final int SORT_MODE_SECOND = 2;

    public static final int SORT_MODE_THIRD = 3;

    public static final int FULL_PAGE_COUNT = 100;

    public static final int PAGE_SIZE = 50;
    /**
     * Filled with the sort order first and the sort id second, e.g. (1, 34818) gives
     * "sortorder=1\nsortid=34818".
     */
    public static String SORT_FORMAT = "sortorder=%s\nsortid=%s";
    /**
     * Static, so a mode set for one page is seen by every instance until applySortSettings resets
     * it.
     */
    public static int sSortMode = SORT_MODE_FIRST;
    public String mExtrRequestStr;
    public String mTitle = null;
    public final int[] mDefaultColumnIds = {55, 10, 34818, 34821, 48, 13, 34312, 49, 34304, 34305, 34819, 19, 34307,
            34306, 4, 34338, 34393};
    public final int[] mGuzhuanColumnIds = {55, 10, 34818, 34821, 48, 13, 34312, 34311, 49, 34304, 34305, 34819, 19,
            34307, 34306, 4, 34338, 34393};
    public final int[] mZhishuColumnIds = {55, 10, 34818, 34821, 34311, 6, 34819, 19, 13, 4, 34338};
    public String[] mTableNames = null;

    public class TableEntry {
        public String name;
        public int ctrlId;
        public int sortType;
    }
    /**
     * Refers to the chosen array itself, so swapColumnToFront reorders that array in place and
     * swapping the same index twice restores the order.
     */
    public int[] mColumnIds = mDefaultColumnIds;
    public int mPageType;
    public int mPageId = 5001;
    public int mAlternativePageId = 2590;
    public int mCtrlId = 1529;
    public int mClickPosition;
    public int mClickFrameId;
    public EQBasicStockInfo mClickStockInfo;
    /**
     * True from a tap until gotoStockDetail runs; tells doAfterReceiveData that a jump is pending.
     */
    private boolean mWaitingFullData;
    /**
     * Fallback that opens the stock detail if enough rows have not arrived within the delay set on
     * tap.
     */
    public Runnable mDelayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            gotoStockDetail();
        }
    };
    public ArrayList<TableEntry> mTabEntries;

    public HangQingXinSanBanTable(Context context) {
        super(context);
    }

    public HangQingXinSanBanTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bool resource picks both the names array and the longer column list, keeping the two
        // in step.
        if (getResources().getBoolean(R.bool.zxqygz_support_guzhuanxingui)) {
            mTableNames = context.getResources().getStringArray(R.array.marker_order_xsb_tablenames_new);
            mColumnIds = mGuzhuanColumnIds;
        } else {
            mTableNames = context.getResources().getStringArray(R.array.marker_order_xsb_tablenames);
        }
        // Each string in the array is expected as name:id:sortType.
        mTabEntries = parseTabEntries(getContext().getResources().getStringArray(R.array.xinsanban_page_market));
    }

    @Override
    public void doAfterReceiveData(StuffBaseStruct responseObj) {
        super.doAfterReceiveData(responseObj);
        // The delayed task is removed first so the jump runs once, and gotoStockDetail clears the
        // flag so later responses do not jump again.
        if (mWaitingFullData && model.totalSize >= FULL_PAGE_COUNT) {
            mHandler.removeCallbacks(mDelayedRefreshTask);
            gotoStockDetail();
        }
    }

    // 将指定列与第3列交换位置
    private void swapColumnToFront(int index){
        // Skips when names are missing or the index lies past either array; e.g. after
        // switchToMoreTables the 11-entry list makes indexes 11 and 12 no-ops.
        if ((mTableNames == null)||( index >= mColumnIds.length)||( index >= mTableNames.length)) {
            return;
        }
        int temp = 0;
        // Example: in the default list index 11 holds 19 and index 2 holds 34818; after the swap
        // 19 is third and 34818 sits at index 11, with the names swapped the same way.
        temp = mColumnIds[index];
        mColumnIds[index] = mColumnIds[2];
        mColumnIds[2] = temp;

        String tempTitle = "";
        tempTitle = mTableNames[index];
        mTableNames[index] = mTableNames[2];
        mTableNames[2] = tempTitle;
        return;
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Only mPageType is updated here, from the current page, before the default sort is
        // stored.
        updateSortMode();
        // Adds a 34818, order 0 state only when none exists for mPageId, so a mode applied earlier
        // is kept.
        ensureDefaultSort(34818, 0);
        // Page ids not listed keep the previous mCtrlId, which starts at 1529.
        if (5001 == mPageId) {
            mCtrlId = 1529;
        } else if (5002 == mPageId) {
            mCtrlId = 1530;
        } else if (5003 == mPageId) {
            mCtrlId = 1523;
        } else if (5004 == mPageId) {
            mCtrlId = 1524;
        } else if (5005 == mPageId) {
            mCtrlId = 1531;
        } else if (5008 == mPageId) {
            mCtrlId = 1535;
        } else if (4069 == mPageId) {
            mCtrlId = 1534;
        }else if (4069 == mPageId) {
            mCtrlId = 1534;
            mAlternativePageId = 2203;
        } else if (5015 == mPageId) {
            mCtrlId = 1537;
        }  else if (5016 == mPageId) {
            mCtrlId = 1536;
        } else if (5017 == mPageId) {
            mCtrlId = 1538;
        } else if (5018 == mPageId) {
            mCtrlId = 1543;
        } else if (5035 == mPageId) {
            mCtrlId = 1542;
        } else if (5036 == mPageId) {
            mCtrlId = 1544;
        }
        return new BaseDataCollect(mPageId, mCtrlId, mAlternativePageId, mPageType,
                mColumnIds, mTableNames, SORT_FORMAT);
    }

    public String getTitle() {
        IHXUiManager curUiManager = HqCoreUtils.getCurUiManager2();
        HXUIController parent;
        if (curUiManager != null
                && (parent = curUiManager.getCurrentPage().getParent()) != null) {
            int parentId = parent.getId();
            // Parent page 2431 overwrites mTitle with the bjs string for good; otherwise the title
            // from titleForCtrlId is returned and may be null.
            if (parentId == 2431) {
                mTitle = getContext().getString(R.string.bjs);
            }
        }
        return mTitle;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct mTitleBarStruct = new TitleBarStruct();
        mTitleBarStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(
                getContext(),
                getTitle(),
                R.dimen.titlebar_title_size,
                R.color.titlebar_text_color
        ));
        // The title is rebuilt from getTitle on each call, with a search view on the right.
        mTitleBarStruct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return mTitleBarStruct;
    }

    private void applySortSettings(){
        // Other page ids leave sSortMode as it is, so a pending mode waits for a page that uses
        // it.
        switch (mPageId) {
            case 5001:
            case 4069:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
            case 5008:
            case 5015:
            case 5016:
            case 5017:
            case 5018:
            case 5035:
            case 5036:
                switch (sSortMode) {
                    case SORT_MODE_FIRST:
                        setSortData(34818, 0);
                        break;
                    case SORT_MODE_SECOND:
                        setSortData(34818, 1);
                        break;
                    case SORT_MODE_THIRD:
                        setSortData(19, 0);
                        if (getResources().getBoolean(R.bool.zxqygz_support_guzhuanxingui)) {
                            swapColumnToFront(12); // 量比在第13位
                        } else {
                            swapColumnToFront(11); // 量比在第12位
                        }
                        break;
                    default:
                        break;
                }
                // Reset so each mode is applied once per page entry.
                sSortMode = 0;
                break;
        }
    }

    @Override
    public void initLandScapeAttr() {
        ListStateStruct listStateStruct = HQRuntimeData.getInstance().getHangQingListState();
        if (listStateStruct != null) {
            // sSortMode is zeroed before applySortSettings, so restoring in landscape leaves the
            // stored sort state alone.
            mPageId = listStateStruct.pageId;
            sSortMode = 0;
            mTitle = titleForCtrlId(mPageId);
            if (mPageId == 5017){
                switchToMoreTables();
            }
            applySortSettings();
        }
    }

    public final void switchToMoreTables(){
        // Header sorting is turned off together with the switch to the shorter column list.
        setHeaderSortAble(false);
        mColumnIds = mZhishuColumnIds;
        mTableNames = getResources().getStringArray(R.array.marker_order_xsb_zhishu_more_tablenames);

    }

    public void requestData3() {
        RequestUtils.sendDefaultRequest(mBaseDataCollect.frameId, mCtrlId, getInstanceId(),
                getRequestText(false, false, PAGE_SIZE, FULL_PAGE_COUNT));
    }

    @Override
    public void onComponentContainerRemove() {
        // Removing all callbacks also cancels a pending delayed jump; the handler is then dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onForeground() {
        super.onForeground();
        if (mPageId == 5018) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_5", "行情-其他");
        } else if (mPageId == 4069) {
            HqCollectUtils.INSTANCE.trackPage("hq_5_4_10", "行情-其他");
        }
    }

    @Override
    public void parseRuntimeParam(EQParam pamar) {
        // Value type 40 carries the page id as an Integer.
        if (pamar.getValueType() == 40) {
            mPageId = ((Integer) pamar.getValue()).intValue();
            // 4069 is not in this list, so for that page sSortMode keeps its previous value.
            if (mPageId == 5001
                    || mPageId == 5002
                    || mPageId == 5003
                    || mPageId == 5004
                    || mPageId == 5005
                    || mPageId == 5008
                    || mPageId == 5015
                    || mPageId == 5016
                    || mPageId == 5017
                    || mPageId == 5018
                    || mPageId == 5035
                    || mPageId == 5036) {
                sSortMode = HQRuntimeData.getInstance().getXinsanbanMarketSortId();
            }
        }
        if (mPageId == 5017){
            switchToMoreTables();
        }
        // Read on every call and returned by getExtrRequestStr; it stays null until this method
        // runs.
        mExtrRequestStr = HQRuntimeData.getInstance().getXinsanbanLayer();
        mTitle = titleForCtrlId(mPageId);
        applySortSettings();
    }

    private void updateSortMode() {
        IHXUiManager curUiManager = HqCoreUtils.getCurUiManager2();
        if (curUiManager != null && curUiManager.getCurrentPage() != null) {
            int pageId = curUiManager.getCurrentPage().getId();
            // Pages 2297 and 2995 give type 1, 2996 and 2389 give 3, and any other page keeps the
            // old mPageType.
            if (pageId == 2297 || pageId == 2995) {
                mPageType = 1;
            } else if (pageId == 2996) {
                mPageType = 3;
            } else if (pageId == 2389) {
                mPageType = 3;
            }
        }
    }

    public void setSortData(int sortId, int sortOrder) {
        // Sort state is keyed by mPageId, and an existing state is updated in place with an empty
        // third value.
        SortItemDataState state = getSortStateData(mPageId);
        String param = String.format(SORT_FORMAT, sortOrder, sortId);
        if (state == null) {
            SortItemDataState newState = new SortItemDataState(sortOrder,
                    sortId, null, param);
            addFrameSortData(mPageId, newState);
        } else {
            state.update(sortOrder, sortId, "", param);
        }
    }

    /**
     * 没有排序状态时添加默认排序
     * @param sortId
     * @param sortOrder
     */
    private void ensureDefaultSort(int sortId, int sortOrder) {
        SortItemDataState state = getSortStateData(mPageId);
        if (state == null) {
            SortItemDataState newState = new SortItemDataState(sortOrder,
                    sortId, null, "sortorder=0\nsortid=34818");
            addFrameSortData(mPageId, newState);
        }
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
    public String getExtrRequestStr(boolean miss) {
        return mExtrRequestStr;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {}

    @Override
    public void onComponentContainerBackground() {}

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo stockInfo, int fromWhere) {
        if (mPageId == 5018) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_5_1", stockInfo.mStockName);
        } else if (mPageId == 4069) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_10_1", stockInfo.mStockName);
        }
    }

    // 点击判断
    @Override
    public void performOnItemClickGG(int rowIndex, int frameId, View view,
                                        EQBasicStockInfo stockInfo) {

        // Taps without stock info are ignored.
        if (stockInfo == null) {
            return;
        }
        mClickPosition = rowIndex;
        mClickFrameId = frameId;
        mClickStockInfo = stockInfo;
        // The flag is set before the request and the fallback is posted after it, so whichever of
        // doAfterReceiveData or the 500 ms task comes first opens the detail page.
        mWaitingFullData = true;
        requestData3();// 发起全量的请求
        mHandler.postDelayed(mDelayedRefreshTask, 500);
    }

    private void gotoStockDetail() {
        mWaitingFullData = false;
        // The list is saved with the tapped row and current model before leaving the page.
        saveStockListStruct(mClickPosition, model);
        EQAction eqAction = new EQGotoUnknownFrameAction(1,
                mClickFrameId, (byte) 1, (mClickStockInfo!=null ? mClickStockInfo.mMarket : null));
        EQGotoParam eqParam = new EQGotoParam(1,
                mClickStockInfo);
        eqParam.dispatchToAll();
        eqAction.setParam(eqParam);
        HqCoreUtils.gotoAction(eqAction);// 跳转到个股
    }

    private String titleForCtrlId(int ctrlId) {
        // Callers pass mPageId, which is compared with each entry's second field; the first match
        // wins, and null comes back when nothing matches or there are no entries.
        if (mTabEntries != null && mTabEntries.size() > 0) {
            for (TableEntry entry : mTabEntries) {
                if (ctrlId == entry.ctrlId) {
                    return entry.name;
                }
            }
        }
        return null;
    }

    private ArrayList<TableEntry> parseTabEntries(String[] tabs) {
        ArrayList<TableEntry> entries = new ArrayList<TableEntry>();
        if (tabs == null || tabs.length == 0) {
            // Returns null rather than an empty list; titleForCtrlId accepts null.
            return null;
        }
        entries.clear();
        for (int i = 0; i < tabs.length; i++) {
            TableEntry entry = new TableEntry();
            String[] subTab = tabs[i].split(":");
            // Strings without exactly three parts still add an entry with a null name and zero
            // ids, keeping positions aligned with the array.
            if (subTab != null && subTab.length == 3) {
                entry.name = subTab[0];
                // A number that fails to parse leaves that field and any after it at 0; e.g.
                // "Name:5001:x" gives ctrlId 5001 and sortType 0.
                try {
                    entry.ctrlId = Integer.parseInt(subTab[1]);
                    entry.sortType = Integer.parseInt(subTab[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            entries.add(entry);
        }
        return entries;
    }
}
