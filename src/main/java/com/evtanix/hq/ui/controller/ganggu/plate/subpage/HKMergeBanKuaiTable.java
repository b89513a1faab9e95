/*
 * Shows a sortable, column-draggable table of sector rows: name, gain, leading stock and that
 * stock's gain. getBaseDataCollect sets the control id, data type and sort type from the current
 * page id, seeds a default sort entry keyed by that control id, and passes the field ids and
 * titles to the base table. parseRuntimeParam can replace the control id and reset its sort entry.
 * onForeground sets up the header and sizes columns to fill the screen. A debounced row click
 * saves the list of complete rows with the clicked index, then posts a goto action for the
 * sector's market.
 */
package com.evtanix.hq.ui.controller.ganggu.plate.subpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelProcessor;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.Debouncer;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

public class HKMergeBanKuaiTable extends ColumnDraggableTable {
    
    public static final int HQ_NAME = 55;

    public static final int HQ_CODE = 4;

    public static final int HQ_MARKETID = 36103;

    public static final int HQ_PRICE = 10;

    public static final int HQ_ZUOSHOU = 6;

    public static final int HQ_ZHANGDIEFU = 34818;

    public static final int HQ_ZHANGDIE = 34821;

    public static final int HQ_LINGZHANGGU = 35284;

    /**
     * These are the field ids requested, in order. 34338 is the market id that init hides from
     * display, and HQ_LINGZHANGGU+2 is 35286.
     */
    public static final int[] HQ_FIELDS = new int[] {HQ_NAME, 34313,
            35284, HQ_LINGZHANGGU+2, HQ_CODE, 34338};

    /**
     * Passed to setDisableSortIds, so field 35286 cannot be sorted.
     */
    public static final int[] NOT_SORTABLE_IDS = new int[] {HQ_LINGZHANGGU+2};
    
    public static final String HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING = "needmaskmarket=0";

    /**
     * The default sort is order 0 on field 34313, the same values initSortData seeds.
     */
    public static final String SORT_PARAM_STRING = "sortorder=0\nsortid=34313";

    public static final String[] COLUMN_TITLES = new String[] {"板块名称", "涨幅", "领涨股", "领涨股涨幅"};

    public static final String[] FIXED_COLUMN_TITLES
            = new String[] {"板块名称", "涨幅", "领涨股"};

    /**
     * The default control id stays in use unless loadCtrlIdConfig matches the page or
     * parseRuntimeParam supplies one.
     */
    public int mCtrlId = 4080;
    public int mDataTypeId = 0;
    public int mHqType = 0;
    public int mSortType = 0;
    /**
     * Set in parseRuntimeParam: it is false only for control ids 4098 and 5025.
     */
    public boolean mIsNotHkBankuai = true;

    public HKMergeBanKuaiTable(Context context) {
        super(context);
    }
    public HKMergeBanKuaiTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public String getExtrRequestStr(boolean fullParsePackage) {
        return HKUS_INDUSTRY_AND_CONCEPT_MARKET_REQUEST_STRING;
    }

    /**
     * Every column starts sortable. Only indexes strictly between 0 and the title count are turned
     * off, so the name column at 0 cannot be disabled here. For example, buildSortableFlags(1)
     * with four titles gives true, false, true, true.
     */
    private boolean[] buildSortableFlags(int... notSortableIndexs) {
        int length = COLUMN_TITLES.length;
        boolean[] result = new boolean[length];
        for (int i = 0; i < length; ++i) {
            result[i] = true;
        }
        for (int index : notSortableIndexs) {
            if (index > 0 && index < length) {
                result[index] = false;
            }
        }
        return result;
    }

    
    /**
     * A null or empty model saves null, which clears the stored list. Rows missing a name, code or
     * market are skipped. listIndex drops once for each skipped row above the clicked one, so it
     * still points at the clicked row in the filtered lists. For example, with stockIndex 3 and
     * row 1 lacking a code, listIndex becomes 2. Fields 55 and 4 are HQ_NAME and HQ_CODE; 34338 is
     * the market id.
     */
    private void sendPlateListData(AndroidColumnDraggableTableModel model, int stockIndex) {
        if (model == null || model.rows <= 0) {
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            return;
        }
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        List nameList = new List();
        List idList = new List();
        List marketIdList = new List();
        String name;
        String code;
        String marketId;
        int listIndex = stockIndex;
        for (int index = 0; index < model.rows; index++) {
            name = model.getValue(index, 55);
            code = model.getValue(index, 4);
            marketId = model.getValue(index, 34338);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(marketId)) {
                nameList.add(name);
                idList.add(code);
                marketIdList.add(marketId);
            } else if (index < stockIndex) {
                listIndex--;
            }
        }
        
