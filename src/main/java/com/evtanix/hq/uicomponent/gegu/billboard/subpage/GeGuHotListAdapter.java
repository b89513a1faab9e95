/*
 * Supplies a three-column table for a hot-stock list. Column 0 shows the rank and name, and column
 * 2 the heat; both come from the GeGuBillboardHotListEntity rows set by setHotDataList. Column 1
 * shows the price change, looked up in the quote StuffTableStruct set by setTableStruct. Each
 * quote lookup finds a stock's row by its code in the table's code column, then reads the value or
 * color at that row for a field id, falling back to "--" or black. A click builds the full list of
 * codes, market ids and names and opens the detail page, but only when the table gives the clicked
 * stock a market id.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Iterables;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;
import com.zenvivo.android.b2c.libandroid.HXTableAdapter;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class GeGuHotListAdapter extends HXTableAdapter {
    /**
     * Shared by every formatting call; formatDouble sets HALF_UP on it before each use.
     */
    private static final DecimalFormat DOUBLE_FORMAT = new DecimalFormat("#0.00");
    //万
    public static final int INT_TEN_THOUSOUND = 10000;
    //亿
    public static final int INT_HUNDRED_MILLION = 10000 * 10000;

    /**
     * getDataCount treats null as empty, but the bind and click methods index this list directly.
     */
    private List<GeGuBillboardHotListEntity> mHotDataList;
    private static final String DEFAULT_TEXT = "--";
    /**
     * May stay null until setTableStruct is called. Its row order need not match mHotDataList, so
     * rows are matched by stock code.
     */
    private StuffTableStruct mTableStruct;

    public GeGuHotListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getColumnCount() {
        // Positions 0, 1 and 2 are the rank and name, the change, and the heat; the create and
        // bind methods branch on these positions.
        return 3;
    }

    @Override
    public int getFirstVisibleColumnNum() {
        return 2;
    }

    @Override
    public int getColumnWidth(int columnPosition) {
        // Both branches give the same 88dp width.
        if (columnPosition == 0) {
            return HXUISystemDimensHelper.getDimensionPixelSize(
                    Utils.getAppContext(), R.dimen.hxui_dp_88);
        } else {
            return HXUISystemDimensHelper.getDimensionPixelSize(
                    Utils.getAppContext(), R.dimen.hxui_dp_88);
        }
    }

    @Override
    public int getDataCount() {
        return mHotDataList != null ? mHotDataList.size() : 0;
    }

    @Override
    public int getTableContentItemHeight() {
        return mContext.getResources().getDimensionPixelSize(
            R.dimen.hxui_dp_40);
    }

    @Override
    public int getTableTitleHeight() {
        return mContext.getResources().getDimensionPixelSize(
            R.dimen.hxui_dp_26);
    }

    @Override
    public View onCreateContentColumnView(ViewGroup parent, int columnPosition) {
        parent.setBackgroundResource(0);
        Context context = parent.getContext();
        View view;
        // Only the name column uses the layout that holds both the rank and the name views.
        if (columnPosition == 0) {//股票名称列
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.hx_hanging_hushen_gegu_hot_sotck_list_column_stock_name_item, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.hx_hanging_hushen_gegu_stock_list_column_item, parent, false);
        }

        return view;
    }

    @Override
    public void onBindContentColumnView(ViewGroup parent, View view, int columnPosition, int rowPosition) {
        // Columns 1 and 2 are cast to TextView, so their layout's root must be a TextView.
        if (columnPosition == 0) {
            bindStockName(view, rowPosition);
        } else if (columnPosition == 1) {
            TextView textView = (TextView) view;
            //涨幅
            showHangQingValue(textView, rowPosition, true);
        } else {
            //热度
            TextView textView = (TextView) view;
            showPopularValue(textView, rowPosition);
        }
    }

    @Override
    public View onCreateTitleColumnView(ViewGroup parent, int columnPosition) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        SortItemWithAutoScaleTextView sortItemWithAutoScaleTextView = new SortItemWithAutoScaleTextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The name title is left-aligned with 24dp of left padding to line up with the rank and
        // name cells.
        if (columnPosition == 0) {
            sortItemWithAutoScaleTextView.mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            sortItemWithAutoScaleTextView.mTextView.setText(
                context.getString(R.string.hx_hangqing_gg_billboard_stock_name));
            sortItemWithAutoScaleTextView.setPaddingLeft(resources.getDimensionPixelSize(R.dimen.hxui_dp_24));
        } else if (columnPosition == 1) {
            sortItemWithAutoScaleTextView.mTextView.setText(context.getString(R.string.hx_hangqing_zhangfu));
        } else {
            sortItemWithAutoScaleTextView.mTextView.setText(context.getString(R.string.hx_hangqing_gg_billboard_redu));
        }

        sortItemWithAutoScaleTextView.setLayoutParams(layoutParams);
        sortItemWithAutoScaleTextView.mTextView.setDefaultTextSize(resources.getDimensionPixelSize(R.dimen.font_24));
        // The sort indicator is hidden on every title, so none of these headers shows a sort
        // direction.
        sortItemWithAutoScaleTextView.mSorView.setVisibility(View.GONE);
        return sortItemWithAutoScaleTextView;
    }

    public int getMatchedIndex(StuffTableStruct mTableStruct, String stockCode) {
        // 4: 股票代码列
        String[] validStockCodeList = mTableStruct.getData(4);
        // Returns the first row whose code equals stockCode, or -1 when the code column is absent
        // or has no match.
        return validStockCodeList == null ? -1 : Iterables.indexOf(Arrays.asList(validStockCodeList), stockCode::equals);
    }

    private int getHangQingColor(StuffTableStruct mTableStruct, String stockCode, int fidKey) {
        int color = Color.BLACK;
        int index = getMatchedIndex(mTableStruct, stockCode);
        if (index >= 0) {
            int[] colorArray = mTableStruct.getDataColor(fidKey);
            // Falls back to black when the field has no color array or the array is shorter than
            // the matched row.
            color = colorArray != null && index < colorArray.length ? colorArray[index] : Color.BLACK;
        }
        return color;
    }

    private String getHangQingValue(StuffTableStruct mTableStruct, String stockCode, int fidKey) {
        String value = "--";
        int index = getMatchedIndex(mTableStruct, stockCode);
        if (index >= 0) {
            String[] valueArray = mTableStruct.getData(fidKey);
            if (valueArray != null) {
                // The default covers a value array shorter than the matched row, so an
                // out-of-range index gives "--" and does not throw.
                value = Iterables.get(Arrays.asList(valueArray), index, "--");
            }
        }
        return value;
    }

    public void showHangQingValue(TextView tv, int position, boolean colorful) {
        // An empty code shows "--" without a lookup.
        String stockCode = mHotDataList.get(position).getCode();
        if (mTableStruct != null) {
            // 34818: 涨幅
            String zhangFu = !TextUtils.isEmpty(stockCode)
                ? getHangQingValue(mTableStruct, stockCode, 34818) : "--";
            tv.setText(zhangFu);
            // When colorful is false the text color is left as it was.
            if (colorful) {
                tv.setTextColor(HexinUtils.getThemeColor(!TextUtils.isEmpty(stockCode)
                    ? getHangQingColor(mTableStruct, stockCode, 34818) : Color.BLACK, tv.getContext()));
            }
        } else {
            // Without a quote table the cell shows "--" in gray.
            tv.setText("--");
            tv.setTextColor(ThemeManager.getColor(tv.getContext(), R.color.hx_hangqing_gg_billboard_gray_323232));
        }
    }

    public void setHotDataList(List<GeGuBillboardHotListEntity> hotDataList) {
        mHotDataList = hotDataList;
    }

    public void setTableStruct(StuffTableStruct mTableStruct) {
        this.mTableStruct = mTableStruct;
    }

    private com.evtanix.lib.utils.data.List getAllStockCodes() {
        com.evtanix.lib.utils.data.List stockCodes = new com.evtanix.lib.utils.data.List();
        // Codes keep the order of mHotDataList, so an index into this list is also a row position.
        for (GeGuBillboardHotListEntity item : mHotDataList) {
            stockCodes.add(item.getCode());
        }
        return stockCodes;
    }

    public void onItemClick(int position) {
        StuffTableStruct mTableStruct = this.mTableStruct;
        GeGuBillboardHotListEntity item = mHotDataList.get(position);
        String stockCode = item.getCode();
        // Both the code and the quote table are needed; otherwise the click does nothing.
        if (!TextUtils.isEmpty(stockCode) && mTableStruct != null) {
            // 34338: 市场id
            String stockMarketId = getHangQingValue(mTableStruct, stockCode, 34338);
            String stockName = getStockName(mTableStruct, stockCode);
            // The lookup yields "--" when the code is not in the quote table, so clicking such a
            // row does nothing.
            if (!TextUtils.isEmpty(stockMarketId) && !"--".equals(stockMarketId)) {
                EQBasicStockInfo stockBase = new EQBasicStockInfo(stockName, stockCode, stockMarketId);
                EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockBase.mMarket);
                TitleLabelListStruct labelListStruct = getTitleLabelListStruct(mTableStruct);
                // When the code is found, the saved list remembers its position; otherwise a null
                // list is saved in its place.
                int index = labelListStruct.getStockCodeList().indexOf(stockCode);
                if (index != -1) {
                    labelListStruct.setStockListIndex(index);
                    HqCoreUtils.saveTitleLabelList(labelListStruct);
                } else {
                    HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
                }
                EQGotoParam param = new EQGotoParam(1, stockBase);
                // The parameter is set to dispatch to all before it is attached to the action and
                // the action is run.
                param.dispatchToAll();
                action.setParam(param);
                HqCoreUtils.gotoAction(action);
            }
        }

    }

    private String getStockName(StuffTableStruct mTableStruct, String stockCode) {
        // 55: 股票名称
        String stockName = getHangQingValue(mTableStruct, stockCode, 55);
        // Maps the "--" fallback to an empty name.
        return "--".equals(stockName) ? "" : stockName;
    }

    /**
     * Rows missing from the quote table add "--" as both market id and name. setSameMarket takes
     * the result of StockUtils.isAllAdjacentEqual over the market ids.
     */
    private TitleLabelListStruct getTitleLabelListStruct(StuffTableStruct mTableStruct) {
        TitleLabelListStruct labelListStruct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List stockCodeList = getAllStockCodes();
        com.evtanix.lib.utils.data.List stockMarketIdList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();

        for (int i = 0; i < stockCodeList.size(); i++) {
            String stockMarketId = getHangQingValue(mTableStruct, stockCodeList.getString(i), 34338);
            stockMarketIdList.add(stockMarketId);

            String stockName = getHangQingValue(mTableStruct, stockCodeList.getString(i), 55);
            stockNameList.add(stockName);
        }

        labelListStruct.setStockCodeList(stockCodeList);
        labelListStruct.setStockMarketIdList(stockMarketIdList);
        labelListStruct.setStockNameList(stockNameList);
        labelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketIdList));
        return labelListStruct;
    }

    private void bindStockName(View view, int position) {
        TextView ranktextview = view.findViewById(R.id.gegu_popular_rank);
        TextView rankStocknameView = view.findViewById(R.id.gegu_popular_stock_name);

        // Rank is one-based, so position 0 shows "1".
        ranktextview.setText(String.valueOf(position + 1));
        int rankcolor = getRankColorByPosition(position, view.getContext());
        ranktextview.setTextColor(rankcolor);
        rankStocknameView.setText(mHotDataList.get(position).getName());
    }

    /**
     * The first three rows get their own colors, the rest gray. Positions 1 and 2 resolve through
     * ContextCompat, the others through ThemeManager.
     */
    private int getRankColorByPosition(int position, Context context) {
        int color = R.color.hx_hangqing_gg_billboard_gray_999999;
        switch (position) {
            case 0:
                color = R.color.hx_hangqing_gg_billboard_red_FA3B32;
                return ThemeManager.getColor(context, color);
            case 1:
                color = R.color.hx_hangqing_gg_billboard_color_ffa742;
                return ContextCompat.getColor(context, color);
            case 2:
                color = R.color.hx_hangqing_gg_billboard_color_ffd642;
                return ContextCompat.getColor(context, color);
            default:
                return ThemeManager.getColor(context, color);
        }
    }

    private void showPopularValue(TextView tv, int position) {
        String rate = "--";
        // A position past the end of the list yields null, which shows "--".
        GeGuBillboardHotListEntity offeset = Iterables.get(mHotDataList, position, null);
        if (offeset != null) {
            rate = formatNumberStr(offeset.getRate());
            // A null or empty rate from formatNumberStr is shown as "--".
            if (TextUtils.isEmpty(rate)) {
                rate = "--";
            }
        }
        tv.setText(rate);
    }

    /**
     * Shortens a number to two decimals, with a w suffix from ten thousand up. For example,
     * "1234.567" gives "1234.57" and "-56789" gives 5.6789, then "5.68w", then "-5.68w". Null or
     * empty input is returned as is.
     */
    public static String formatNumberStr(String origin) {
        String dest = origin;
        if (!TextUtils.isEmpty(origin)) {
            try {
                // Non-numeric text makes parseDouble throw; the catch leaves dest as origin.
                double value = Double.parseDouble(origin);
                boolean isPositive = true;
                if (value < 0) {
                    isPositive = false;
                    value = -value;
                }

                if (value < INT_TEN_THOUSOUND) {
                    dest = formatDouble(value);
                } else if (value < INT_HUNDRED_MILLION) {
                    dest = formatDouble(value / INT_TEN_THOUSOUND) + "w";//万
                }
                // Magnitudes of one hundred million and above keep origin unchanged, and origin
                // already carries its own minus sign.
                if (!isPositive && value < INT_HUNDRED_MILLION) {
                    dest = "-" + dest;
                }
            } catch (Exception ex) {
            }
        }
        return dest;
    }

    public static String formatDouble(Object src) {
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 5.6789 becomes
        // "5.68".
        DOUBLE_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
        return DOUBLE_FORMAT.format(src);
    }
}
