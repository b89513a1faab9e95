/*
 * Supplies the column-draggable quote table with its request settings and stored sort state for
 * one of four market types. dataChanged(type) chooses mFrameIdInHQ and nMarketId, then rewrites
 * the sort entry kept under nFrameIdHQ. getBaseDataCollect reads the current page id into
 * nFrameId, makes sure a sort entry exists, and packs these fields into a BaseDataCollect. Call
 * dataChanged first, or nMarketId is still 0. Row clicks are reported through HqCollectUtils with
 * an event key picked by nMarketId.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 港股通行情列表
 */
public class HangQingGGTTable extends HangQingColumnDraggableTable {

    /**
     * Filled only by the two-argument constructor and stays null with the one-argument one.
     */
    public String[] stockNames = null;//表头名称

    /**
     * Example: order 0, sort id 34818 and frame 31 give "sortorder=0\nsortid=34818\nmarketId=31".
     */
    public static String keySort = "sortorder=%s\nsortid=%s\nmarketId=%s";
    /**
     * Starts at -1 so the first dataChanged call with any type from 0 to 3 is applied.
     */
    public int lastType = -1;
    public int nMarketId;
    public int nFrameId;
    public int nReqCtrlId;
    public int[] mDefIndexId = new int[]{55, 10, 34818, 34821, 34338, 4, 34393};
    /**
     * Fixed key for storing and reading the sort entry, so all four market types share a single
     * entry.
     */
    public int nFrameIdHQ = 7000;
    /**
     * Written into the sort key as marketId; dataChanged sets 31, 41, 94 or 95 for types 0 to 3.
     */
    public int mFrameIdInHQ = 31;

    public HangQingGGTTable(Context context) {
        super(context);
    }

    public HangQingGGTTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        stockNames = context.getResources().getStringArray(R.array.select_stock_incommon_tablenames);
        mFilterIds.add(34338);
    }

    @Override
    public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
        // Must run before the BaseDataCollect is built, because the ints are copied into it; with
        // no current page, nFrameId and nReqCtrlId keep their earlier values, which start at 0.
        initManagerInfo();
        // Adds column 34818 with order 0 only when no entry exists; a sort the user already chose
        // is kept.
        setSortData(34818, 0);
        return new ColumnDraggableTable.BaseDataCollect(nFrameIdHQ, nReqCtrlId, nFrameId, nMarketId,
                mDefIndexId, stockNames, keySort);
    }

    //根据当前页面设置 frameid 和 reqctrlid
    public void initManagerInfo() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            int pageId = uiManager.getCurrentPage().getId();
            nReqCtrlId = 1208;
            nFrameId = pageId;
        }
    }

    /**
     * 设置排序，已有排序时沿用原排序
     */
    public void setSortData(int sid, int order) {
        SortItemDataState sortItem = ColumnDraggableTable.getSortStateData(nFrameIdHQ);
        if (sortItem == null) {
            String keyStr = String.format(keySort, order, sid, mFrameIdInHQ);
            SortItemDataState item = new SortItemDataState(order, sid, null, keyStr, mFrameIdInHQ);
            addFrameSortData(nFrameIdHQ, item);
        } else {
            // The key is rebuilt with the current mFrameIdInHQ. For example, a stored order 1 and
            // id 10 after switching to type 1 gives "sortorder=1\nsortid=10\nmarketId=41".
            String keyStr = String.format(keySort, sortItem.getSortOrder(), sortItem.getSortId(), mFrameIdInHQ);
            sortItem.update(sortItem.getSortOrder(), sortItem.getSortId(), null, keyStr, mFrameIdInHQ);
        }
    }

    /**
     * 保存排序
     */
    public void saveSortData(int sid, int order) {
        SortItemDataState sortItem = ColumnDraggableTable.getSortStateData(nFrameIdHQ);
        // Unlike setSortData, the given sid and order always replace any stored sort.
        String keyStr = String.format(keySort, order, sid, mFrameIdInHQ);
        if (sortItem == null) {
            SortItemDataState item = new SortItemDataState(order, sid, null, keyStr, mFrameIdInHQ);
            addFrameSortData(nFrameIdHQ, item);
        } else {
            sortItem.update(order, sid, null, keyStr, mFrameIdInHQ);
        }
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo stockInfo, int clickLocation) {
        // Any other value, including 0 before dataChanged has run, sends no event.
        if (nMarketId == 10) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_4_1_1_2", stockInfo.mStockName);
        } else if (nMarketId == 12) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_4_1_1_4", stockInfo.mStockName);
        } else if (nMarketId == 14) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_4_1_1_6", stockInfo.mStockName);
        } else if (nMarketId == 13) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_4_1_1_8", stockInfo.mStockName);
        }
    }

    /**
     * 切换市场类型后重置排序
     */
    public void dataChanged(int type) {
        // Calling again with the same type does nothing, so the sort is reset only on a real
        // switch.
        if (lastType != type) {
            if (type == 0) {
                mFrameIdInHQ = 31;
                nMarketId = 10;
            } else if (type == 1) {
                mFrameIdInHQ = 41;
                nMarketId = 12;
            } else if (type == 2) {
                mFrameIdInHQ = 94;
                nMarketId = 14;
            } else if (type == 3) {
                mFrameIdInHQ = 95;
                nMarketId = 13;
            }
            // A type outside 0 to 3 is still recorded and still resets the sort, but the earlier
            // frame and market ids are kept.
            lastType = type;
           saveSortData(34818, 0);
        }
    }

    @Override
    public String getExtrRequestStr(boolean publish) {
        return null;
    }

}