        titleLabelListStruct.setStockListIndex(listIndex);
        titleLabelListStruct.setStockNameList(nameList);
        titleLabelListStruct.setStockCodeList(idList);
        titleLabelListStruct.setStockMarketIdList(marketIdList);
        // Marks the list as single-market according to StockUtils.isAllAdjacentEqual over the
        // collected market ids.
        titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdList));
        HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
    }

    /**
     * Three fixed titles minus one gives 2, the column count that initColumnWidth divides the free
     * width by.
     */
    private int getColumnNumberWithoutFixColumn() {
        return FIXED_COLUMN_TITLES.length - 1;
    }

    //根据CtrlId设置港股和美股的请求参数
    private void loadCtrlIdConfig() {
        // Page 2440 selects 4098, 1355 and sort 2, and page 2441 selects 5025, 4101 and sort 2.
        // Any other page keeps the current ids, but mHqType always takes the page id.
        int hqType = HqCoreUtils.getCurPageId();
        switch (hqType) {
            case 2440:
                mCtrlId = 4098;
                mDataTypeId = 1355;
                mSortType = 2;
                break;
            case 2441:
                mCtrlId = 5025;
                mDataTypeId = 4101;
                mSortType = 2;
                break;
        }
        mHqType = hqType;
    }

    //重新设置排序数据的CtrlId
    private void setSortData(int sortId, int sortType) {
        // Looks up the sort entry by the current mCtrlId. If none exists it registers a new one;
        // otherwise it updates the existing entry in place.
        SortItemDataState sortItemDataState = getSortStateData(mCtrlId);
        if (sortItemDataState == null) {
            sortItemDataState = new SortItemDataState(sortType, sortId, null, SORT_PARAM_STRING);
            addFrameSortData(mCtrlId, sortItemDataState);
        } else {
            sortItemDataState.update(sortType, sortId, "", SORT_PARAM_STRING);
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect(){
        // Must run before initSortData, because the sort entry is keyed by the control id chosen
        // here.
        loadCtrlIdConfig();
        initSortData();
        return new BaseDataCollect(mCtrlId, mDataTypeId, mHqType, mSortType, HQ_FIELDS, COLUMN_TITLES, SORT_PARAM_STRING);
    }

    public void initSortData(){
        SortItemDataState sortItemDataState = getSortStateData(mCtrlId);
        // An existing entry is left unchanged, so a sort the user picked survives repeated calls.
        if(sortItemDataState == null){
            sortItemDataState = new SortItemDataState(0, 34313, null, SORT_PARAM_STRING);
            addFrameSortData(mCtrlId, sortItemDataState);
        }
        setDisableSortIds(NOT_SORTABLE_IDS);
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        //板块页不显示市场
        mFilterIds.add(34338);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColorId(R.color.hx_hangqing_ganggu_white_FFFFFF);
        header.setOrderDrawableRes(R.drawable.sort_up,R.drawable.sort_down);
    }

    @Override
    public void onForeground() {
        // Header column 1 is made unsortable, and the fixed column stays visible on the left.
        header.setItemsSortable(buildSortableFlags(1));
        header.setFixColumnVisisble(true);
        header.setIsFixColumnLeft(true);

        // Widths are computed before the base class comes to the foreground, so it starts with the
        // new sizes.
        initColumnWidth();
        super.onForeground();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        if (eqParam == null) return;
        if (eqParam.getValueType() == 40) {
            mCtrlId = (Integer) eqParam.getValue();
            mIsNotHkBankuai = !isHkBankuai(mCtrlId);
        }
        //重新设置排序数据的CtrlId
        setSortData(34313, 0);
    }

    @Override
    public void setValues(DraggableListViewItem itemView, int index,
                             AndroidColumnDraggableTableModel model) {
        itemView.setTableItemDrawOption(2, (byte) 3);
        itemView.setTableItemDrawOption(1, (byte) 2);
        if (model != null) {
            // Each row draws its values and colors at this index, with colors made opaque, and
            // passes the row's code to the item.
            itemView.setValuesWithOneLine(model.getValues()[index],
                    ColumnDraggableTableModelProcessor.toOpaqueColors(model.getColors()[index]), mColumnWidth, mColumnFixWidth,
                    model.getValue(index,HQ_CODE),model.filterIndex);
        }
    }
    
    @Override
    public void initColumnWidth() {
        mColumnWidth = HXUISystemDimensHelper.getDimensionInt(getContext(),R.dimen.dragablelist_cell_width);
        mColumnFixWidth = HXUISystemDimensHelper.getDimensionInt(getContext(),R.dimen.hxui_dp_152);;
        int screenWidth = ScreenUtils.getScreenWidth();
        int columnNumber = getColumnNumberWithoutFixColumn();
        // If the screen width is unknown, or the fixed column plus the default cells already fill
        // it, the base class sizing is used.
        if (screenWidth <= 0 || screenWidth <= (mColumnFixWidth + mColumnWidth * columnNumber)) {
            super.initColumnWidth();
            return;
        }
        // The two scrolling columns share the remaining width, rounded up when it does not divide
        // evenly. For example, with a 1080 px screen and a 456 px fixed column, 624 / 2 gives 312
        // each. With 625 px remaining, the result is 312 + 1 = 313.
        if ((screenWidth - mColumnFixWidth) % columnNumber == 0) {
            mColumnWidth = (screenWidth - mColumnFixWidth) / columnNumber;
        } else {
            mColumnWidth = (screenWidth - mColumnFixWidth) / columnNumber + 1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps on the same view are dropped.
        if (!Debouncer.INSTANCE.tryAcquireDefault(view)) {
            return;
        }
        EQBasicStockInfo eqBasicStockInfo = null;
        if (view instanceof DraggableListViewItem) {
            eqBasicStockInfo = ((DraggableListViewItem) view).getStockInfo();
        }
        AndroidColumnDraggableTableModel mData = model;
        if (eqBasicStockInfo != null && mData != null) {
            int pinnedHeadOffset = mData.getScrollPos();
            // Subtracts the model's scroll position so that the list position becomes a row index
            // into the model's values.
            if (pinnedHeadOffset > 0) {
                position = position - pinnedHeadOffset;
            }
            //row click action
            String marketId = mData.getValue(position, 34338);
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2210,
                    marketId);
            EQHQStockInfo eqStockInfo = new EQHQStockInfo(eqBasicStockInfo.mStockName, eqBasicStockInfo.mStockCode,
                    marketId);
            eqStockInfo.setCtrlID(mCtrlId);
            // The row list and clicked index are saved before the goto action is posted.
            sendPlateListData(mData, position);
            EQGotoParam eqGotoParam = new EQGotoParam(1, eqStockInfo);
            action.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(action);
        }
    }
    
    public boolean isHkBankuai(int ctrlId) {
        // These are the two control ids that loadCtrlIdConfig assigns for pages 2440 and 2441.
        return ctrlId == 4098 || ctrlId == 5025;
    }
}
