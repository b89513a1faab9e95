/*
 * Shows a fund-flow table for the user's self-selected stocks and builds its requests around a
 * sort state shared through ColumnDraggableTable under frameSortKey. getBaseDataCollect first
 * reads the current page into currentPageId and sortType. It then seeds or resets the stored sort
 * state through initSortData before building the table config. When self-stock sync is on,
 * requests target market 12 and getExtrRequestStr appends the stock and market lists; otherwise
 * market 9 is used and no extra string is added. pendingSelfStockSync links initSortData to
 * request: a reset caused by a market mismatch makes the next request be skipped, until one is
 * skipped or syncSelfStockSuccess clears the flag and requests directly.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.HxSelfStockCompatPropertyUtils;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 自选行情看资金
 */
public class HangQingSelfCodeKanZiJin extends HangQingColumnDraggableTable implements NetWorkClinet, SelfStockChangeListener {

    /**
     * Filled only by the attribute-set constructor; the context-only constructor leaves it null
     * and adds no filter ids.
     */
    public String[] tableNames = null;
    /**
     * Updated from the UI manager's current page in updateCurrentPageId; requestFrameData sends
     * only while the current page id equals this value.
     */
    public int currentPageId = 2357;
    /**
     * Static key under which the sort state is stored, so every instance reads and writes the same
     * entry.
     */
    public static int frameSortKey = 4095;
    public int requestType = 1278;
    /**
     * Set to 1 for page 2357 and 3 for page 2358 by updateCurrentPageId; any other page keeps the
     * previous value.
     */
    public int sortType = 1;
    /**
     * Default sort request for market 9 when sync is off; getRequestMessage returns a market 12
     * text instead when sync is on.
     */
    public static String defaultRequestMessage = "sortorder=0\nsortid=34391\nmarketId=9";
    /**
     * Same as defaultRequestMessage but with sortid -1; getNonSortMessage uses it so
     * requestFrameData can store an unsorted state.
     */
    public static String defaultNonSortMessage = "sortorder=0\nsortid=-1\nmarketId=9";
    /**
     * Column ids sent with each frame request and passed into the table config.
     */
    public static final int[] columnIds = new int[]{
            55,
            34391,
            10,
            34313,
            34370,
            34388,
            34389,
            48,
            34371,
            34372,
            34376,
            34377,
            34311,
            34312,
            34304,
            34305,
            34306,
            34307,
            4,
            34338,
            34393
    };

    /**
     * 排序状态因市场不一致被重置后，跳过下一次请求
     */
    public boolean pendingSelfStockSync = false;

