/*
 * Configures a draggable quote table for one stock: it keeps the column ids, matching column
 * names, ctrl id, data type and display mode, and hands them to the base table through
 * getBaseDataCollect. parseRuntimeParam or initLandScapeAttr sets the ctrl id first, then
 * applyXinSanBanConfig may swap in the alternate column set. Sort settings live in
 * ColumnDraggableTable's static store, keyed by ctrl id, so ctrlId must be final before sort state
 * is written. getExtrRequestStr builds the request text from the stock code and a market id looked
 * up in the shared marketMap.
 */
package com.evtanix.android.component.fenshitab.component.cfg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.HangQingColumnDraggableTable;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.base.TitleBarViewBuilder;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.Map;

public class HangQingCFGDetalTable extends HangQingColumnDraggableTable implements ComponentContainer {
    /**
     * Static and shared by every instance; filled once in the static block below. A code not in
     * the map makes getExtrRequestStr send -1.
     */
    public static Map<String, Integer> marketMap = new HashMap<>();
    /**
     * Holds 17 ids against columnIds' 18: it adds 34821 and drops 34387 and 34311, so it must be
     * paired with the matching xinsanban name array.
     */
    public static int[] xinsanbanColumnIds = new int[]{55, 10, 34818, 34821, 48, 13, 34312, 49, 34304, 34305, 34819, 19, 34307, 34306, 4, 34338, 34393};
    /**
     * Entry i pairs with tableNames[i]; moveColumnToFront relies on that pairing.
     */
    public int[] columnIds = new int[]{55, 10, 34818, 48, 34387, 13, 34312, 34311, 49, 34304, 34305, 34819, 19, 34307, 34306, 4, 34338, 34393};
    /**
     * Key into the static sort-state store. It is overwritten from the runtime list state or from
     * the incoming stock info.
     */
    public int ctrlId = 5022;
    public int dataType = 1282;
    public EQHQStockInfo stockInfo;
    public String[] tableNames = null;
    public int pageId = 2555;
    /**
     * Passed to the base table; updateDisplayMode sets it to 1 or 3 from the current page id.
     */
    public int displayMode = 1;
    public static final int MARKETID_UNKNOWN = -1;
    public static final int MARKETID_SZZS = 46;
    public static final int MARKETID_SZ50 = 43;
    public static final int MARKETID_SZ180 = 44;
    public static final int MARKETID_SZ380 = 46;
    public static final int MARKETID_ZZ500 = 45;
    public static final int MARKETID_HUSHEN300 = 42;
    public static final int MARKETID_ZXB = 50;
    public static final int MARKETID_CYB50 = 55;
    public static final int MARKETID_KC50 = 78;
    public static final int MARKETID_CYBZ = 53;
    public static final int MARKETID_SZCZ = 54;
    public static final String STOCK_CODE_CYB50 = "399673";
    public static final String STOCK_CODE_SZ50 = "1B0016";
    public static final String STOCK_CODE_SZ180 = "1B0007";
    public static final String STOCK_CODE_SZ380 = "1B0009";
    public static final String STOCK_CODE_ZZ500 = "1B0905";
    public static final String STOCK_CODE_HUSHEN300 = "1B0300";
    public static final String STOCK_CODE_SZZS = "1A0001";
    public static final String STOCK_CODE_ZXB = "399005";
    public static final String STOCK_CODE_KC50 = "1B0688";
    public static final String STOCK_CODE_CYBZ = "399006";
    public static final String STOCK_CODE_SZCZ = "399001";
    public static int defaultSortField = 34818;
    /**
     * Yields two lines, e.g. sortId 34818 and order 0 give "sortid=34818\nsortorder=0".
     */
    public static String sortFormat = "sortid=%s\nsortorder=%s";

    /**
     * Returns "" when there is no stock info or no code, so the request always carries a
     * stockcode= entry.
     */
    private String getStockCode() {
        EQBasicStockInfo stockInfo = this.stockInfo;
        String code = "";
        if (stockInfo != null) {
            String stockCode = stockInfo.mStockCode;
            if (stockCode != null) {
                code = stockCode;
            }
            return code;
        }
        return "";
    }

