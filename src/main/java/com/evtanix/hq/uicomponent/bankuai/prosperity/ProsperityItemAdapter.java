/*
 * Renders a sector table whose headers, column widths, cell text and colours come from a
 * SectorDataModel window, plus an option view per row that shows an ETF. The host table calls
 * getColumnCount and getDataCount and then the create and bind methods. Binding maps an absolute
 * row into the loaded window through startRow and rows, and shows "--" outside that window. Title
 * cells track one highlighted sort column through mCurrentTextView and mCurrentHeader. A tap goes
 * through onSortClick to changeSortUIAndSortView, which then reports the header and order to the
 * SortClickListener. setHqDataModel must be called before any rows show, because getDataCount
 * returns 0 until then.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.ElderKtKt;
import com.zenvivo.android.b2c.libandroid.HXTableAdapter;
import com.zenvivo.android.b2c.libandroid.view.more.HXTableMoreArrowView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProsperityItemAdapter extends HXTableAdapter {
    /**
     * 默认展示文案
     */
    private final static String DEFAULT_STR = "--";
    /**
     * 第一个固定列列数
     */
    private final static int FIRST_VISIBLE_COLUMN_NUM = 3;
    /**
     * 上次选中的item
     */
    private SortItemWithAutoScaleTextView mCurrentTextView;

    /**
     * Column order for the table: index i here is column i in every create, bind and colour
     * method, so reordering changes which model id each column reads.
     */
    private List<Header> tableHeaders;
    /**
     * Current data window, null until setHqDataModel is called; every bind path returns early
     * while it is null.
     */
    private SectorDataModel mHQDataModel;
    /**
     * 默认排序列
     */
    private Header mCurrentHeader = Header.JQD;

    /**
     * Stays 0 until getFirstVisibleColumnNum first runs, which then fixes it at
     * FIRST_VISIBLE_COLUMN_NUM.
     */
    private int mRealFirstVisibleColumnNum = 0;
    /**
     * Holds SORT_ASC (1) or SORT_DEC (0); seeded from the constructor and updated on sortable
     * taps.
     */
    private int mSortOrder;
    private SortClickListener mSortListener;
    /**
     * 4 without horizontal scroll and 10 with it, taken from tableHeaders.size() after the headers
     * are added.
     */
    private int columnCount;
    private final static int SORT_ASC = 1;
    private final static int SORT_DEC = 0;
    private final boolean isElder;

    /**
     * The first four headers are always present, and the six extra ones are added only for
     * horizontal scrolling. sortId is matched against header ids in order and the first match
     * wins; when none matches, JQD stays the sort column.
     */
    public ProsperityItemAdapter(Context context, boolean isElder, boolean isHorizontalScroll, int sortId, int sortOrder) {
        super(context);
        this.isElder = isElder;
        tableHeaders = new ArrayList<>();
        tableHeaders.add(Header.SECTOR_NAME);
        tableHeaders.add(Header.ZHANGFU);
        tableHeaders.add(Header.JQD);
        tableHeaders.add(Header.JQD_PER);
        columnCount = tableHeaders.size();
        if (isHorizontalScroll) {
            tableHeaders.add(Header.PE);
            tableHeaders.add(Header.PB);
            tableHeaders.add(Header.ROE);
            tableHeaders.add(Header.ROE_YOY);
            tableHeaders.add(Header.GMJLRZZL);
            tableHeaders.add(Header.GXL);
            columnCount = tableHeaders.size();
        }
        mSortOrder = sortOrder;
        for (Header header : tableHeaders) {
            if (sortId == header.getHeaderId()) {
                mCurrentHeader = header;
                break;
            }
        }
    }

    @Override
    public boolean isOptionViewAlwaysShow() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getFirstVisibleColumnNum() {
        // Lazy default: the field never takes any value but 3 once this has run.
        if (mRealFirstVisibleColumnNum == 0) {
            mRealFirstVisibleColumnNum = FIRST_VISIBLE_COLUMN_NUM;
        }
        return mRealFirstVisibleColumnNum;
    }

    @Override
    public int getColumnWidth(int columnIndex) {
        // Column 3 and the last column get 88dp and all others get 80dp; with only 4 columns,
        // index 3 is both.
        if (columnIndex == getFirstVisibleColumnNum() || columnIndex == getColumnCount() - 1) {
            return HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_88);
        } else {
            return HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_80);
        }
    }

    @Override
    public int getTableTitleHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_40);
    }

    @Override
    public int getTableContentItemHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.hxui_dp_52);
    }

    @Override
    public int getDataCount() {
        // totalSize, not rows, sets the row count, so rows outside the loaded window are still
        // bound, but with placeholders.
        return mHQDataModel == null ? 0 : mHQDataModel.totalSize;
    }

    @Override
    public View onCreateOptionView() {
        return ElderKtKt.inflateLayout(mContext, R.layout.hx_hangqing_bankuai_prosperity_etf, R.layout.hx_hangqing_bankuai_prosperity_etf_elder, null, false, this.isElder);
    }

    @Override
    public void onBindOptionView(View optionView, int columnPosition) {
        super.onBindOptionView(optionView, columnPosition);
        if (mHQDataModel == null) {
            return;
        }
        int startRow = mHQDataModel.startRow;
        // The window covers startRow..startRow+rows-1; e.g. startRow 20 and rows 10 give 20..29,
        // so position 25 reads sectorExts[5].
        int endRow = mHQDataModel.startRow + mHQDataModel.rows - 1;
        if (columnPosition >= startRow && columnPosition <= endRow) {
            int realIndex = columnPosition - startRow;
            optionView.setVisibility(View.VISIBLE);
            TextView etfView = optionView.findViewById(R.id.tv_etf);
            TextView etfZhangfuView = optionView.findViewById(R.id.tv_etf_zhangfu);


            SectorExtModel[] sectorExts = mHQDataModel.sectorExts;

            // Each missing piece (array too short, null entry or null ETF) hides the view, so a
            // recycled view never keeps an earlier row's ETF.
            if (sectorExts != null && sectorExts.length > realIndex) {
                SectorExtModel sectorExtModel = sectorExts[realIndex];

                if (sectorExtModel != null && sectorExtModel.getEtf() != null) {
                    etfView.setText(sectorExtModel.getEtf().getName());
                    etfZhangfuView.setText(addPercent(sectorExtModel.getEtf().getZhangfu(), true, false));
                    etfZhangfuView.setTextColor(addZhangfuColor(sectorExtModel.getEtf().getZhangfu()));
                    // The listener reads name, code and market from the captured model when the
                    // view is tapped.
                    optionView.setOnClickListener(v -> ProsperityItemClickHelper.onEtfViewClick(sectorExtModel.getEtf().getName(), sectorExtModel.getEtf().getCode(), sectorExtModel.getEtf().getMarket()));
                } else {
                    optionView.setVisibility(View.GONE);
                }
            } else {
                optionView.setVisibility(View.GONE);
            }
        } else {
            optionView.setVisibility(View.GONE);
        }

    }

    @Override
    public View getMoreView(Context context) {
        // With 4 columns, 4 == 3 + 1, so no arrow is returned; only the 10-column layout gets one.
        if (this.getColumnCount() == this.getFirstVisibleColumnNum() + 1) {
            return null;
        }
        HXTableMoreArrowView hxTableMoreArrowView = new HXTableMoreArrowView(context);
        hxTableMoreArrowView.setFillColor(ThemeManager.getColor(context, R.color.hx_hangqing_color_555555));
        int arrowsWidth = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_5);
        RelativeLayout.LayoutParams arrowsLayoutParam = new RelativeLayout.LayoutParams(arrowsWidth, arrowsWidth);
        int right = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_8);
        arrowsLayoutParam.rightMargin = right;
        arrowsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowsLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        hxTableMoreArrowView.setLayoutParams(arrowsLayoutParam);
        return hxTableMoreArrowView;
    }

    @Override
    public View onCreateTitleColumnView(ViewGroup parent, int columnPosition) {
        final Context context = parent.getContext();
        Resources resources = context.getResources();

        final SortItemWithAutoScaleTextView rightCell = new SortItemWithAutoScaleTextView(context);
        ViewGroup.LayoutParams titleTextParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The first column is start-aligned with padding on both sides; the others are end-aligned
        // with only right padding.
        int gravity = columnPosition == 0 ? Gravity.START : Gravity.END;
        rightCell.mTextView.setGravity(Gravity.CENTER_VERTICAL | gravity);
        int outerPadding = UtilsKt.getPaddingLR(mContext, columnPosition, getColumnCount(), getFirstVisibleColumnNum());
        int viewsPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        if (columnPosition == 0) {
            rightCell.setPadding(outerPadding, 0, viewsPadding, 0);
        } else {
            rightCell.setPadding(0, 0, outerPadding, 0);
        }

        rightCell.mSorView.setVisibility(View.GONE);
        //设置排序按钮
        if (mCurrentTextView == null && tableHeaders.get(columnPosition).getHeaderId() == mCurrentHeader.getHeaderId()) {
            mCurrentTextView = rightCell;
            // mSortOrder 0 (SORT_DEC) passes true, the same value changeSortUIAndSortView uses for
            // a newly chosen column.
            mCurrentTextView.setCurrentMode(mSortOrder == 0);
            mCurrentTextView.mSorView.setVisibility(View.VISIBLE);
        }

        Header header = tableHeaders.get(columnPosition);
        if (this.isElder) {
            // The elder layout replaces only the JQD_PER title with a shorter label.
            if (header == Header.JQD_PER) {
                rightCell.mTextView.setText("百分位");
            } else {
                rightCell.mTextView.setText(header.getHeaderName());
            }
        } else {
            rightCell.mTextView.setText(header.getHeaderName());
        }

        rightCell.setLayoutParams(titleTextParams);
        rightCell.setOnClickListener(v -> {
            // columnPosition is captured, so each cell always sorts by the header at its own
            // index.
            onSortClick(columnPosition, rightCell);
        });

        rightCell.mTextView.setTextColor(ThemeManager.getColor(context,
                R.color.hx_base_text_light_color));
        if (this.isElder) {
            rightCell.mTextView.setDefaultTextSize(resources.getDimensionPixelSize(R.dimen.hxui_dp_17));
        } else {
            rightCell.mTextView.setDefaultTextSize(resources.getDimensionPixelSize(R.dimen.hxui_dp_12));
        }
        return rightCell;
    }

    @Override
    public View onCreateContentColumnView(ViewGroup parent, int dataColumnPosition) {
        // Clears the parent's background before the cell is added.
        parent.setBackgroundResource(0);
        int outerPadding = UtilsKt.getPaddingLR(parent.getContext(), dataColumnPosition, getColumnCount(), getFirstVisibleColumnNum());
        int viewsPadding = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        View view;
        // Column 0 holds name and code, so it uses its own layout; all other columns share the
        // single-value item layout.
        if (dataColumnPosition == 0) {
            view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_prosperity_list_name, R.layout.hx_hangqing_bankuai_prosperity_list_name_elder, parent, false, this.isElder);
            view.setPadding(outerPadding, 0, viewsPadding, 0);
        } else {
            view = ElderKtKt.inflateLayout(parent.getContext(), R.layout.hx_hangqing_bankuai_prosperity_list_item, R.layout.hx_hangqing_bankuai_prosperity_list_item_elder, parent, false, this.isElder);
            view.setPadding(0, 0, outerPadding, 0);
        }

        return view;
    }

    @Override
    public void onBindContentColumnView(ViewGroup parent, View columnView, int dataColumnPosition, int rowPositionInData) {
        if (mHQDataModel == null) {
            return;
        }
        int startRow = mHQDataModel.startRow;
        int endRow = mHQDataModel.startRow + mHQDataModel.rows - 1;
        // Rows inside the window are bound with their index relative to startRow.
        if (rowPositionInData >= startRow && rowPositionInData <= endRow) {
            int realIndex = rowPositionInData - startRow;
            setItemData(mHQDataModel, columnView, dataColumnPosition, realIndex, false);
        } else {
            // Outside the window the raw row position is passed with isLoading true, so the text
            // always becomes "--" and the colour the default.
            setItemData(mHQDataModel, columnView, dataColumnPosition, rowPositionInData, true);
        }
    }

    private void setItemData(SectorDataModel data, View columnView, int columnIndex, int realRowPosition, boolean isLoading) {

        // Column 0 reads two values with the fixed ids 55 and 4 rather than through data.ids.
        if (columnIndex == 0) {
            TextView sectorNameTV = columnView.findViewById(R.id.tv_name);
            TextView sectorCodeTV = columnView.findViewById(R.id.tv_code);
            sectorNameTV.setText(isLoading ? DEFAULT_STR : data.getValueById(realRowPosition, 55));
            sectorCodeTV.setText(isLoading ? DEFAULT_STR : data.getValueById(realRowPosition, 4));
        } else {
            // Other columns read data.ids[columnIndex + 2]; e.g. column 1 uses ids[3] and column 3
            // uses ids[5]. A column past the end of ids is left as it was.
            int id = columnIndex + 2;
            if (id >= data.ids.length) {
                return;
            }
            TextView valueTV = columnView.findViewById(R.id.tv_item);
            // The header alone decides whether the value is formatted as a percentage.
            boolean addPercent = tableHeaders.get(columnIndex).isPercentData();
            String value = data.getValueById(realRowPosition, data.ids[id]);
            valueTV.setText(addPercent(value, addPercent, isLoading));
            valueTV.setTextColor(addColor(value, realRowPosition, columnIndex, isLoading));
        }

    }

    private void onSortClick(int columnIndex, SortItemWithAutoScaleTextView rightCell) {
        // Taps on headers that cannot sort change neither the UI nor the sort state.
        if (!tableHeaders.get(columnIndex).isCanSort()) {
            return;
        }
        // The highlighted cell and mCurrentHeader are updated before the listener check, so they
        // change even with no listener.
        int newSortOrder = changeSortUIAndSortView(columnIndex, rightCell);
        if (mSortListener != null) {
            // mSortOrder changes only when a listener is registered; any result other than
            // SORT_ASC is stored as SORT_DEC.
            this.mSortOrder = newSortOrder == SORT_ASC ? SORT_ASC : SORT_DEC;
            mSortListener.onSortClick(tableHeaders.get(columnIndex), this.mSortOrder);
        }
    }

    private int changeSortUIAndSortView(int columnIndex, SortItemWithAutoScaleTextView rightCell) {
        int isRise;
        // A new column always starts at 0 (SORT_DEC) with setCurrentMode(true), and the previous
        // cell's indicator is hidden.
        if (mCurrentTextView != rightCell) {
            isRise = 0;
            if (mCurrentTextView != null) {
                mCurrentTextView.setCurrentMode(mSortOrder == 0);
                mCurrentTextView.mSorView.setVisibility(View.GONE);
            }
            rightCell.mSorView.setVisibility(View.VISIBLE);
            rightCell.setCurrentMode(true);
        } else {
            // A repeat tap flips isCurrentDesc; the result is SORT_ASC only when the cell ends up
            // not descending.
            rightCell.setCurrentMode(!rightCell.isCurrentDesc());
            isRise = rightCell.isCurrentDesc() ? 0 : SORT_ASC;
        }
        mCurrentTextView = rightCell;
        mCurrentHeader = tableHeaders.get(columnIndex);
        return isRise;
    }


    /**
     * position is the absolute row; ProsperityItemClickHelper subtracts startRow from it.
     */
    public void onItemClick(int position, int currentTab) {
        ProsperityItemClickHelper.onItemClick(mHQDataModel, position, currentTab);
    }

    /**
     * 加数据
     *
     * @param value         数值
     * @param addPercent    是否加百分号
     * @param isDefaultData 是否是默认数据
     */
    private String addPercent(String value, boolean addPercent, boolean isDefaultData) {
        // Empty values and placeholder rows both show "--".
        if (TextUtils.isEmpty(value) || isDefaultData) {
            return DEFAULT_STR;
        } else {
            if (addPercent) {
                // Any "%" is stripped and numeric values are rounded half-up to two places and
                // given one "%" back, e.g. "1.234%" gives "1.23%" and "-0.005" gives "-0.01%";
                // non-numeric text is returned without its "%".
                value = Objects.requireNonNull(value).replace("%", "");
                if (RegexUtils.isNumeric(value)) {
                    value = BigDecimal.valueOf(Double.parseDouble(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%";
                }
            }

            return value;
        }
    }

    /**
     * 加颜色
     *
     * @param value             数值
     * @param currentRowPos     当前的行的位置
     * @param currentColumnPos  当前的列的位置
     * @param hasNullStockValue 是否是默认数据
     */
    private int addColor(String value, int currentRowPos, int currentColumnPos, boolean hasNullStockValue) {
        int color = HexinUtils.getThemeColor(Color.BLACK, mContext);
        if (TextUtils.isEmpty(value) || hasNullStockValue) {
            return color;
        } else {
            // Only the text before the first "%" is parsed; non-numeric values keep the default
            // colour.
            String[] split = value.split("%");
            if (split.length > 0 && RegexUtils.isNumeric(split[0])) {
                double zhangFu = Double.parseDouble(split[0]);
                // The change column uses its own sign: red theme colour above 0, green below 0,
                // default at exactly 0.
                if (tableHeaders.get(currentColumnPos).getHeaderId() == Header.ZHANGFU.getHeaderId()) {
                    if (zhangFu > 0) {
                        color = HexinUtils.getThemeColor(Color.RED, mContext);
                    } else if (zhangFu < 0) {
                        color = HexinUtils.getThemeColor(Color.GREEN, mContext);
                    }
                } else if (tableHeaders.get(currentColumnPos).getHeaderId() == Header.JQD.getHeaderId()) {
                    double scale = 0;
                    // JQD's colour comes from ids[currentColumnPos + 3], the id the next column
                    // reads in setItemData; with JQD at index 2 that is ids[5], the JQD_PER value.
                    // A missing or non-numeric value leaves scale at 0.
                    if (mHQDataModel != null && mHQDataModel.ids.length > currentColumnPos + 3) {
                        int itemId = mHQDataModel.ids[currentColumnPos + 3];
                        String itemValue = mHQDataModel.getValueById(currentRowPos, itemId);
                        if (RegexUtils.isNumeric(itemValue)) {
                            scale =  Double.parseDouble(itemValue);
                        }
                    }
                    // Bands: up to 33.33 and up to 66.66 use the two colour resources, up to 100
                    // uses red; e.g. 50 gives the second band, and anything above 100 keeps the
                    // default.
                    if (scale <= 33.33) {
                        color = ThemeManager.getColor(mContext, R.color.hx_hangqing_color_009900_30a431);
                    } else if (scale <= 66.66) {
                        color = ThemeManager.getColor(mContext, R.color.hx_hangqing_color_ff7e33_e87431);
                    } else if (scale <= 100) {
                        color = HexinUtils.getThemeColor(Color.RED, mContext);
                    }
                }
            }

            return color;
        }
    }

    /**
     * 加颜色
     *
     * @param zhangfu 涨幅
     */
    private int addZhangfuColor(String zhangfu) {
        int color = HexinUtils.getThemeColor(Color.BLACK, mContext);

        // null or non-numeric input (after stripping "%") keeps the default colour.
        if (zhangfu == null || !RegexUtils.isNumeric(zhangfu.replace("%", ""))) {
            return color;
        }

        double value = Double.parseDouble(zhangfu.replace("%", ""));

        if (value > 0) {
            color = HexinUtils.getThemeColor(Color.RED, mContext);
        } else if (value < 0) {
            color = HexinUtils.getThemeColor(Color.GREEN, mContext);
        }

        return color;
    }

    public void onTabClick() {
        if (mCurrentTextView == null) {
            return;
        }
        // Resets the highlighted cell's mode and the stored order to SORT_DEC, but keeps the
        // current sort header.
        mCurrentTextView.setCurrentMode(true);
        mSortOrder = SORT_DEC;
    }

    public void setSortListener(SortClickListener sortListener) {
        mSortListener = sortListener;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public int getSortId() {
        // Reports the header chosen by the last sortable tap, or the constructor's choice.
        return mCurrentHeader.getHeaderId();
    }

    public void setHqDataModel(SectorDataModel hqDataModel) {
        // Only stores the reference; nothing here triggers a redraw.
        this.mHQDataModel = hqDataModel;
    }

    public interface SortClickListener {
        /**
         * fieldSort is SORT_ASC (1) or SORT_DEC (0).
         */
        void onSortClick(Header header, int fieldSort);
    }
}