    public HangQingSelfCodeKanZiJin(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.gegu_dde_landscape_tablenames);
        // 34393, the last entry of columnIds, is added before the resource list, so it is filtered
        // even when that list is empty.
        mFilterIds.add(34393);
        int[] filterIds = getResources().getIntArray(R.array.gegu_dde_landscape_filter_list);
        final int filterIdsLength = filterIds.length;
        if (filterIdsLength > 0) {
            for (int i = 0; i < filterIdsLength; i++) {
                int filterId = filterIds[i];
                mFilterIds.add(filterId);
            }
        }
    }

    public HangQingSelfCodeKanZiJin(Context context) {
        super(context);
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Order matters: updateCurrentPageId must set sortType before it is passed in, and
        // initSortData stores a sort state for the same market that getRequestMessage names.
        this.setNeedHeaderrestoreButton(true);
        updateCurrentPageId();
        initSortData();
        return new BaseDataCollect(frameSortKey, requestType,
                2357, sortType, columnIds, tableNames, getRequestMessage());
    }

    /**
     * @return 自选同步开启且排序状态的市场与当前请求市场不一致
     */
    public final boolean isSelfStockSortInvalid(SortItemDataState sortItemDataState) {
        // Example: with sync on and a stored state for market 9, 9 differs from 12, so the result
        // is true; with sync off it is false whatever the state holds.
        return SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync() && sortItemDataState != null
                && sortItemDataState.getMarket() != getRequestMarketId();
    }

    private int getRequestMarketId() {
        return SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync() ? 12 : 9;
    }

    private String getRequestMessage() {
        return SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync() ? "sortorder=0\nsortid=34391\nmarketid=12" : defaultRequestMessage;
    }

    private String getNonSortMessage() {
        return SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync() ? "sortorder=0\nsortid=-1\nmarketid=12" : defaultNonSortMessage;
    }

    /**
     * Builds the extra request text from the self-stock list, with each code and market followed
     * by "|". Codes A and B in markets 1 and 2 give
     * "stocklist=A|B|\r\nmarketlist=1|2|\r\nupdate=1". An empty list leaves both list values
     * empty.
     */
    private String getHexinServerParam() {

        List<StockInfo> stockInfos = SelfStockServiceCompatHelper.getSelfStockInfoList2();

        StringBuffer codeStr = new StringBuffer();
        StringBuffer marketStr = new StringBuffer();

        StringBuffer stringBuffer = new StringBuffer();
        for (StockInfo stockInfo : stockInfos) {
            codeStr.append(stockInfo.code).append("|");
            marketStr.append(stockInfo.market).append("|");
        }

        stringBuffer.append("stocklist=").append(codeStr)
                .append("\r\nmarketlist=").append(marketStr)
                .append("\r\nupdate=1");

        return stringBuffer.toString();
    }

    private void updateCurrentPageId() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        // Both the manager and its current page must be present; otherwise currentPageId and
        // sortType keep their previous values.
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            currentPageId = uiManager.getCurrentPage().getId();
            if (currentPageId == 2357) {
                sortType = 1;
            } else if (currentPageId == 2358) {
                sortType = 3;
            }
        }
    }

    private void initSortData() {
        SortItemDataState sortItemDataState = ColumnDraggableTable.getSortStateData(frameSortKey);
        // Resets to the default sort (order 0, column 34391) when nothing is stored, or when sync
        // is on and the stored market differs from the request market.
        if (sortItemDataState == null || isSelfStockSortInvalid(sortItemDataState)) {
            int marketid = getRequestMarketId();
            // Evaluated before the new state is stored, so it still sees the old state. It is true
            // only for a mismatch reset and false when the state was merely missing.
            pendingSelfStockSync = isSelfStockSortInvalid(sortItemDataState);
            SortItemDataState sortData = new SortItemDataState(0, 34391, null, getRequestMessage(), marketid);
            ColumnDraggableTable.addFrameSortData(frameSortKey, sortData);
        }
    }

    @Override
    public void defaultRequest() {
        setListViewXRestore();
        requestFrameData();
    }

    private void requestFrameData() {
        final int intPageId = HqCoreUtils.getCurPageId();
        //请求与页面相关的数据
        if (intPageId == currentPageId) {
            int marketid = getRequestMarketId();
            // Overwrites the shared state with an unsorted one (sortid -1) before sending, so the
            // default request carries no sort.
            ColumnDraggableTable.addFrameSortData(frameSortKey, new SortItemDataState(0, -1, null, getNonSortMessage(), marketid));
            final String requestStr = getRequestText(false);
            HqCoreUtils.sendStockRequest(currentPageId, requestType, getInstanceId(), requestStr, true, false, columnIds, null, 1);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Guarded by the same flag as the removal in onRemove, so the listener is added and
        // removed in pairs.
        if (HxSelfStockCompatPropertyUtils.getInstance().instance) {
            SelfStockServiceCompatHelper.addSelfStockChangeListener2(this);
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        if (HxSelfStockCompatPropertyUtils.getInstance().instance) {
            SelfStockServiceCompatHelper.removeSelfStockChangeListener2(this);
        }
    }

    @Override
    public void request() {
        //临时用户不请求资金表格
        if (getResources().getBoolean(R.bool.hq_selfcode_kanzijin_check_tempuser)
                && HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            return;
        }

        //自选同步开启且排序状态刚被重置时，跳过本次请求
        if (SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync() && HxSelfStockCompatPropertyUtils.getInstance().instance && pendingSelfStockSync) {
            pendingSelfStockSync = false;
            return;
        }
        // The same removal-then-super.request sequence that syncSelfStockSuccess uses.
        QueueManagement.getInstance().removeClient(this);
        super.request();
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void selfStockChange(boolean isAddSelfStock, StockInfo stockInfo) {
    }

    /**
     * 自选同步开启时附带自选股代码和市场列表
     */
    @Override
    public String getExtrRequestStr(boolean isHasTheNewestRequest) {
        // The argument is not used; the result depends only on whether sync is on.
        if(SelfStockServiceCompatHelper.getSelfStockOperation().isOpenSelfStockSync()){
            return getHexinServerParam();
        }
        return null;
    }

    @Override
    public void syncSelfStockSuccess() {
        // Clearing the flag first keeps a later request from being skipped after sync has already
        // completed.
        pendingSelfStockSync = false;
        QueueManagement.getInstance().removeClient(this);
        super.request();
        HqCoreUtils.sendBackgroundRequest(true);
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo basicStockInfo, int position) {

    }
}
