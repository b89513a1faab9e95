/*
 * Feeds a fund list to HXUITableView through a TableModel. setHeaders fills the model's column
 * count, header texts and sort ids. setFunds flattens each fund into a row: the first cell packs
 * name, code and flag joined by SPLIT_SEPARATOR, followed by the fund's column texts. The table
 * calls the create methods to build column views and the bind methods to fill them from the model,
 * with text colors taken from the fund beans. Header taps go through sortByColumn, which updates
 * sortId and sortDirection and reports to the listener. The adapter does not reorder rows itself,
 * and the bind methods read the same two fields to draw each header's sort arrow.
 */
package com.evtanix.android.component.fenshitab.fund.view.list;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.fund.SortItemWithAutoScaleTextView;
import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.lib.utils.ConvertUtils;
import com.evtanix.component.base.page.query.TableModel;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2;
import com.evtanix.lib.hxui.widget.table.BaseTableAdapter;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金流列表页面所对应的数据源，通过TableModel将数据传递到HXUITableView
 */
public class FundTabListAdapter extends BaseTableAdapter {

    public static final String LOG_TAG = "SectorFundAdapter";
    /**
     * Kept alongside the model so the bind methods can read per-cell text colors; null after
     * clearData.
     */
    public List<? extends AbsFundTabFundBean> funds;
    /**
     * Indexed by table column, so it needs an entry for every column the table binds.
     */
    public List<FundTableHeader> headers = new ArrayList<>();

    public int selectedIndex = 0;



    public int textPadding;
    public int dividerSize;

    public OnHeaderClickListener listener;

    public int sortColumn;
    public int sortOrder;
    public int tabType;
    public TableModel tableModel = new TableModel();
    /**
     * Sort id of the active column; -1 before any sortable header is tapped.
     */
    public int sortId = -1;
    /**
     * Either 0 or 1. 0 is the direction a newly chosen column starts with, and it is drawn through
     * setCurrentMode(true).
     */
    public int sortDirection = 0;
    public Context context;


    public static final int FIX_COLUMN_COUNT = 3;
    /**
     * Joins name, code and flag in a row's first cell. String.split reads it as a regular
     * expression, and since it has only plain letters it matches literally.
     */
    public static final String SPLIT_SEPARATOR = "split";
    public static final String LOADING_TEXT = "加载中";

    public FundTabListAdapter(Context context) {
        super(context);
        this.context = context;
        // Dimensions are resolved against the application context, not the context passed in.
        initDimens();
    }

    /**
     * Replaces the header list and rebuilds the model's column metadata in header order; three
     * headers give a column count of 3, with their texts and sort ids at indexes 0 to 2.
     */
    public void setHeaders(List<FundTableHeader> headers1) {
        headers = headers1;
        List<String> headerTexts = new ArrayList<>();
        List<Integer> sortIds = new ArrayList<>();
        for (int i = 0; i < headers1.size(); i++) {
            headerTexts.add(headers1.get(i).getText());
            sortIds.add(headers1.get(i).getSortId());
        }
        tableModel.setColumnCount(headers1.size());
        tableModel.setIds(sortIds);
        tableModel.setHeaders(headerTexts);
    }

    /**
     * Static entry point used by the header click listeners.
     */
    public static void handleColumnClick(FundTabListAdapter adapters, int column) {
        adapters.sortByColumn(column);
    }

    /**
     * Tapping the active column flips the direction. Starting from sortId -1, tapping a column
     * with id 7 gives direction 0, a second tap gives 1, and a third gives 0. Tapping a different
     * sortable column switches sortId and resets the direction to 0.
     */
    public final void sortByColumn(final int column) {
        FundTableHeader header1 = headers.get(column);
        if (header1.isCanSort()) {
            if (sortId == header1.getSortId()) {
                sortDirection = sortDirection == 0 ? 1 : 0;
            } else {
                sortId = header1.getSortId();
                sortDirection = 0;
            }
        } else {
            Log.i(LOG_TAG, "click unsortable header,do nothing");
        }
        // The listener is called even for unsortable headers, with the direction unchanged; it
        // receives the column index, not the sort id.
        if (listener != null) {
            listener.onHeaderClick(column, sortDirection);
        }
    }

    @Override
    public View getRowView(int rowIndex, View rowView, ViewGroup parent) {
        // A new row layout is inflated on every call; rowView is not reused.
        return LayoutInflater.from(context).inflate(R.layout.hxui_table_row_view, parent, false);
    }

