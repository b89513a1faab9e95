/*
 * Shows a sortable, column-draggable quote table of convertible bonds whose request parameters
 * depend on which page is open. getBaseDataCollect reads the current page id from the UI manager
 * and picks a page type and a sort data/frame id pair. For two page ids it also swaps in a second
 * column and header set, then registers a default sort under the chosen sort data id before
 * building the BaseDataCollect. initLandScapeAttr instead takes the sort data id from the saved
 * list state and maps it to the same frame ids. The title text follows the current page or its
 * parent, and page views and row taps are reported through HqCollectUtils.
 */
package com.evtanix.android.component.hangqing.cbond;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class ConvertibleBondsList extends HangQingColumnDraggableTable implements ComponentContainer {

	/**
	 * Column ids passed with tableHeaders to BaseDataCollect, unless getPageId has switched to
	 * bjsColumns.
	 */
	public int[] defaultColumns = {
		55,
		10,
		34818,
		34513,
		34514,
		13,
		34512,
		34507,
		34509,
		1322,
		34500,
		4,
		34338,
		34393
		};
	/**
	* @Description: 转债北交所列表
	 */
	public int[] bjsColumns = {
		55,
		10,
		34818,
		34513,
		19,
		2039,
		34514,
		2026,
		2041,
		34509,
		34512,
		4,
		34338,
		34393
	};

	/**
	 * Points at defaultColumns until getPageId sees page 2308 or 2304; nothing in this class sets
	 * it back.
	 */
	public int[] activeColumns = defaultColumns;


	/**
	 * Filled from R.array.cbond_table_header in onFinishInflate, and replaced by the bjs header
	 * array in getPageId.
	 */
	public String[] tableHeaders = null;

    /**
     * These defaults remain when the page id matches no case in getPageId. initLandScapeAttr falls
     * back to the same 4032 frame id.
     */
    public int sortDataId = 4081;
	public int sortFrameId = 4032;

	public ConvertibleBondsList(Context context, AttributeSet attrs) {
	    super(context,attrs);
    }
	public ConvertibleBondsList(Context context) {
		super(context);
	}

	/**
	 * Loads the default headers and sets up the header row: the fixed column is hidden, order
	 * resets in place, and the given text color and up/down sort icons are applied.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
        tableHeaders = getContext().getResources().getStringArray(
                R.array.cbond_table_header);
        header.setFixColumnVisisble(false);
		header.setInPlaceResetOrder(true);
		header.setQihuoTitleStyle(R.color.weituo_noticeyunying_fontcolor,R.drawable.sort_up,R.drawable.sort_down);
	}

	/**
	 * Only a hot request carries an extra sort parameter: sort id 34818 with order 0, the same
	 * pair that addDefaultSort registers.
	 */
	@Override
	public String getExtrRequestStr(boolean isRequestHot) {
		if(isRequestHot){
			return "sortid=34818\nsortorder=0";
		}
		return null;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public View getFooterView() {
		return null;
	}

	/**
	 * Returns 3 for the listed page ids and 1 otherwise, including when no UI manager is
	 * available.
	 */
	private int getPageType(){
		int type = 1;
		IHXUiManager ihxUiManager = HqCoreUtils.getCurUiManager2();
		if(ihxUiManager!= null){
			HXUIController curUIController = ihxUiManager.getCurrentPage();
			int pageid = curUIController.getId() ;
			switch (pageid) {
				case 2308://北交所转债
				case 2191:
				case 2296:
				case 2270:
				case 2376:
				case 2377:
				case 2378:
				case 4989:
				case 4990:
				case 4991:
				case 4992:
					type = 3;
					break;
				default:
					break;
			}
		}
		return type;
	}
	/**
	 * Sets sortDataId and sortFrameId from the current page id, with two page ids sharing each
	 * case. Page 2293 gets 4048 and 3201. Ids that are not listed keep the values from an earlier
	 * call or the field defaults.
	 */
	private void getPageId(){
		IHXUiManager ihxUiManager = HqCoreUtils.getCurUiManager2();
		if(ihxUiManager!= null){
			HXUIController curUIController = ihxUiManager.getCurrentPage();
			int pageid = curUIController.getId() ;
			switch (pageid) {
				case 4985:
				case 4989:
					this.sortDataId=6624;
					this.sortFrameId=3200;
					break;
				case 4986:
				case 4990:
					this.sortDataId=6625;
					this.sortFrameId=3201;
					break;
				case 4987:
				case 4991:
					this.sortDataId=6626;
					this.sortFrameId=3203;
					break;
				case 4988:
				case 4992:
					this.sortDataId=6627;
					this.sortFrameId=3202;
					break;

				case 2296:
				case 2291:
					this.sortDataId = 6622;
					this.sortFrameId = 4106;
					break;
				case 2273:
				case 2377:
					this.sortDataId = 6620;
					this.sortFrameId = 4104;
					break;
				case 2308://北交所转债
				case 2304:
					this.sortDataId = 6623;
					this.sortFrameId = 4105;
					//北交所的数据和其他转债不同，进入北交所后再更换表头和指标
					activeColumns = bjsColumns;
					tableHeaders = getContext().getResources().getStringArray(
							R.array.cbond_bjs_table_header);
					break;
				case 2279:
				case 2378:
					this.sortDataId = 6621;
					this.sortFrameId = 4105;
					break;
				case 2292:
				case 2376:
					this.sortDataId = 6619;
					this.sortFrameId = 4103;
					break;
				case 2293:
					this.sortDataId = 4048;
					this.sortFrameId = 3201;
					break;
				default:
					break;
			}
		}
	}




	/**
	 * Order matters here. getPageId must run before addDefaultSort, which reads sortDataId, and
	 * before the constructor call, since it may replace activeColumns and tableHeaders. Example:
	 * on page 4986 the collect is built with page type 1, 6625, 3201 and the default column set.
	 */
	@Override
	public BaseDataCollect getBaseDataCollect() {
		int pageType = getPageType();
		getPageId();
		addDefaultSort(34818, 0);
		return new BaseDataCollect(sortDataId, sortFrameId, 2269,pageType,
				activeColumns, tableHeaders,"");
	}

	/**
	 * Title text precedence: page 2293 uses its own string. Otherwise a parent page 2431 gives the
	 * bjs string, and a parent 3987 or 4009 gives the node's name when that name is non-empty.
	 * Everything else keeps the default convertible bond title. A new search view is inflated on
	 * each call and kept in titleSearchView.
	 */
	@Override
	public TitleBarStruct getTitleStruct() {
		TitleBarStruct struct = new TitleBarStruct();
		String titleStr = getContext().getString(R.string.qita_btn_string_convertible_bond);
		IHXUiManager ihxUiManager = HqCoreUtils.getCurUiManager2();
		if(ihxUiManager!= null){
			HXUIController hxuiController = ihxUiManager.getCurrentPage();
			if(hxuiController != null){
				int pageid = hxuiController.getId();
				if(pageid == 2293){
					titleStr = getContext().getString(R.string.qita_btn_string_convertible_bond_ts);
				}else {
					HXUIController parent = hxuiController.getParent();
					if(parent != null){
						switch (parent.getId()){
							case 2431://北交所页面入口
								titleStr = getContext().getString(R.string.bjs);
								break;
							case 3987:
							case 4009:
								EQBaseNode node = hxuiController.getNode();
								if(node != null && !TextUtils.isEmpty(node.getName())){
									titleStr = node.getName();
								}
								break;
							default:
								break;
						}
					}
				}
			}
		}
		struct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(),titleStr, R.dimen.titlebar_title_size, R.color.titlebar_text_color));
		titleSearchView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_search,null,false);
		struct.setRightView(titleSearchView);
		struct.setLeftVisible(true);
		return struct;
	}

	public View titleSearchView;

	/**
	 * Reports a page view on each return to the foreground, after the base class has handled it.
	 */
	@Override
	public void onForeground() {
		super.onForeground();
		HqCollectUtils.INSTANCE.trackPage("hq_5_5_5", "行情-其他");
	}

	/**
	 * Reports the tapped row's stock name; the visible index is not used.
	 */
	@Override
	public void handleUmsEventInfo(EQBasicStockInfo stockInfo, int firstVisiableIndex) {
		HqCollectUtils.INSTANCE.trackButtonClick("hq_5_5_5_1", stockInfo.mStockName);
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


	/**
	 * Delegates unchanged to the base class.
	 */
	@Override
	public AndroidColumnDraggableTableModel parseReceiveData(StuffBaseStruct stuffTableStruct) {
        return super.parseReceiveData(stuffTableStruct);
	}


    /**
     * Registers a default sort for the current sortDataId only when the shared table holds none,
     * so an existing entry survives. The stored request string is fixed to sort id 34818 with
     * order 0; sortId and sortStatus only fill the state object's own fields.
     */
    private void addDefaultSort(int sortId, int sortStatus){
        SortItemDataState defaultSortData = ColumnDraggableTable
                .getSortStateData(sortDataId);
        if(defaultSortData == null){
            defaultSortData = new SortItemDataState(sortStatus,  sortId, null,
                    "sortorder=0\nsortid=34818");
            ColumnDraggableTable.addFrameSortData(sortDataId, defaultSortData);
        }
    }

	/**
	 * Returns false, leaving menu items unhandled here.
	 */
	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}
	/**
	 * Restores sortDataId from the saved list state's keyId and maps it to the frame id that
	 * getPageId pairs with it. For example, keyId 6621 gives 4105, and an unlisted keyId gives
	 * 4032. With no saved state, both fields stay as they are.
	 */
	@Override
	public void initLandScapeAttr() {
		ListStateStruct mListStateStruct = HQRuntimeData.getInstance().getHangQingListState();
		if(mListStateStruct!=null){
			int keyid=mListStateStruct.keyId;
			this.sortDataId = keyid;
			if (keyid==6619){
				this.sortFrameId = 4103;
			}else if (keyid==6620){
				this.sortFrameId = 4104;
			}else if(keyid==6623||keyid==6621){
				this.sortFrameId = 4105;
			}else if(keyid==6622){
				this.sortFrameId = 4106;
			}else if(keyid==6624){
				this.sortFrameId = 3200;
			}else if(keyid==6625||keyid==4048){
				this.sortFrameId = 3201;
			}else if(keyid==6626){
				this.sortFrameId = 3203;
			}else if(keyid==6627){
				this.sortFrameId = 3202;
			}else{
				this.sortFrameId = 4032;
			}
		}
	}
}
