/*
 * Standalone quote table page whose market is picked when it opens, through a runtime parameter.
 * parseRuntimeParam reads ggtType from a Bundle, updateTypeInfo turns it into marketType, marketId
 * and the title text, and setSortData then stores a default sort under frameId. getBaseDataCollect
 * and getTitleStruct read these fields later. The view also acts as its own container, with a
 * title bar holding the type name and a search view, no bottom bar and no menu handling.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.plat.android.R;

/**
 * 港股通行情列表
 */
public class HangQingGangGuTongTable extends HangQingColumnDraggableTable implements ComponentContainer {

    /**
     * Bundle key read in parseRuntimeParam; only the values 0 and 1 are recognized.
     */
    public static final String KEY_GGT_TYPE = "ggt_type";
    public static final int GGT_TYPE_HUSHI = 0;
    public static final int GGT_TYPE_SHENSHI = 1;

    public String[] tableNames = null;
    /**
     * -1 means the type is not yet known, and updateTypeInfo then leaves the defaults in place.
     */
    public int ggtType = -1;

    public static final String SORT_FORMAT = "sortorder=%s\nsortid=%s\nmarketId=%s";
    public static final int[] DEFAULT_COLUMN_IDS = new int[]{55, 10, 34818, 34821, 34338, 4, 34393};
    public int frameId = 7000;// 股通行情frameid =7000
    /**
     * The default 31 matches type 0 and is used in the sort key.
     */
    public int marketId = 31;

    public String typeName;
    /**
     * Stays 0 until updateTypeInfo sets 10 or 12.
     */
    public int marketType; // 查询类型


    public HangQingGangGuTongTable(Context context) {
        this(context, null);
    }

    public HangQingGangGuTongTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.select_stock_incommon_tablenames);
        mFilterIds.add(34338);
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // The request and frame ids are constants here; only marketType changes with the type.
        return new BaseDataCollect(frameId, 1208, 2395, marketType, DEFAULT_COLUMN_IDS, tableNames, SORT_FORMAT);
    }

    private void setSortData() {
        // Builds a fresh entry each time with order 0 and column 34818; for type 1 the key is
        // "sortorder=0\nsortid=34818\nmarketId=41".
        String keyStr = String.format(SORT_FORMAT, 0, 34818, marketId);
        SortItemDataState item = new SortItemDataState(0, 34818, null, keyStr, marketId);
        addFrameSortData(frameId, item);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        // The title is null if no recognized type has been parsed.
        struct.setTitle(typeName);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search, null, false);
        struct.setRightView(view);
        return struct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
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
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public String getExtrRequestStr(boolean publish) {
        return null;
    }


    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        // Only value type 91 carrying a Bundle is read; any other parameter leaves ggtType as it
        // was.
        if (param != null
                && param.getValueType() == 91
                && param.getValue() instanceof Bundle) {
            Bundle data = (Bundle) param.getValue();
            ggtType = data.getInt(KEY_GGT_TYPE, -1);
        }
        // The order matters: marketId must be set before setSortData builds the key from it.
        updateTypeInfo();
        setSortData();
    }

    private void updateTypeInfo() {
        // Any other value, including -1, leaves the previous market fields and title unchanged.
        if (ggtType == GGT_TYPE_HUSHI) {
            marketType = 10;
            marketId = 31;
            typeName = getResources().getString(R.string.ggt_sh);
        } else if (ggtType == GGT_TYPE_SHENSHI) {
            marketType = 12;
            marketId = 41;
            typeName = getResources().getString(R.string.ggt_sz);
        }
    }
}