    @Override
    public View createHeaderColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder) {
        View headerColumnView = null;
        if (tableModel != null) {
            headerColumnView = createHeaderView(col);
        }
        return headerColumnView;
    }

    @Override
    public View createHeaderFixColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder) {
        View headerFixColumnView = null;
        if (tableModel != null) {
            headerFixColumnView = createHeaderView(col);
        }
        return headerFixColumnView;
    }

    @Override
    public View createColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder) {
        View stockColumnView = null;
        if (tableModel != null) {
            stockColumnView = createDataColumnView(col);
            // Data cells are at least dp_60 tall.
            stockColumnView.setMinimumHeight(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_60));
        }
        return stockColumnView;
    }

    @Override
    public View createFixColumnView(int row, int col, ViewGroup parent, HXUITableView.RowHolder rowHolder) {
        View fixNameColumnView = null;
        if (tableModel != null) {
            // Every fixed-column cell uses the name/code layout that onBindFixColumnView fills.
            fixNameColumnView = inflateFixNameView(parent);
        }
        return fixNameColumnView;
    }

    @Override
    public void onBindHeaderColumnView(final int row, final int col, View columnView, HXUITableView.RowHolder headerHolder) {
        if (tableModel != null) {
            final String headerText = headers.get(col).getText();
            SortItemWithAutoScaleTextView headerColumn = (SortItemWithAutoScaleTextView) columnView;
            headerColumn.mTextView.setText(headerText);
            if (headers.get(col).isCanSort()) {
                headerColumn.mSorView.setVisibility(View.VISIBLE);
                if (headers.get(col).getSortId() == sortId) {
                    // Direction 0 passes true to setCurrentMode; other sortable headers show the
                    // neutral arrow.
                    headerColumn.setCurrentMode(sortDirection == 0 ? true : false);
                } else {
                    headerColumn.setNormalDesc();
                }
                // The listener is attached only to sortable headers, and col is captured so each
                // tap reports this header's index.
                headerColumn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleColumnClick(FundTabListAdapter.this, col);
                    }
                });
            } else {
                headerColumn.mSorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindHeaderFixColumnView(final int row, final int col, View columnView, HXUITableView.RowHolder rowHolder) {

        // Follows the same sort-arrow and click rules as onBindHeaderColumnView, applied to the
        // fixed header cell.
        if (tableModel != null) {
            final String headerText = headers.get(col).getText();
            SortItemWithAutoScaleTextView headerFixColumn = (SortItemWithAutoScaleTextView) columnView;
            headerFixColumn.mTextView.setText(headerText);
            if (headers.get(col).isCanSort()) {
                headerFixColumn.mSorView.setVisibility(View.VISIBLE);
                if (headers.get(col).getSortId() == sortId) {
                    headerFixColumn.setCurrentMode(sortDirection == 0 ? true : false);
                } else {
                    headerFixColumn.setNormalDesc();
                }
                headerFixColumn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleColumnClick(FundTabListAdapter.this, col);
                    }
                });
            } else {
                headerFixColumn.mSorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindColumnView(int row, int col, View stockColumnView, HXUITableView.RowHolder rowHolder) {
        if (tableModel != null) {
            TextView tv = (TextView) stockColumnView;
            // Text always comes from the model; only the color depends on the fund list.
            tv.setText(tableModel.getValue(row, col, LOADING_TEXT));
            // Model rows keep the name cell at index 0, so data column col maps to column text col
            // - 1. When funds is null or shorter than the model, the bounds checks leave the
            // cell's current color.
            if (funds != null && row >= 0 && row < funds.size() && (col - 1 < funds.get(row).getColumnTexts().size())) {
                int color = funds.get(row).getColumnTexts().get(col - 1).textColor;
                tv.setTextColor(color);
            }
        }

    }

    @Override
    public void onBindFixColumnView(int row, int col, View fixNameColumnView, HXUITableView.RowHolder rowHolder) {
        if (tableModel != null) {
            TextView name = (TextView) fixNameColumnView.findViewById(R.id.tv_col1);
            TextView code = (TextView) fixNameColumnView.findViewById(R.id.tv_col2);
            TextView fixNameStockFlagView = (TextView) fixNameColumnView.findViewById(R.id.stock_market_logo);
            name.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
            code.setTextColor(ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color));
            // For example, "NamesplitCodesplit3" splits into three parts, so the third part is
            // parsed as tag flags.
            String data = tableModel.getValue(row, col, LOADING_TEXT);
            String[] contents = data.split(SPLIT_SEPARATOR);
            // split drops trailing empty strings. An empty flag therefore leaves two parts and no
            // tag, and a cell made only of separators gives zero parts.
            switch (contents.length) {
                case 0:
                    name.setText(LOADING_TEXT);
                    code.setText(LOADING_TEXT);
                    break;
                case 1:
                    name.setText(contents[0]);
                    code.setText(LOADING_TEXT);
                    break;
                default:
                    name.setText(contents[0]);
                    code.setText(contents[1]);
                    // Only a three-part cell sets the tag view; with fewer parts the tag view is
                    // left as it was.
                    if (contents.length == 3) {
                        int flags = ConvertUtils.parseInt(contents[2]);
                        TagTextViewHelper.setTagByFlags(context, fixNameStockFlagView, flags);
                    }
                    break;
            }
        }
    }

    @Override
    public int getColumnCount() {
        if (tableModel == null) {
            return 0;
        }
        return tableModel.getColumnCount();
    }

    @Override
    public int getFixColumnCount() {
        if (tableModel == null) {
            return 0;
        }
        // One fixed column (name/code) and one header row whenever a model exists.
        return 1;
    }

    @Override
    public int getRowCount() {
        if (tableModel == null) {
            return 0;
        }
        return tableModel.getRowCount();
    }

    @Override
    public int getHeaderCount() {
        if (tableModel == null) {
            return 0;
        }
        return 1;
    }

    /**
     * A null list only clears funds; the model keeps its previous rows.
     */
    public void setFunds(List<? extends AbsFundTabFundBean> funds1) {
        this.funds = funds1;
        if (this.funds == null) {
            return;
        }
        List<List<String>> data = new ArrayList<>();
        for (int i = 0; i < funds1.size(); i++) {
            List<String> line = new ArrayList<>();
            // Each row therefore has one more cell than the fund has column texts.
            line.add(funds1.get(i).getStockName() + SPLIT_SEPARATOR + funds1.get(i).getStockCode() + SPLIT_SEPARATOR + funds1.get(i).getStockFlag());
            for (int j = 0; j < funds1.get(i).getColumnTexts().size(); j++) {
                line.add(funds1.get(i).getColumnTexts().get(j).text);
            }
            data.add(line);
        }
        // Row count and scroll size both equal the number of funds.
        tableModel.setRowCount(data.size());
        tableModel.setScrollSize(data.size());
        tableModel.setValues(data);
    }

    public final void initDimens() {
        textPadding = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getAppContext(), R.dimen.hxui_dp_14);
        dividerSize = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getAppContext(), R.dimen.hxui_dp_2);
    }

    /**
     * Cells are right-aligned and vertically centred with a dp_5 right inset, and their text is
     * fitted between dp_8 and dp_16.
     */
    public final View createDataColumnView(int col) {
        HXUIFontFitTextView2 dataTextView = new HXUIFontFitTextView2(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dataTextView.setPadding(0, 0, HXUISystemDimensHelper.getDimensionPixelOffset(context, R.dimen.hxui_dp_5), 0);
        dataTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        dataTextView.setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        dataTextView.setLayoutParams(layoutParams);
        dataTextView.setMaxTextSize(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_16));
        dataTextView.setMinTextSize(HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_8));
        return dataTextView;
    }

    public final View inflateFixNameView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hx_hangqing_index_fund_fix_name_column_item, parent, false);
    }

    //此用法是把创建的View 渲染到 column内部
    public final View createHeaderView(int col) {
        SortItemWithAutoScaleTextView header1 = new SortItemWithAutoScaleTextView(this.context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed at dp_40, while the width still matches the parent.
        layoutParams.height = HXUISystemDimensHelper.getDimensionPixelOffset(context, R.dimen.hxui_dp_40);
        header1.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_14));
        header1.setPaddingRight(HXUISystemDimensHelper.getDimensionPixelOffset(context, R.dimen.hxui_dp_5));
        // The column 0 header is start-aligned with a dp_16 left inset; all other headers are
        // end-aligned like the data cells.
        if (col == 0) {
            header1.mTextView.setGravity(Gravity.CENTER_VERTICAL);
            header1.setPaddingLeft(HXUISystemDimensHelper.getDimensionPixelOffset(context, R.dimen.hxui_dp_16));
        } else {
            header1.mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        }
        header1.mTextView.setTextColor(ThemeManager.getColor(context, R.color.color_999999_8e8e8e));
        header1.setLayoutParams(layoutParams);
        return header1;
    }


    /**
     * Only drops the fund list. The model keeps its values, so cells still show text, but the bind
     * methods stop applying per-fund colors.
     */
    public void clearData() {
        this.funds = null;
    }


    /**
     * Receives every header tap after the sort state has been updated.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Called with the tapped column index and the resulting sortDirection, which is 0 or 1.
     */
    public interface OnHeaderClickListener {

        void onHeaderClick(int index, int sortDirection);
    }
}
