/*
 * Sets up a draggable-column quote table. getBaseDataCollect supplies the request ids, the fixed
 * columnIds, the tableNames loaded in onFinishInflate, the extra request string and a page type
 * chosen from the current controller id. Before building that, it marks one column unsortable and
 * seeds a default sort state. As a ComponentContainer it only clears needRefresh on foreground;
 * its other hooks do nothing, and it reports no bottom bar and no footer.
 */
package com.evtanix.android.component.hq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 沪深热门指数
 */
public class HushenRMZSList extends HangQingColumnDraggableTable implements ComponentContainer {

    public static final String ADD_DATA_PARAM = "adddata=1";// 请求行情需要传的参数
    public static final String SORT_ORDER_FORMAT = "sortorder=0\nsortid=%s";

    public String[] tableNames = null;
    public boolean needRefresh = false;

    public HushenRMZSList(Context context) {
        super(context);
    }

    public HushenRMZSList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Returns 3 only when the current controller id is 2451. Id 2450, any other id, or no UI
     * manager all give 1.
     */
    private int getPageType() {
        int pagetype = 1;
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null) {
            int currentPageId = uiManager.getCurrentController().getId();
            if (currentPageId == 2450){
                pagetype = 1;
            }else if (currentPageId == 2451){
                pagetype = 3;
            }
        }
        return pagetype;
    }

    /**
     * Handed to the header so that column 35284, which is also requested in columnIds, cannot be
     * sorted.
     */
    public final int[] disableSortIds = {35284};

    // 列表请求的列 id
    public final int[] columnIds = {
            55,
            34313,
            35284,
            34325,
            38,
            39,
            34376,
            34377,
            3252,
            10,
            34386,
            19,
            13,
            4,
            34338
    };

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // The header may not exist yet, so the unsortable ids are set only when it does.
        // initSortDataItem runs before the collect is built.
        if (header != null) {
            header.setDisableSortIds(disableSortIds);
        }
        initSortDataItem();
        return new BaseDataCollect(
                4046,
                4046,
                2450,
                getPageType(),
                columnIds,
                tableNames,
                ADD_DATA_PARAM);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setTitle(getResources().getString(R.string.hq_hushen_rmzs_title));
        // Inflated with a null parent, so the layout params of the XML root are dropped.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search, null, false);
        titleBarStruct.setRightView(view);
        titleBarStruct.setLeftVisible(true);
        return titleBarStruct;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // tableNames stays null until this runs, so an earlier getBaseDataCollect passes null
        // names.
        tableNames = getContext().getResources().getStringArray(R.array.hushen_rmzs_list_tablenames);
        int columnWidth = HXUISystemDimensHelper.getDimensionPixelSize(Utils.e(), R.dimen.hxui_dp_150);
        customColumnWidth(columnWidth);
    }

    public void initSortDataItem() {
        // With sort id 34313, the format yields the two lines sortorder=0 and sortid=34313.
        String sortorderStr = String.format(SORT_ORDER_FORMAT, Integer.valueOf(34313)); // 设置默认的排序id
        // A default is stored only when key 4046 has no sort state, so a sort already saved there
        // is kept on later calls.
        if (ColumnDraggableTable.getSortStateData(4046) == null) {
            SortItemDataState sortItemDataState = new SortItemDataState(0, 34313, null,
                    sortorderStr);
            ColumnDraggableTable.addFrameSortData(4046, sortItemDataState);
        }
    }

    @Override
    public void onComponentContainerForeground() {
        needRefresh = false;
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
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
    public String getExtrRequestStr(boolean forceAll) {
        return ADD_DATA_PARAM;
    }


}
