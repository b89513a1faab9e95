/*
 * Funds statistics table for frame 4054. It reads the current page to choose a sort mode. When no
 * sort state exists for the frame, it seeds one with order 0 on column 34391 for market 11. It
 * then hands fixed column IDs and names to the base table through getBaseDataCollect. request
 * skips loading on pages 2357 and 2358 while the auth service reports a temporary state.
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
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 资金统计表格
 */
public class HangQingGGKanZiJin extends HangQingColumnDraggableTable implements NetWorkClinet {

    public int pageId = 2246;
    public int labelId = 1278;
    /**
     * Sort mode passed to BaseDataCollect: 1 on page 2246 and 3 on any other page.
     */
    public int sortStateInit = 1;

    public static final int frameId = 4054;

    public static final int[] columnIds = { 55, 34391, 10, 34313, 34370, 34388, 34389,
            48, 34371, 34372, 34376, 34377, 34311, 34312, 34304, 34305, 34306, 34307, 4, 34338, 34393 };

    /**
     * Matches the state that initSortData seeds: order 0, sort ID 34391, market 11.
     */
    public static final String requestSortStr = "sortorder=0\nsortid=34391\nmarketId=11";
    public String[] tableNames = null;

    public HangQingGGKanZiJin(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(
                R.array.gegu_dde_landscape_tablenames);

        // IDs from this resource array are added to mFilterIds. Only this constructor loads them
        // and the table names, so the single-argument constructor leaves tableNames null.
        int[] filterIds = getResources().getIntArray(R.array.gegu_dde_landscape_filter_list);
        if (filterIds.length > 0) {
            for (int id : filterIds) {
                mFilterIds.add(id);
            }
        }
    }

    public HangQingGGKanZiJin(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqBasicStockInfo, int colorState) {
    }
    
    @Override
    public void request() {
		HQRuntime hqRuntime = HQRuntime.INSTANCE;
		HangQingAuthService hqas = hqRuntime
				.getHQService(HangQingAuthService.class);
		// On pages 2357 and 2358, a temporary auth state suppresses the request entirely; every
		// other case defers to the parent.
		if (hqas.isTemporary()
				&&(pageId == 2357 || pageId == 2358)) {
			return;
		}
    	super.request();
    }

    private void initPageParams() {
        IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();
        if (hxUiManager != null && hxUiManager.getCurrentPage() != null) {
            pageId = hxUiManager.getCurrentPage().getId();
            // Without a UI manager or current page, pageId and sortStateInit keep their previous
            // values.
            if (pageId == 2246) {
                sortStateInit = 1;
            } else {
                sortStateInit = 3;
            }
        }
    }

    private void initSortData() {
        SortItemDataState sortItemDataState = ColumnDraggableTable.getSortStateData(frameId);
        // An existing state is left as it is, so a sort chosen earlier for frame 4054 survives
        // re-entry.
        if (sortItemDataState == null) {
            sortItemDataState = new SortItemDataState(0, 34391, null, requestSortStr, 11);
            addFrameSortData(frameId, sortItemDataState);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Page parameters are read first, so the BaseDataCollect below carries the current pageId
        // and sort mode.
        initPageParams();
        initSortData();
        return new BaseDataCollect(frameId, labelId, pageId, sortStateInit, columnIds,
                tableNames, requestSortStr);
    }

    @Override
    public String getExtrRequestStr(boolean isFirstPage) {
        // This table adds no extra request text.
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }
}
