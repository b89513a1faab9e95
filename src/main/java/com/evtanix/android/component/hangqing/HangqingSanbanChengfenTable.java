/*
 * Runs a market table page whose control id (5006, 5007 or 5200) comes from the view's tag after
 * inflation or from a runtime parameter of value type 40. getBaseDataCollect applies that id
 * before building the request, which sets the column ids, the table names from resources, a
 * default sort stored once per control id, and the request type (1532, 1533 or 1539). Only the
 * "cxchengzhi" tag adds extra stock and market code lines to the request. Click tracking sends a
 * different event key for 5006 and for 5007, and the container lifecycle hooks do nothing.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

public class HangqingSanbanChengfenTable extends HangQingColumnDraggableTable implements ComponentContainer {
    /**
     * Fills two newline-separated key=value lines, order first and id second, so order 0 and id
     * 34818 give "sortorder=0\nsortid=34818".
     */
    public static String SORT_FORMAT = "sortorder=%s\nsortid=%s";
    public static final int[] COLUMN_IDS = {
            55,
            10,
            34818,
            34821,
            48,
            13,
            34312,
            49,
            34304,
            34305,
            34819,
            19,
            34307,
            34306,
            4,
            34338,
            34393
    };
    public static final String ZUOSHI_TAG = "zuoshi";
    public static final String CHENGZHI_TAG = "chengzhi";
    public static final String CXCHENGZHI_TAG = "cxchengzhi";
    public String[] tableNames = null;
    public int[] columnIds = COLUMN_IDS;
    /**
     * Stays 5006 until a matching tag or a type-40 runtime parameter changes it, and requestType's
     * default of 1532 is the one applyCtrlConfig pairs with 5006.
     */
    public int ctrlId = 5006;
    public int sortFieldId = 2597;
    public int requestType = 1532;
    public int pageIndex = 1;

    public HangqingSanbanChengfenTable(Context context) {
        super(context);
    }

    public HangqingSanbanChengfenTable(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Only registers a default sort when none is stored yet for the current ctrlId, so a sort
     * state that already exists is left untouched and sortParams is then unused.
     */
    private void setSortData(int sortid, int sortOrder) {
        SortItemDataState sortStateData = getSortStateData(ctrlId);
        String sortParams = String.format(SORT_FORMAT, new Object[]{sortOrder + "", sortid + ""});
        if (sortStateData == null) {
            sortStateData = new SortItemDataState(sortOrder, sortid, null, sortParams);
            addFrameSortData(ctrlId, sortStateData);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // This must run first because it sets requestType, columnIds and tableNames, which the
        // constructor call below reads; the sort string it passes equals the one
        // setSortData(34818, 0) builds.
        applyCtrlConfig(ctrlId);
        return new BaseDataCollect(ctrlId, requestType, sortFieldId, pageIndex, columnIds, tableNames, String.format(SORT_FORMAT, new Object[]{"0", "34818"}));
    }

    @Override
    public String getExtrRequestStr(boolean ismargin) {
        StringBuffer buffer = new StringBuffer();
        // A tag that is not a String, or any other tag, falls through to null; the last line has
        // no trailing newline.
        if (CXCHENGZHI_TAG.equals(getTag())) {
            buffer.append("stockcode").append("=").append("899003").append("\n");
            buffer.append("marketcode").append("=").append("144");
            return buffer.toString();
        }
        return null;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct barStruct = new TitleBarStruct();
        barStruct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return barStruct;
    }

    /****************** start child life curcycle ******************/
    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public View getFooterView() {
        return null;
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
    /****************** end child life curcycle ******************/


    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {

        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        super.onPageFinishInflate(hxuiController);
        // A tag that matches none of the three leaves ctrlId at its current value.
        if (getTag() instanceof String) {
            if (ZUOSHI_TAG.equals((String) getTag())) {
                ctrlId = 5006;
            }
            if (CHENGZHI_TAG.equals((String) getTag())) {
                ctrlId = 5007;
            }
            if (CXCHENGZHI_TAG.equals((String) getTag())) {
                ctrlId = 5200;
            }
        }
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // A type-40 value is cast straight to Integer, so any other value object throws
        // ClassCastException; other value types are ignored.
        if (eqParam.getValueType() == 40) {
            ctrlId = (Integer) eqParam.getValue();
        }
    }

    private void applyCtrlConfig(int ctrlid) {
        // For an unknown id the columns, table names and sort are left as they were, and the
        // default case below also keeps the old requestType.
        if (ctrlid == 5006 || ctrlid == 5007 || ctrlid == 5200) {
            columnIds = COLUMN_IDS;
            tableNames = getResources().getStringArray(R.array.sanban_chengfengu_tablenames);
            setSortData(34818, 0);
        }

        switch (ctrlid) {
            case 5006:
                requestType = 1532;
                break;
            case 5007:
                requestType = 1533;
                break;
            case 5200:
                requestType = 1539;
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqBasicStockInfo, int row) {
        // Only 5006 and 5007 are tracked; 5200 and any other id send nothing.
        if (ctrlId == 5006) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_9_3", eqBasicStockInfo.mStockName);
        } else if (ctrlId == 5007) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_5_4_9_4", eqBasicStockInfo.mStockName);
        }
    }
}
