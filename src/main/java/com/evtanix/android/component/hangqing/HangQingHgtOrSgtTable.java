/*
 * Builds a draggable quote table whose market and sort key depend on the page that opened it. Each
 * getBaseDataCollect call reads the current page id from the UI manager to pick the market and
 * sort key. It then registers a default sort entry under that key if none exists, and packs the
 * fields into a BaseDataCollect. onRemove clears the header's text views before the parent
 * cleanup.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItemExt;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 沪股通 ，深股通 的板块列表页面
 */

public class HangQingHgtOrSgtTable extends HangQingColumnDraggableTable {
    public static String requestFormat = "sortid=%s\nmarketId=%s";
    public int[] columnIds = new int[] { 55, 10, 34818, 34821, 4 ,34338,34393 };
    public String[] tableNames = null;
    public int typeId = 1282;
    public int pageId;
    public int sortKey;// 关系到下载数据的排序字段
    /**
     * This value stays in place whenever the page id matches neither 2372 nor 2373.
     */
    public int marketId = 39;// 默认为沪股通板块
    public int ready;

    public HangQingHgtOrSgtTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.select_stock_incommon_tablenames);
    }

    /**
     * 初始从沪股通还是深股通点击进入
     */
    private void initPageIds() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        // Without a manager or a page, every field keeps its previous value, so a first call
        // leaves ready at 0.
        if (uiManager == null || uiManager.getCurrentPage() == null) {
            return;
        }
        int id = uiManager.getCurrentPage().getId();
        if (id == 2372) {
            marketId = 39;
            sortKey = 5010;
        } else if (id == 2373) {
            marketId = 40;
            sortKey = 5011;
        }

        // This is set even for an unknown page id, so ready only records that a page was found.
        ready = 1;

        pageId = id;
    }


    /**
     * 设置排序的数据
     */
    private void setSortData(int sortkey, int sortType) {
        // The lookup and the store use the field sortKey, while the parameter sortkey only goes
        // into the request string. For example, page 2373 stores key 5011 with sortorder=0,
        // sortid=34818 and marketId=40.
        SortItemDataState data = ColumnDraggableTable.getSortStateData(sortKey);// 刚进入界面的的默认排序数据
        if (data == null) {
            String defaultSortRequestStr = String.format("sortorder=%d\nsortid=%d\nmarketId=%s", sortType, sortkey, marketId);
            data = new SortItemDataState(sortType, sortkey, null, defaultSortRequestStr, marketId);
            ColumnDraggableTable.addFrameSortData(sortKey, data);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        initPageIds();// 初始化各个表示

        // This must follow initPageIds so the entry uses the current market and key.
        setSortData(34818, 0);//每次进入的时候设置一次排序数据

        return new BaseDataCollect(sortKey, typeId, pageId,
                ready, columnIds, tableNames, requestFormat);

    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void initTheme() {

        super.initTheme();
    }


    @Override
    public String getExtrRequestStr(boolean isFirstRequest) {
        return null;
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqBasicStockInfo, int i) {
 
    }

    @Override
    public void onForeground() {

        // Column widths are refreshed before the parent's foreground handling runs.
        super.reobtainColumnWidth();
        super.onForeground();
    }

    @Override
    public void onRemove() {
        DraggableListViewItemExt header = this.header;
        if (header != null) {
            header.clearTextViewList();
        }
        super.onRemove();
    }

    public HangQingHgtOrSgtTable(Context context) {
        super(context);
    }
}