    public HangQingCFGDetalTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default names; applyXinSanBanConfig may replace them once the ctrl id is known.
        this.tableNames = context.getResources().getStringArray(R.array.cfg_detail_order_landscape_tablenames);
    }

    @Override
    public void initLandScapeAttr() {
        // With no list state the field defaults (ctrl id 5022) stay in place.
        ListStateStruct state = HQRuntimeData.getInstance().getHangQingListState();
        if (state != null) {
            this.ctrlId = state.ctrlId;
            applyXinSanBanConfig();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        int typeID = param.getValueType();
        // Only value type 1 is handled; other params only reach the superclass.
        if (typeID == 1) {
            Object o = param.getValue();
            if (o instanceof EQHQStockInfo) {
                this.stockInfo = (EQHQStockInfo) o;
                // ctrlId is set before setDefaultSort so that the sort entry is stored under this
                // table's own key.
                this.ctrlId = this.stockInfo.getCtrlID();
                applyXinSanBanConfig();
                setDefaultSort(this.stockInfo.getmSortId(), this.stockInfo.getSortOrder());
            } else if (o instanceof EQBasicStockInfo) {
                EQBasicStockInfo basicStockInfo = (EQBasicStockInfo) o;
                // A basic stock only supplies code and market; ctrl id, columns and sort keep
                // their current values.
                this.stockInfo = new EQHQStockInfo(null, basicStockInfo.mStockCode, basicStockInfo.mMarket);
            }
        }
    }

    // Ctrl id 5023 uses the xinsanban column set and table names
    public final void applyXinSanBanConfig() {
        // Any other ctrl id leaves data type, ids and names as they already are.
        if (this.ctrlId == 5023) {
            this.dataType = 1539;
            this.columnIds = xinsanbanColumnIds.clone();
            this.tableNames = getResources().getStringArray(R.array.xinsanban_cfg_detail_order_landscape_tablenames);
        }
    }

    public final void setDefaultSort(int sortId, int sortOrder) {
        setSortData(sortId, sortOrder);
    }

    public void setSortData(int sortId, int sortOrder) {
        // Unlike initSortState, this overwrites an existing entry, so an explicit sort from the
        // stock info replaces earlier state for the same ctrl id.
        SortItemDataState data = ColumnDraggableTable.getSortStateData(this.ctrlId);
        if (data == null) {
            data = new SortItemDataState(sortOrder, sortId, null, String.format(sortFormat, new Object[]{Integer.valueOf(sortId), Integer.valueOf(sortOrder)}));
            ColumnDraggableTable.addFrameSortData(this.ctrlId, data);
            return;
        }
        data.update(sortOrder, sortId, null, String.format(sortFormat, new Object[]{Integer.valueOf(sortId), Integer.valueOf(sortOrder)}));
    }

    // Swaps the column at the given position with the column at index 2
    public final void moveColumnToFront(int target) {
        String[] strArr = this.tableNames;
        if (strArr != null) {
            int[] iArr = this.columnIds;
            // Precondition: target must not be negative, since only the upper bound is checked.
            // Both arrays are swapped together so names stay aligned with ids by index. After
            // applyXinSanBanConfig, columnIds is a per-instance copy of xinsanbanColumnIds, so this
            // swap does not change the shared array.
            if (target < iArr.length && target < strArr.length) {
                int temp = iArr[target];
                iArr[target] = iArr[2];
                iArr[2] = temp;
                String tName = strArr[target];
                strArr[target] = strArr[2];
                strArr[2] = tName;
            }
        }
    }

    /**
     * Returns 0 both for a null array and for an id not found, the same result as a match at index
     * 0. For example, 34818 in the default columnIds gives 2.
     */
    public final int indexOfColumn(int[] array, int columnId) {
        if (array == null) {
            return 0;
        }
        for (int i = 0; i < array.length; i++) {
            if (columnId == array[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only seeds a missing entry, so calling it on every getBaseDataCollect never discards a sort
     * set earlier.
     */
    private void initSortState(int defaultField, int defaultSortOrder) {
        SortItemDataState data = ColumnDraggableTable.getSortStateData(this.ctrlId);
        if (data == null) {
            ColumnDraggableTable.addFrameSortData(this.ctrlId, new SortItemDataState(defaultSortOrder, defaultField, null, String.format(sortFormat, new Object[]{Integer.valueOf(defaultField), Integer.valueOf(defaultSortOrder)})));
        }
    }

    private void updateDisplayMode() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        // Pages other than 2555 and 2556, or no current page, keep the previous display mode.
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            int pageId = uiManager.getCurrentPage().getId();
            if (pageId != 2555) {
                if (pageId == 2556) {
                    this.displayMode = 3;
                }
            } else {
                this.displayMode = 1;
            }
        }
    }

    @Override
    public ColumnDraggableTable.BaseDataCollect getBaseDataCollect() {
        // The mode and sort seed must be ready before the collect is built, since the base table
        // reads both. The arrays go in as references, so later swaps by moveColumnToFront act on
        // the same arrays.
        updateDisplayMode();
        initSortState(34818, 0);
        return new ColumnDraggableTable.BaseDataCollect(this.ctrlId, this.dataType, this.pageId, this.displayMode, this.columnIds, this.tableNames, sortFormat);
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
    public String getExtrRequestStr(boolean isDefault) {
        // Starts at -1, the value of MARKETID_UNKNOWN. For example, code "399006" gives
        // "stockcode=399006\nmarketid=53", and no stock gives "stockcode=\nmarketid=-1".
        int market = -1;
        if (marketMap.containsKey(getStockCode())) {
            market = marketMap.get(getStockCode()).intValue();
        }
        StringBuilder postBuilder = new StringBuilder();
        postBuilder.append("stockcode=" + getStockCode()).append("\n").append("marketid=" + market);
        return postBuilder.toString();
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        // Only the right side is set: a search view built from this view's context.
        titleBarStruct.setRightView(TitleBarViewBuilder.createSearchTitleView(getContext()));
        return titleBarStruct;
    }

    /**
     * The container lifecycle hooks do nothing here.
     */
    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    static {
        // Only these five codes get a market id. Codes such as STOCK_CODE_SZ50 or STOCK_CODE_CYB50
        // are not registered, so their requests carry -1.
        marketMap.put(STOCK_CODE_ZXB, 50);
        marketMap.put(STOCK_CODE_KC50, 78);
        marketMap.put(STOCK_CODE_SZZS, 46);
        marketMap.put(STOCK_CODE_SZCZ, 54);
        marketMap.put(STOCK_CODE_CYBZ, 53);
    }
}
