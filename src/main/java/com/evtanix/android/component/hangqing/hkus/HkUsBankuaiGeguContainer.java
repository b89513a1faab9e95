/*
 * Lists the stocks of one Hong Kong or US board. parseRuntimeParam stores the board code, ctrlId
 * and sort order from an EQHQStockInfo and picks one of two column sets. getBaseDataCollect and
 * getExtrRequestStr then build the request from those fields. onForeground creates a shared sort
 * state before the base class loads. parseRuntimeParam has to run first, or the request carries no
 * board code.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.util.HqCoreUtils;

/**
 * 港美股板块个股
 *
 */
public class HkUsBankuaiGeguContainer extends HangQingColumnDraggableTable implements ComponentContainer {
    /**
     * Differs from MARKET_COLUMN_IDS only in its sixth id (48 here, 34311 there), which matches
     * the 涨速/量比 title. Both arrays hold three more ids than there are titles.
     */
    public static final int[] STOCK_COLUMN_IDS = {
            55,
            10,
            34818,
            34387,
            34312,
            48,
            13,
            19,
            34304,
            34305,
            34307,
            4,
            34338,
            34393
    };
    public static final String[] STOCK_COLUMN_TITLES = {
            "股票名称",
            "最新",
            "涨幅",
            "涨跌",
            "换手",
            "涨速",
            "总量",
            "金额",
            "市盈(动)",
            "市净率",
            "总市值"
    };
    public static final int[] MARKET_COLUMN_IDS = {
            55,
            10,
            34818,
            34387,
            34312,
            34311,
            13,
            19,
            34304,
            34305,
            34307,
            4,
            34338,
            34393
    };
    public static final String[] MARKET_COLUMN_TITLES = {
            "股票名称",
            "最新",
            "涨幅",
            "涨跌",
            "换手",
            "量比",
            "总量",
            "金额",
            "市盈(动)",
            "市净率",
            "总市值"
    };

    public boolean isHkFlag;

    public int ctrlId;

    public int sortOrder;

    public String stockCode;

    /**
     * Before any parameter is parsed, the table uses the market column set.
     */
    public int[] columnIds = MARKET_COLUMN_IDS;
    public String[] columnTitles = MARKET_COLUMN_TITLES;

    /**
     * The %s is filled with sortOrder only in initSortData; getBaseDataCollect passes the template
     * as it stands.
     */
    public static String DEFAULT_REQUEST_MESSAGE = "sortid=34818\nsortorder=%s";


    public HkUsBankuaiGeguContainer(Context context) {
        super(context);
    }

    public HkUsBankuaiGeguContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // A null parameter or any value type other than 1 leaves every field from the previous
        // call unchanged.
        if (param == null || param.getValueType() != 1) {
            return;
        }
        Object value = param.getValue();
        if (value instanceof EQHQStockInfo) {
            EQHQStockInfo hqInfo = (EQHQStockInfo) value;
            stockCode = hqInfo.mStockCode;
            ctrlId = hqInfo.getCtrlID();
            // isHkFlag is set from the ctrlId of each call, so the columns follow the current
            // board type.
            isHkFlag = HqCoreUtils.isCtrlIdPairTwo(ctrlId);
            sortOrder = hqInfo.getSortOrder();
            // Boards in the "pair two" group get the column set with 34311; all others get the set
            // with 48.
            if (isHkFlag) {
                columnIds = MARKET_COLUMN_IDS;
                columnTitles = MARKET_COLUMN_TITLES;
            } else {
                columnIds = STOCK_COLUMN_IDS;
                columnTitles = STOCK_COLUMN_TITLES;
            }
        }
    }


    private void initSortData() {
        // The key is always 5000, whatever the ctrlId, so every instance shares one sort state and
        // sortOrder only counts when none exists yet. For example, sortOrder 1 gives
        // "sortid=34818\nsortorder=1".
        SortItemDataState sortData = ColumnDraggableTable.getSortStateData(5000);
        if (sortData == null) {
            String request = String.format(DEFAULT_REQUEST_MESSAGE, sortOrder);
            sortData = new SortItemDataState(sortOrder, 34818, null, request);
            ColumnDraggableTable.addFrameSortData(5000, sortData);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        return new ColumnDraggableTable.BaseDataCollect(
                1,
                getPageId(),
                2283,
                1,
                columnIds,
                columnTitles,
                DEFAULT_REQUEST_MESSAGE);
    }

    private int getPageId() {
        // Uses the same "pair two" test as parseRuntimeParam to pick the page id.
        if (HqCoreUtils.isCtrlIdPairTwo(ctrlId)) {
            return 1357;
        }
        return 1354;
    }

    @Override
    public String getExtrRequestStr(boolean mIntoForeGround) {
        // Java string concatenation yields "stockcode=null" if no parameter has set stockCode.
        return "stockcode=" + stockCode;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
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
        TitleBarStruct title = new TitleBarStruct();
        title.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return title;
    }

    @Override
    public void onForeground() {
        // The sort state has to exist before super.onForeground starts loading.
        initSortData();
        super.onForeground();
    }

}
