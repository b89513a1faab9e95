/*
 * Shows a paged, sortable ETF quote table on top of ColumnDraggableTable and supplies the hooks
 * the base class calls: request text for a window of rows, the BaseDataCollect column setup, and
 * sort state stored under control id 5032. On foreground it adds a default sort state if none
 * exists, then runs super.onForeground() and request(). On background it removes itself from
 * QueueManagement's clients. Header colour and sort arrows are set in initTheme and
 * onFinishInflate.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.plat.android.R;

public class HkAllETFContainer extends ColumnDraggableTable {
    private static final String MARKET_ID = "marketid=";
    private static final String ROW_COUNT = "\nrowcount=";
    private static final String START_ROW = "startrow=";
    private static final String ENTER_KEY = "\n";
    protected EQBasicStockInfo mStockInfo = null;
    /**
     * Six column titles, passed as the header names in getBaseDataCollect().
     */
    protected String[] mHeaderNames = {"名称", "最新价", "涨跌幅", "成交额", "成交量", "代码"};

    public HkAllETFContainer(Context context) {
        super(context);
    }

    public HkAllETFContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    private int getCtrlId() {
        return 5032;
    }

    @Override
    public String createRequestStr(int startRow, int rowCount, String requestFields, boolean isDefault) {
        // Builds newline-separated key=value text. With startRow 0, rowCount 20 and requestFields
        // "F", the result is "\nrowcount=20\nstartrow=0\nF\nmarketid=74". requestFields is
        // inserted as given, so it must already be in key=value form. isDefault does not change
        // the output.
        StringBuilder sb = new StringBuilder(ROW_COUNT);
        sb.append(rowCount)
                .append(ENTER_KEY)
                .append(START_ROW)
                .append(startRow)
                .append(ENTER_KEY)
                .append(requestFields)
                .append("\nmarketid=" + 74);
        return sb.toString();
    }

    @Override
    public String getExtrRequestStr(boolean isDefault) {
        return "";
    }

    private int getPageType() {
        return 1;
    }

    @Override
    public void dataSetChanged(int sortId, int sortOrder) {
        // Nothing is reset until the base class has both a model and a data collect. Otherwise the
        // scroll bookkeeping and selection go back to the first row, so the next window starts at
        // row 0.
        if (model == null || mBaseDataCollect == null) {
            return;
        }
        mFirstPos = 0;
        mLastPos = 0;
        listview.setSelection(0);
        mWhenStopPosition = 0;
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Builds a new BaseDataCollect on every call from the fixed control id, page type 1, the
        // eight request ids, the header titles and an empty trailing string.
        return new BaseDataCollect(5032, 21266, 2432, getPageType(), getRequestIds(), mHeaderNames, "");
    }

    private int[] getRequestIds() {
        return new int[]{
                55, 10, 34818, 19, 13, 4, 34338, 34393
        };
    }

    public void initOrReplaceSortHead(String sortId) {
        int ctrlId = getCtrlId();
        if (!TextUtils.isEmpty(sortId)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric id. A caller-given id
            // always goes in with sort order 0.
            int paramSortId = Integer.parseInt(sortId);
            addFrameSortData(ctrlId, new SortItemDataState(0, paramSortId, null,
                    formatSortText(paramSortId, 0)));
        } else {
            // With an empty id, any sort state already stored for this control is kept. The
            // default id 34818, which is also among the request ids, is added only when no state
            // exists.
            SortItemDataState sortState = getSortStateData(ctrlId);
            if (sortState == null) {
                addFrameSortData(ctrlId, new SortItemDataState(0, 34818, null,
                        formatSortText(34818, 0)));
            }
        }
    }


    private String formatSortText(int sortId, int sortType) {
        // For sortId 34818 and sortType 0 this yields "sortorder=0\nsortid=34818\n".
        StringBuffer sb = new StringBuffer();
        sb.append("sortorder=")
                .append(sortType)
                .append("\nsortid=")
                .append(sortId)
                .append("\n");

        return sb.toString();
    }

    @Override
    public void initTheme() {
        super.initTheme();
        // The header colour is skipped when the header view is absent.
        if (header != null) {
            header.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_hk_etf_stock_background));
        }
    }


    @Override
    public void onForeground() {
        // The empty id keeps an existing sort or adds the default. It runs before
        // super.onForeground() and request(), so a sort state exists when they run.
        initOrReplaceSortHead("");
        super.onForeground();
        request();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Takes this table out of QueueManagement's clients while the page is in the background.
        QueueManagement.getInstance().removeClient(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setHeaderFixColumnVisisble(true);
        // The fixed first-column header stays visible and uses sort_up and sort_down as its order
        // arrows.
        header.setOrderDrawableRes(R.drawable.sort_up, R.drawable.sort_down);
    }

    @Override
    public View getFooterView() {
        // No footer row below the list.
        return null;
    }
}
