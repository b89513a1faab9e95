/*
 * Configures a draggable sector ranking table. It picks frame, column and page IDs from the
 * current page, builds the sort request text and registers it as the sort state stored for that
 * frame, then scrolls once to the sorted column after data first arrives. getBaseDataCollect
 * drives setup by calling initFrameParams, initSortDataItem and setDisableSortIds in that order,
 * then packages the values into a BaseDataCollect. parseRuntimeParam can run earlier to supply a
 * custom sort ID, a fast-rise flag or a frame ID, which then override the defaults.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.hq.uicomponent.bankuai.sector.SectorTypeItemSortUtil;
import com.evtanix.hq.uicomponent.hushen.hotblock.HotBlockPresenter;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class HangQingBankuaiTable extends HangQingColumnDraggableTable {

	/**
	 * Key under which an EQParam may carry a custom sort ID.
	 */
	public static String sortIdKey = "sort_id";
	
	public int frameId;
	public int pageId;
	public int columnId;
	public int sortMode;
	
	/**
	 * -1 means no custom sort ID. Once parseRuntimeParam sets it, it overrides the stored sort ID
	 * in initSortDataItem.
	 */
	public int customSortId = -1;
	
	public String[] tableNames = null;
	public boolean isFastRise = false;
	
	/**
	 * Lets updateSortState overwrite an existing frame sort state only on its first call, and only
	 * when sortMode is 2.
	 */
	public boolean isFirstSort = true;

	public HangQingBankuaiTable(Context context) {
		super(context);
	}

	public HangQingBankuaiTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor loads tableNames; the single-argument constructor leaves it null,
		// and null is then passed on to BaseDataCollect.
		tableNames = context.getResources().getStringArray(
				R.array.bankuai_landscape_tablenames);
	}
	
	/**
	 * For example, orderId 0 with sortId 34313 formats to the two lines sortorder=0 and
	 * sortid=34313.
	 */
	public static String sortRequestFormat = "sortorder=%s\nsortid=%s";

	public static final String addDataRequest = "\nadddata=1";
	
	/**
	 * Column order matters here, because doAfterReceiveData scrolls to one position before the
	 * index whose ID matches the sort ID.
	 */
	public final int[] columnIds = {
			55, 34313, 34391, 35284, 36251, 34311, 38, 39, 34376, 34377, 3252,
			10, 34386, 19, 13, 4, 34338 };

	public final int[] disabledSortIds = { 35284 };
	
	/**
	 * Makes the scroll in doAfterReceiveData happen only once for each instance.
	 */
	public boolean hasScrolledToSelect = false;
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void parseRuntimeParam(EQParam param) {
		// -1 also serves as the "absent" marker, so a real sort ID of -1 cannot be passed in.
		if (param.getInt(sortIdKey, -1) != -1) {
			customSortId = param.getInt(sortIdKey);
		}
		// Only a Boolean extra changes the flag; a missing value or a value of any other type
		// keeps the previous setting.
		Object fastRiseParmams = param.getExtraValue("isFastRise");
		if (fastRiseParmams instanceof Boolean) {
			isFastRise = (Boolean)fastRiseParmams;
		}
		// Value type 40 carries either a frame ID as an Integer or a CrtlAndSortData pair; any
		// other value type leaves frameId untouched.
		if (param.getValueType() == 40) {
			Object value = param.getValue();
			if (value instanceof Integer) {
				frameId = (int) value;
				int sortId = -1;
				// Frames 4081 and 4082 get defaultSortId (34313), frame 5008 gets 34325 and frame
				// 5101 gets 34313; any other frame registers no sort state here.
				if (frameId == 4081 || frameId == 4082) {
					sortId = defaultSortId;
				} else if (frameId == 5008) {
					sortId = sortIdFor5008;
				} else if (frameId == 5101) {
					sortId = 34313;
				}
				if (sortId != -1) {
					setSortData(sortId);
				}
			} else if (value instanceof HotBlockPresenter.CrtlAndSortData) {
				HotBlockPresenter.CrtlAndSortData crtlAndSortData = (HotBlockPresenter.CrtlAndSortData) value;
				frameId = crtlAndSortData.getCrtlId();
				customSortId = crtlAndSortData.getSortId();
				// This path also sets customSortId, so the later initSortDataItem keeps this sort
				// ID instead of the stored one.
				setSortData(crtlAndSortData.getSortId());
			}
		}
	}

	@Override
	public String getExtrRequestStr(boolean isDefault) {
		return "\nadddata=1";
	}

	/**
	 * Creates or resets the frame's sort state with order 0. For example, sortid 34325 gives the
	 * request text sortorder=0 then sortid=34325. frameId must already be assigned, which
	 * parseRuntimeParam does before calling this.
	 */
	private void setSortData(int sortid) {
		SortItemDataState sortStateData = ColumnDraggableTable
				.getSortStateData(frameId);
		String requestText = buildSortRequest(0, sortid);
		if (sortStateData == null) {
			SortItemDataState sortItemDataState = new SortItemDataState(0, sortid,
					null, requestText);
			addFrameSortData(frameId, sortItemDataState);
		} else {
			sortStateData.update(0, sortid, "", requestText);
		}
	}

	/**
	 * Maps the current page ID to a frame, a column and a sort mode. On an unlisted page those
	 * fields keep their earlier values, but pageId is still recorded. Without a UI manager or a
	 * current page, nothing changes.
	 */
	private void initFrameParams() {
		IHXUiManager hxUiManager = HqCoreUtils.getCurUiManager2();
		if (hxUiManager != null && hxUiManager.getCurrentPage() != null) {
			int currPageId = hxUiManager.getCurrentPage().getId();
			switch (currPageId) {
				case 2241:
					frameId = 5008;
					columnId = 1358;
					sortMode = 3;
					break;
				case 2262:
					frameId = 5047;
					columnId = 4046;
					sortMode = 3;
					break;
				case 2366:
					frameId = 4081;
					columnId = 1283;
					sortMode = 2;
					break;
				case 2367:
					frameId = 4082;
					columnId = 1299;
					sortMode = 2;
					break;
				case 2368:
					frameId = 5008;
					columnId = 1358;
					sortMode = 2;
					break;
				case 2330:
					frameId = 4181;
					columnId = 1338;
					sortMode = 3;
					break;
				case 2331:
					frameId = 4081;
					columnId = 1283;
					sortMode = 3;
					break;
				case 2332:
					frameId = 4082;
					columnId = 1299;
					sortMode = 3;
					break;
				case 2362:
					frameId = 5047;
					columnId = 4046;
					sortMode = 2;
					break;
				case 2469:
					frameId = 4181;
					columnId = 1338;
					sortMode = 2;
					break;
				default:
					break;
			}
			pageId = currPageId;
		}
	}

	@Override
	public BaseDataCollect getBaseDataCollect() {
		// Frame parameters must be set first, because initSortDataItem stores its sort state under
		// frameId.
		initFrameParams();
		initSortDataItem();
		setDisableSortIds(disabledSortIds);
		// requestText here is the string that initSortDataItem has just built.
		return new BaseDataCollect(frameId, columnId, pageId, sortMode,
				columnIds, tableNames, requestText);
	}

	/**
	 * 表格列的固定宽度
	 */
	@Override
	public int getColumnFixWidth() {
		return (int) getContext().getResources().getDimension(R.dimen.hxui_dp_106);
	}

	@Override
	public View getFooterView() {
		return null;
	}
	
	/**
	 * Holds the raw format string, placeholders included, until initSortDataItem replaces it.
	 */
	public String requestText = sortRequestFormat;

	public static final int sortIdFor5008 = 34325;

	public static final int defaultSortId = 34313;
	
	public static final int noSortOrder = 0;
	
	public static final int unsetValue = -1;
	
	@Override
	public void initLandScapeAttr() {
			// Takes frameId from the runtime list state. A frame outside the five listed keeps its
			// previous columnId, and a null state changes nothing.
			ListStateStruct listStateStruct = HQRuntimeData.getInstance()
					.getHangQingListState();
			if (listStateStruct != null) {
				frameId = listStateStruct.ctrlId;
				if (frameId == 4081) {
					columnId = 1283;
				} else if (frameId == 4082) {
					columnId = 1299;
				} else if (frameId == 5008) {
					columnId = 1358;
				} else if (frameId == 4181) {
					columnId = 1338;
				} else if (frameId == 5047) {
					columnId = 4046;
				}
			}
	}
	
	@Override
	public void handleUmsEventInfo(EQBasicStockInfo eqBasicStockInfo, int colorState) {
		// Sends a click event whose name depends on the column ID; other column IDs send nothing.
		if (columnId == 1358) {
			HqCollectUtils.INSTANCE.trackButtonClick(
							"hq_3_2_2_5", eqBasicStockInfo.mStockName);
		} else if (columnId == 1283) {
			HqCollectUtils.INSTANCE.trackButtonClick(
			"hq_3_2_2_6", eqBasicStockInfo.mStockName);
		} else if (columnId == 1299) {
			HqCollectUtils.INSTANCE.trackButtonClick(
			"hq_3_2_2_7", eqBasicStockInfo.mStockName);
		} else if (columnId == 1338) {
			HqCollectUtils.INSTANCE.trackButtonClick("hq_3_2_2_8", eqBasicStockInfo.mStockName);
		} else if (columnId == 4046) {
			HqCollectUtils.INSTANCE.trackButtonClick("hq_3_2_1_22", eqBasicStockInfo.mStockName);
		} 
	}
	
	public void initSortDataItem() {
		
		// The sort ID comes from customSortId if set, otherwise from SectorTypeItemSortUtil,
		// falling back to 34313 when that returns -1.
		int sortId = SectorTypeItemSortUtil.getSortId();
		if (sortId == unsetValue) {
			sortId = defaultSortId;
		} else {
			sortId = SectorTypeItemSortUtil.getSortId();
		}
		if (customSortId != -1) {
			sortId = customSortId;
		}
		// The sort order falls back to 0 when unset and is forced to 0 for fast rise. For example,
		// stored ID -1, no custom ID, stored order 1 and no fast rise give sortorder=1 with
		// sortid=34313.
		int sortOrder = SectorTypeItemSortUtil.getSortOrder();
		if (sortOrder == unsetValue) {
			sortOrder = noSortOrder;
		} else {
			sortOrder = SectorTypeItemSortUtil.getSortOrder();
		}
		if (isFastRise) {
			sortOrder = noSortOrder;
		}
		requestText = buildSortRequest(sortOrder, sortId);
		updateSortState(sortId, sortOrder, requestText);
	}
	
	/**
	 * Creates the frame's sort state if it is absent. An existing state is replaced only on this
	 * instance's first call and only when sortMode is 2; later calls never overwrite it.
	 */
	public final void updateSortState(int sortId, int sortOrder, String requestText) {
		SortItemDataState sortStateData = ColumnDraggableTable
				.getSortStateData(frameId);
		if (sortStateData == null) {
			SortItemDataState sortItemDataState = new SortItemDataState(sortOrder, sortId,
					null, requestText);
			addFrameSortData(frameId, sortItemDataState);
		} else {
			if (isFirstSort && sortMode == 2) {
				sortStateData.update(sortOrder, sortId, null, requestText);
			}
		}
		isFirstSort = false;
	}
	
	public final String buildSortRequest(int orderId, int sortId) {
		return String.format(sortRequestFormat, orderId, sortId);
	}

	
	@Override
	public void doAfterReceiveData(StuffBaseStruct structTableData) {
		super.doAfterReceiveData(structTableData);
		// Only the first data delivery scrolls. The flag is set even if no column matches.
		if (hasScrolledToSelect) {
			return;
		}
		hasScrolledToSelect = true;
		for (int i = 0; i < columnIds.length; i++) {
			SortItemDataState sortStateData = getSortStateData(frameId);
			if (sortStateData != null && columnIds[i] == sortStateData.getSortId()) {
				// For example, sort ID 34391 sits at index 2, so the table scrolls to position 1;
				// a match at index 0 passes -1.
				scrollToSelectPosition(i - 1);
			}
		}
	}
}
