/*
 * Lists Hong Kong and US sector boards in a draggable table with a fixed name column and
 * page-filling column widths. parseRuntimeParam takes ctrlId from a value-type-40 parameter, then
 * resets the sort state and sets pageTitle. ctrlId is the state the other methods share: it keys
 * the sort state, picks the request ids in getBaseDataCollect and picks the title. onForeground
 * makes one column unsortable and recomputes widths before the base class runs. A row click saves
 * the table's valid stocks through sendStockList, then opens the stock page with the row's market
 * id.
 */
package com.evtanix.android.component.hangqing.hkus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.draggablelist.model.ColumnDraggableTableModelProcessor;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.plat.android.R;
import com.evtanix.util.Debouncer;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.Arrays;

/**
 * 行情港美股板块列表
 */
public class HangQingHkUsBankuaiTable extends HangQingColumnDraggableTable
        implements ComponentContainer {

    public static final String TAG = "HangQingHkUsBankuaiTable";
    public static final String INDUSTRY_TITLE = "行业板块";
    public static final String CONCEPT_TITLE = "概念板块";

    /**
     * Sort request text for field 34313, which is also the second column id and the default field
     * in setSortData and initSortData. It is static and not final, so every instance shares one
     * value.
     */
    public static String DEFAULT_SORT_REQUEST = "sortorder=0\nsortid=34313";

    /**
     * Derived in parseRuntimeParam as the negation of HqCoreUtils.isCtrlIdPairTwo(ctrlId).
     */
    public boolean isUsMarket = true;

    /**
     * 4080 has no case in getBaseDataCollect, so that method returns null until parseRuntimeParam
     * stores one of the four handled ids.
     */
    public int ctrlId = 4080;
    /**
     * 当前页面标题
     */
    public String pageTitle;

    /**
     * Holds two more ids than COLUMN_TITLES has titles. Rows read id 4 as the stock code and id
     * 34338 as the market id, in onItemClick, setValues and sendStockList.
     */
    public static final int[] COLUMN_IDS = {
            55,
            34313,
            35284,
            4,
            34338,
    };

    /**
     * Its length drives both the width calculation and the size of the sortable-flags array.
     */
    public static final String[] COLUMN_TITLES = {
            "名称",
            "涨幅",
            "领涨股",
    };

    public HangQingHkUsBankuaiTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingHkUsBankuaiTable(Context context) {
        super(context);
    }

    @Override
    public void init(final Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Adds the market id column to the inherited filter id list, after super.init has set up
        // the table.
        mFilterIds.add(34338);
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
        // Falls back to the base class widths; onForeground computes the screen-filling widths
        // again through the override below.
        super.initColumnWidth();
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void initColumnWidth() {
        // Loads the default widths from resources first, so the super fallback and the comparison
        // below both use them.
        mColumnWidth = (int) HXUISystemDimensHelper
                .getDimensionFromRes(getContext(), R.dimen.dragablelist_cell_width);
        mColumnFixWidth = (int) HXUISystemDimensHelper
                .getDimensionFromRes(getContext(), R.dimen.hxui_dp_145);

        int widthPixels = ScreenUtils.getScreenWidth();
        int columnNumberWithoutFixColumn = getColumnNumberWithoutFixColumn();
        // Falls back to the base widths when the screen width is unknown (0 or less) or too narrow
        // for the default widths.
        if (widthPixels <= 0 || widthPixels <= mColumnFixWidth + mColumnWidth * columnNumberWithoutFixColumn) {
            super.initColumnWidth();
        } else {
            // Spreads the space left after the fixed column over the other columns, rounding up.
            // For example, 1080 px with a fixed width of 435 leaves 645; over 2 columns that is
            // 322 remainder 1, so each column is 323.
            int remain = widthPixels - mColumnFixWidth;
            if (remain % columnNumberWithoutFixColumn == 0) {
                mColumnWidth = remain / columnNumberWithoutFixColumn;
            } else {
                mColumnWidth = remain / columnNumberWithoutFixColumn + 1;
            }
        }
    }


    /**
     * The first title is the fixed name column, so three titles give two scrollable columns.
     */
    private int getColumnNumberWithoutFixColumn() {
        return COLUMN_TITLES.length - 1;
    }

    /**
     * 设置默认排序参数
     *
     * @param fieldId   排序的字段id
     * @param sortOrder 排序顺序
     */
    private void setSortData(int fieldId, int sortOrder) {
        // Sort state is stored per ctrlId. A new entry is created on the first call; later calls
        // overwrite the order and field of the existing one.
        SortItemDataState sortData = getSortStateData(ctrlId);
        if (sortData == null) {
            sortData = new SortItemDataState(sortOrder, fieldId, null, DEFAULT_SORT_REQUEST);
            addFrameSortData(ctrlId, sortData);
        } else {
            sortData.update(sortOrder, fieldId, "", DEFAULT_SORT_REQUEST);
        }
    }


    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Makes sure a sort state exists for ctrlId before the request is built.
        initSortData();
        BaseDataCollect baseDataCollect = null;
        // Each of the four handled ctrlIds maps to its own page id. All four share the other
        // arguments, and any other ctrlId gives null.
        switch (ctrlId) {
            case 4099:
                baseDataCollect = new BaseDataCollect(
                        ctrlId,
                        1352,
                        2280,
                        2,
                        COLUMN_IDS,
                        COLUMN_TITLES,
                        DEFAULT_SORT_REQUEST);
                break;
            case 5024:
                baseDataCollect = new BaseDataCollect(
                        ctrlId,
                        4100,
                        2280,
                        2,
                        COLUMN_IDS,
                        COLUMN_TITLES,
                        DEFAULT_SORT_REQUEST);
                break;
            case 4098:
                baseDataCollect = new BaseDataCollect(
                        ctrlId,
                        1355,
                        2280,
                        2,
                        COLUMN_IDS,
                        COLUMN_TITLES,
                        DEFAULT_SORT_REQUEST);
                break;
            case 5025:
                baseDataCollect = new BaseDataCollect(
                        ctrlId,
                        4101,
                        2280,
                        2,
                        COLUMN_IDS,
                        COLUMN_TITLES,
                        DEFAULT_SORT_REQUEST);
                break;
            default:
                break;
        }
        return baseDataCollect;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // pageTitle stays null until setPageTitle runs from parseRuntimeParam.
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        //标题
        titleBarStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), pageTitle,
                R.dimen.titlebar_title_size, R.color.titlebar_text_color));
        //搜索
        titleBarStruct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return titleBarStruct;
    }

    @Override
    public void onForeground() {
        // Flags index 1, the "涨幅" column, as not sortable. With three titles this gives [true,
        // false, true].
        boolean[] sortableFlags = buildSortableFlags(1);
        header.setItemsSortable(sortableFlags);
        // Widths are set before super.onForeground so the base class lays out the columns with
        // them.
        initColumnWidth();
        super.onForeground();
    }

    @Override
    public void setValues(DraggableListViewItem bnlvi, int position, AndroidColumnDraggableTableModel mData) {
        bnlvi.setTableItemDrawOption(2, (byte) 3);
        bnlvi.setTableItemDrawOption(1, (byte) 2);

        if (mData != null) {
            // Passes the row's value for column id 4, the stock code, together with the inherited
            // filterIndex.
            bnlvi.setValuesWithOneLine(
                    mData.getValues()[position],
                    ColumnDraggableTableModelProcessor.toOpaqueColors(mData.getColors()[position]),
                    mColumnWidth,
                    mColumnFixWidth,
                    mData.getValue(position, 4),
                    mData.filterIndex);
            // Alignment of column 1 is set only after its values are filled.
            bnlvi.setContentAlign(1, (byte) 1);
        }
    }

    @Override
    public String getExtrRequestStr(boolean mIntoForeGround) {
        return null;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Repeated taps on the same view inside the debounce window are dropped.
        if (!Debouncer.INSTANCE.tryAcquireDefault(view)) {
            return;
        }

        EQBasicStockInfo eqBasicStockInfo = null;
        if (view instanceof DraggableListViewItem) {
            eqBasicStockInfo = ((DraggableListViewItem) view).getStockInfo();
        }
        if (eqBasicStockInfo != null && this.model != null) {
            // Shifts the list position by a positive scroll position before reading the model. For
            // example, position 25 with scroll 20 reads model row 5.
            int vp = this.model.getScrollPos();
            if (vp > 0) {
                position -= vp;
            }
            // The row's market id is used for both the navigation action and the stock info passed
            // with it.
            String marketId = this.model.getValue(position, 34338);
            EQAction eqGotoUnknownFrameAction = EQGotoUnknownFrameAction
                    .createForMarket(2281, marketId);
            EQHQStockInfo eqhqStockInfo = new EQHQStockInfo(eqBasicStockInfo.mStockName, eqBasicStockInfo.mStockCode, marketId);

            // Carries ctrlId to the next page; HkUsBankuaiGeguContainer reads it from an
            // EQHQStockInfo sent with value type 1 to choose its columns.
            eqhqStockInfo.setCtrlID(ctrlId);
            // The list is saved before navigating, using the same shifted position.
            sendStockList(this.model, position);
            eqGotoUnknownFrameAction.setParam(new EQGotoParam(1, eqhqStockInfo));
            HqCoreUtils.gotoAction(eqGotoUnknownFrameAction);
        }

    }

    //发送同行表数据到中间层
    public final void sendStockList(AndroidColumnDraggableTableModel model, int index) {
        // A row is kept only if its name, code and market id are all non-empty. index is lowered by
        // the rows skipped before it, so it points into the kept list.
        if (model != null && model.rows > 0) {
            TitleLabelListStruct struct = new TitleLabelListStruct();
            List stockNameList = new List();
            List stockCodeList = new List();
            List stockMarketList = new List();
            int listIndex = index;
            for (int i = 0; i < model.rows; i++) {
                String stockName = model.getValue(i, 55);
                String stockCode = model.getValue(i, 4);
                String marketId = model.getValue(i, 34338);

                if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)
                        && !TextUtils.isEmpty(marketId)) {

                    stockNameList.add(stockName);
                    stockCodeList.add(stockCode);
                    stockMarketList.add(marketId);
                } else if (i < index) {
                    // For example, with row 1 invalid and index 3, listIndex becomes 2, which is
                    // where row 3 sits in the kept list.
                    listIndex--;
                }
            }
            struct.setStockListIndex(listIndex);
            struct.setStockNameList(stockNameList);
            struct.setStockCodeList(stockCodeList);
            struct.setStockMarketIdList(stockMarketList);
            // Marks whether every kept market id equals its neighbour, that is, whether all rows
            // share one market.
            boolean sameMarket = StockUtils.isAllAdjacentEqual(stockMarketList);
            struct.setSameMarket(sameMarket);
            HqCoreUtils.saveTitleLabelList(struct);
        } else {
            // With no model or no rows, null is saved instead of a list.
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only value type 40 carries a new Integer ctrlId. Other types keep the current ctrlId but
        // still reset the sort state and title below.
        if (param.getValueType() == 40) {
            ctrlId = ((Integer) param.getValue()).intValue();
            isUsMarket = !HqCoreUtils.isCtrlIdPairTwo(ctrlId);
        }
        // Every call resets sorting to field 34313 with order 0 and overwrites any order chosen
        // before.
        setSortData(34313, 0);
        setPageTitle();
    }

    /*
     * 设置页面标题
     * */
    public final void setPageTitle() {
        // Boards in HqCoreUtils's "pair one" group get the concept title; every other ctrlId gets
        // the industry title.
        if (HqCoreUtils.isCtrlIdPairOne(ctrlId)) {
            pageTitle = CONCEPT_TITLE;
        } else {
            pageTitle = INDUSTRY_TITLE;
        }
    }


    /**
     * Unlike setSortData, this only fills a missing entry and leaves an existing sort order
     * unchanged.
     */
    public void initSortData() {
        SortItemDataState sortData = getSortStateData(ctrlId);
        if (sortData == null) {
            sortData = new SortItemDataState(0, 34313, null, DEFAULT_SORT_REQUEST);
            addFrameSortData(ctrlId, sortData);
        }
    }

    public final boolean[] buildSortableFlags(int... indexes) {
        final int size = COLUMN_TITLES.length;
        boolean[] sortable = new boolean[size];
        Arrays.fill(sortable, true);
        for (int index :
                indexes) {
            // Index 0 and indexes past the last column are skipped, so the fixed name column
            // always stays sortable.
            if (index <= 0 || index >= size) {
                continue;
            }
            sortable[index] = false;
        }
        return sortable;
    }
}
