/*
 * Table of rows for a single stock passed in at runtime. A value-type-1 param holding an
 * EQHQStockInfo is stored with its sort order, and the sort state keyed by tableId is seeded.
 * Every request appends the stock code. The sort state is seeded both on that param and on each
 * foreground, but only when no state yet exists for tableId, so an existing sort is never
 * overwritten. The title bar shows an inflated search view, and the bottom bar is hidden.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.plat.android.R;

public class HangQingBankuaiGGDetalTable extends HangQingColumnDraggableTable implements ComponentContainer {

    public static final int[] columnIds =
            {55, 10, 34313, 48, 34387, 13, 34312, 34311, 49, 34304, 34305, 34819, 19, 34307, 34306, 4, 34338, 34393};
    public String[] tableNames = null;
    /**
     * The %s is filled with sortOrder. A sortOrder of 1 gives "sortid=34313\nsortorder=1".
     */
    public static String sortTemplate = "sortid=34313\nsortorder=%s";

    public int tableId = 4081;
    public int dataType = 2242;
    public int blockType = 1290;
    public int sortMode = 1;

    public EQHQStockInfo stockInfo;
    /**
     * Stays 0 until a stock info param arrives.
     */
    public int sortOrder;

    public HangQingBankuaiGGDetalTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.bankuai_detail_order_landscape_tablenames);
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        return new BaseDataCollect(tableId, blockType, dataType, sortMode, columnIds, tableNames, sortTemplate);
    }

    @Override
    public String getExtrRequestStr(boolean isSortRequest) {
        // With no stock info, or a null code, this sends "stockcode=" followed by an empty code.
        return "stockcode=" + getStockCode();
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        // Inflated fresh on each call with no parent.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search, null, false);
        titleBarStruct.setRightView(rightView);
        return titleBarStruct;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onForeground() {
        // Seeding before super.onForeground means the sort state exists before the base class does
        // its foreground work.
        initSortData();
        super.onForeground();
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        super.parseRuntimeParam(eqParam);
        if (eqParam.getValueType() == 1) {
            Object object = eqParam.getValue();
            if (object instanceof EQHQStockInfo) {
                stockInfo = (EQHQStockInfo) object;
                sortOrder = stockInfo.getSortOrder();
                initSortData();
            }
        }
    }


    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerRemove() {

    }

    private void initSortData() {
        // Once state exists for tableId, a later stock with a different sortOrder does not replace
        // it.
        if (ColumnDraggableTable.getSortStateData(tableId) == null) {
            String sortParams = String.format(sortTemplate, sortOrder);
            SortItemDataState sortItemDataState = new SortItemDataState(sortOrder, 34313, null, sortParams);
            ColumnDraggableTable.addFrameSortData(tableId, sortItemDataState);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    private String getStockCode() {
        String stockCode = "";
        if (stockInfo != null && stockInfo.mStockCode != null) {
            stockCode = stockInfo.mStockCode;
        }
        return stockCode;
    }
}
