/*
 * Supplies a draggable column table with its request settings: fixed column ids, the sort and data
 * frame ids, and the market id. Each time the base class asks for a BaseDataCollect, the table
 * first takes its frame id from the current page, then stores a sort state under sortFrameId, and
 * only then packs everything up. A runtime parameter of value type 40 replaces the market id used
 * in later sort requests.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingHGTTable extends HangQingColumnDraggableTable {
    
    /*要请求的列id*/
    public int[] columnIds = new int[] { 55, 10, 34818, 34821, 4, 34338, 34393 };

    /*弹出table的columnid*/
    public String[] columnNames = null;

    /*要排序的frameid*/
    public int sortFrameId = 0x1001;

    /*要请求的frameid*/
    public int frameId;

    /*请求偏移量*/
    public int columnOffset;

    /*要排序的dataid*/
    public int sortDataId = 1208;

    /*market id*/
    public int marketId = 31;

    /*排序id, 市场代码请求格式化字符串*/
    public static String sortRequestFormat = "sortid=%s\nmarketId=%s";

    public HangQingHGTTable(Context context) {
        super(context);
    }

    public HangQingHGTTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor loads the column names; a table built with the one-argument
        // constructor keeps columnNames null.
        columnNames = context.getResources().getStringArray(R.array.select_stock_incommon_tablenames);
    }

    private void prepareColumns() {
    }

    /**
     * 初始化排序状态
     */
    private void updateSortState(int sortId, int sortOrder) {
        SortItemDataState sortItemDataState = getSortStateData(sortFrameId);
        String request = "";
        // Both branches build the same request text, which always carries sortorder 0 and sortid
        // 34818 whatever the arguments; with marketId 31 it is sortorder=0, sortid=34818,
        // marketId=31 on separate lines. The stored state itself takes sortOrder and sortId from
        // the arguments.
        if (sortItemDataState == null) {
            request = String.format(
                    "sortorder=0\nsortid=%1$d\nmarketId=%2$d", 34818,
                    marketId);
            sortItemDataState = new SortItemDataState(
                    sortOrder, sortId, null, request, marketId);
            addFrameSortData(sortFrameId, sortItemDataState);
        } else {
            request = String.format(
                    "sortorder=0\nsortid=%1$d\nmarketId=%2$d", 34818,
                    marketId);

            sortItemDataState.update(
                    sortOrder, sortId, null, request, marketId);
            addFrameSortData(sortFrameId, sortItemDataState);
        }
    }

    /**
     * 更新要请求的frameid
     */
    private void updateFrameId() {
        IHXUiManager iHXUiManager = HqCoreUtils.getCurUiManager2();

        // Without a current page, frameId and columnOffset keep their previous values, which start
        // at 0.
        if (iHXUiManager != null && iHXUiManager.getCurrentPage() != null) {
            int id = iHXUiManager.getCurrentPage().getId();
            // Page 2370 sets an offset of 10; nothing here sets it back, so it stays 10 for later
            // pages too.
            if (id == 2370) {
                columnOffset = 10;
            }
            frameId = id;
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // The frame id must be refreshed and the sort state stored before the collect is built,
        // since the collect reads both.
        updateFrameId();
        updateSortState(34818, 0);
        return new BaseDataCollect(sortFrameId, sortDataId, frameId, columnOffset,
                columnIds, columnNames, sortRequestFormat);
    }

    @Override
    public String getExtrRequestStr(boolean luoji) {
        return null;
    }

    @Override
    public void parseRuntimeParam(EQParam eqparam) {
        if (eqparam.getValueType() == 40) {
            marketId = (Integer) eqparam.getValue();
        }
        prepareColumns();
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqbasicstockinfo, int i) {
    }

    /**
     * 没有footer视图
     */
    @Override
    public View getFooterView() {
        return null;
    }

}
