/*
 * Valuation index list that switches between two classifications, 4057 and 4058, which map to
 * classifyIndex 0 or 1 and a matching title. The classification comes from a runtime parameter or
 * from the saved list state, and the index becomes the extra request string. getBaseDataCollect
 * refreshes ctrlId and sortType from the current page before building the request description. The
 * container reads getTitle for the title bar.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;

/**
 * 估值-表格列表页
 */
public class HangQingGuZhiTable extends HangQingColumnDraggableTable {
    // 列表字段id
    public final int[] columnIds = {
    		55,
    		10, 
    		34818, 34821, 34311, 34819, 19, 13,4, 34338};

    public String[] tableNames= null;
    public int classifyType = 4057;
    public int classifyIndex = 0;
    public int ctrlId = 2202;
    /**
     * 1 when the current page id is 2202, otherwise 3; see updateCtrlFromManager.
     */
    public int sortType = 1;//列表排序类型
    public int pageId = 1265;
    
	public static final String DOMESTIC_TITLE = "国内指数";
	public static final String OTHER_TITLE = "其他指数";
	public String titleText = DOMESTIC_TITLE;

    public HangQingGuZhiTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.guzhi_landscape_tablenames);
    }

	@Override
	public View getFooterView() {
		return null;
	}

	/**
	 * Without a UI manager or current page, ctrlId and sortType keep their previous values.
	 */
	private void updateCtrlFromManager(){
    	setHeaderSortAble(false);
		// 记录当前页面id
		IHXUiManager mUiManager = HqCoreUtils.getCurUiManager2();
		if (mUiManager != null && mUiManager.getCurrentPage() != null) {
			ctrlId = mUiManager.getCurrentPage().getId();
			if (ctrlId == 2202) {
				sortType = 1;
			} else {
				sortType = 3;
			}
		}
    }

	@Override
	public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
		// Runs first so the description uses the current page's id and sort type.
		updateCtrlFromManager();
		return new ColumnDraggableTable.BaseDataCollect(classifyType,
					pageId, ctrlId, sortType, columnIds, tableNames);
	}

	@Override
	public String getExtrRequestStr(boolean isNowTime) {
		// Classification 4058 gives "classifyId=1".
		StringBuffer buf = new StringBuffer();
		buf.append("classifyId=")
				.append(classifyIndex);
		return buf.toString();
	}

    @Override
    public void handleUmsEventInfo(EQBasicStockInfo eqStockInfo, int clickRow) {
        // Classification indexes other than 0 and 1 send no event.
        String buttonId = null;
        if (classifyIndex == 0) {// 国内
            buttonId = "hq_2_1_2_1";
        } else if (classifyIndex == 1) {// 其他
            buttonId = "hq_2_1_4_1";
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("button_name", eqStockInfo.mStockName);
        params.put("button_code", eqStockInfo.mStockCode);
        if (buttonId != null) {
            HqCollectUtils.INSTANCE.trackParams(buttonId, params);
        }

    }

	@Override
    public void onForeground() {
		super.onForeground();
        // Page tracking follows classifyType; other values track nothing.
        if (classifyType == 4057) {
            HqCollectUtils.INSTANCE.trackPage("hq_2_1_2", "行情-全球");
        }else if(classifyType == 4058){
            HqCollectUtils.INSTANCE.trackPage("hq_2_1_4", "行情-全球");
        }
    }
	
	@Override
    public void parseRuntimeParam(EQParam paramEntity) {
		super.parseRuntimeParam(paramEntity);
		// The base class sees the parameter first, even when it is null; a null parameter stops
		// here.
		if(paramEntity == null) return;
        if (paramEntity.getValueType() == 40) {
        	// classifyType takes any value, but only 4057 and 4058 update classifyIndex and the
        	// title; other values keep the previous ones.
        	int type = (Integer) paramEntity.getValue();
            classifyType = type;
			if(type == 4057) {
				classifyIndex = 0;
				titleText = DOMESTIC_TITLE;
			} else if(type == 4058) {
				classifyIndex = 1;
				titleText = OTHER_TITLE;
			}
		}
	}

	public String getTitle() {
		return titleText;
	}

	@Override
	public void initLandScapeAttr() {
		// Restores the classification from the saved list state with the same mapping as
		// parseRuntimeParam; a missing state leaves the fields as they are.
		ListStateStruct state = HQRuntimeData.getInstance().getHangQingListState();
		if(state == null) return;
		classifyType = state.ctrlId;
		if(state.ctrlId == 4057) {
			classifyIndex = 0;
			titleText = DOMESTIC_TITLE;
		} else if(state.ctrlId == 4058) {
			classifyIndex = 1;
			titleText = OTHER_TITLE;
		}
	}
}
