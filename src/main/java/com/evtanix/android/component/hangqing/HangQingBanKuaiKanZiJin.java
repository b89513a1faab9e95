/*
 * A draggable funds table whose requests carry a block type chosen in a BankuaiMultipleSelection
 * view, which it finds and subscribes to once inflation finishes. getBaseDataCollect reads the
 * current page to set the page id, frame id and view mode, then seeds the sort state for that
 * frame before building the table description. Runtime params can supply a one-shot sort id and a
 * request type, and the request type is stored in and restored from the shared ListStateStruct. A
 * change of request type clears the list model and sends a new request.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.hangqing.hangqingfunds.BankuaiMultipleSelection;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.Locale;

public class HangQingBanKuaiKanZiJin extends HangQingColumnDraggableTable
        implements BankuaiMultipleSelection.RequestTypeListener {
    /**
     * Sorts on 34391, the second entry of columnIds and the starting value of sortId.
     */
    public static final String DEFAULT_SORT_PARAMS = "sortorder=0\nsortid=34391";
    public BankuaiMultipleSelection multipleSelection;

    public final int[] columnIds =
            {55, 34391, 34313, 34385, 34388, 34389, 34325, 34386, 34376, 34377, 3252, 13, 19, 4, 34338};
    public int frameId;
    public final int tableId = 4059;
    public int pageId;
    public int viewMode;
    public int sortId = 34391;
    /**
     * Set by parseRuntimeParam and cleared by initSortData, so a runtime sort id is applied to the
     * frame's sort state once.
     */
    public boolean hasRuntimeSortId = false;
    /**
     * Loaded only by the two-argument constructor, so the one-argument constructor leaves it null.
     */
    public String[] tableNames = null;
    public static final String SORT_ID_FORMAT = "sortorder=0\nsortid=%1$s";
    /**
     * For request type 1 this gives "blocktype=1\r\n".
     */
    public static final String BLOCK_TYPE_FORMAT = "blocktype=%d\r\n";
    public static final int REQUEST_TYPE_DEFAULT = 0;
    public static final int REQUEST_TYPE_ALT = 1;

    public HangQingBanKuaiKanZiJin(Context context) {
        super(context);
    }

    public HangQingBanKuaiKanZiJin(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableNames = context.getResources().getStringArray(R.array.bankuai_dde_landscape_tablenames);
    }

    /**
     * When there is no UI manager or current page, pageId, frameId and viewMode keep their earlier
     * values. multipleSelection must already be set by onFinishInflate, because page 2244 hides
     * it.
     */
    private void resolveUiState() {
        IHXUiManager uiManager = HqCoreUtils.getCurUiManager2();
        if (uiManager != null && uiManager.getCurrentPage() != null) {
            pageId = uiManager.getCurrentPage().getId();
            frameId = 4056;
            switch (pageId) {

                // Page ids other than 2244 and 2247 leave viewMode unchanged.
                case 2244:
                    viewMode = 3;
                    multipleSelection.setVisibility(View.GONE);
                    break;

                case 2247:
                    viewMode = 2;
                    break;
            }
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // resolveUiState must run first because initSortData keys the sort state by frameId.
        resolveUiState();
        initSortData();
        return new BaseDataCollect(frameId, tableId, pageId, viewMode, columnIds, tableNames, DEFAULT_SORT_PARAMS);
    }

    @Override
    public String getExtrRequestStr(boolean isSortRequest) {
        return String.format(Locale.getDefault(), BLOCK_TYPE_FORMAT, multipleSelection.getCurrentRequestType());
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void initLandScapeAttr() {
        // If the shared runtime list state is null, the frame id, view mode and request type stay
        // as they were.
        ListStateStruct listStateStruct = HQRuntimeData.getInstance().getHangQingListState();
        if (listStateStruct != null) {
            frameId = listStateStruct.frameId;
            viewMode = 3;
            multipleSelection.setCurrentRequestType(listStateStruct.requestType);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        multipleSelection = (BankuaiMultipleSelection) findViewById(R.id.bankuai_selection);
        // Registering here lets changes in the selector reach onRequestTypeChanged.
        multipleSelection.setRequestTypeListener(this);
        header.setBackgroundColorResId(R.color.white_FFFFFF);
        setBackgroundColorId(R.color.white_FFFFFF);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        multipleSelection.initTheme();
        header.setTopDividerVisiable(View.GONE);
    }

    @Override
    public void onRequestTypeChanged(int newType) {
        // Scrolls to the top, resets the first position, and rebuilds an empty model so old rows
        // are not shown under the new block type. Only then is the non-sort request sent for the
        // current page and this table.
        listview.setSelection(0);
        mFirstPos = 0;
        model = null;
        createAndroidColumnDragableTableModel();
        simpleListAdapter.updateData(model);
        RequestUtils.sendDefaultRequest(HqCoreUtils.getCurPageId(), tableId, getInstanceId(), getRequestText(false));
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        super.parseRuntimeParam(param);
        // Value types 40 and 117 are both expected to carry an Integer.
        if (param.getValueType() == 40) {
            sortId = ((Integer) param.getValue()).intValue();
            hasRuntimeSortId = true;
        }
        if (param.getValueType() == 117) {
            multipleSelection.setCurrentRequestType(((Integer) param.getValue()).intValue());
        }
    }

    @Override
    public void saveListState(ListStateStruct listStateStruct) {
        listStateStruct.requestType = multipleSelection.getCurrentRequestType();
    }

    /**
     * Example: a runtime sortId of 34313 registers "sortorder=0\nsortid=34313" for the frame and
     * replaces any existing state. Without a runtime id, the default is added only if the frame
     * has no sort state yet, so an earlier sort on the frame is kept.
     */
    private void initSortData() {
        if (hasRuntimeSortId) {
            hasRuntimeSortId = false;
            String text = String.format(SORT_ID_FORMAT, sortId);
            SortItemDataState sortItemDataState = new SortItemDataState(0, sortId, null, text);
            ColumnDraggableTable.addFrameSortData(frameId, sortItemDataState);
        } else if (ColumnDraggableTable.getSortStateData(frameId) == null) {
            SortItemDataState sortItemDataState = new SortItemDataState(0, 34391, null, DEFAULT_SORT_PARAMS);
            ColumnDraggableTable.addFrameSortData(frameId, sortItemDataState);
        }
    }
}
