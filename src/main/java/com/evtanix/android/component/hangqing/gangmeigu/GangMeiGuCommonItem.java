/*
 * Draws one row of a horizontally scrollable quote list: a fixed stock cell with name, code and an
 * optional tag, beside a scrollable strip of value cells. setData reads the last four array
 * entries as name, code, market and flag, and treats every entry before them as a value with its
 * own cell. The SlidingItem methods hand the strip to the list, allow sliding only with four or
 * more values, and snap scrolling to whole quarter-screen columns. Column width and text sizes are
 * computed once in onFinishInflate from the screen width.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HexinUtils;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 列表中可左右滑动的item
 */
public class GangMeiGuCommonItem extends LinearLayout implements SlidingItem {
    /**
     * Shown in a value cell whose text is empty.
     */
    public static final String DEFAULT_SHOW_VALUE_TEXT = "--";
    /**
     * Shown as the name while the stock name is empty.
     */
    public static final String DEFAULT_SHOW_STOCK_TEXT = "载入中......";
    public static final String STOCKNAME_REPLACE = "...";
    /**
     * Offsets from the end of the data array. setData uses the matching literals, such as length -
     * 3 for the code.
     */
    public static final int STOCK_CODE_INDEX = -3;
    public static final int STOCK_FLAG_INDEX = -1;
    public static final int STOCK_MARKET_INDEX = -2;
    public static final int STOCK_NAME_INDEX = -4;
    /**
     * Names longer than this are cut to six characters plus STOCKNAME_REPLACE. A ten-character
     * name, for example, shows as its first six characters followed by "...".
     */
    public static final int STOCK_NAME_MAXLENGTH = 8;
    // 可滑动部分的view
    public LinearLayout scrollContent;
    // 固定的股票信息部分
    public LinearLayout stockLayout;
    // 股票名标签
    public TextView stockFlagView;
    // 股票名称
    public TextView stockNameView;
    // 股票代码
    public TextView stockCodeView;
    public TextView moreTv;
    /**
     * Pixel size from which the loading placeholder is fitted; set in onFinishInflate.
     */
    public int nameTextSize;
    // 每一列的宽度
    public int columnWidth;
    // 股票名称最大宽度
    public int nameMaxWidth;
    // 股票名称字体大小
    public int valueTextSize;
    // 当前item的股票信息
    public EQBasicStockInfo stockInfo = new EQBasicStockInfo();
    // 数据量
    public int valueCount;
    public String flag;

    public GangMeiGuCommonItem(Context context) {
        super(context);
    }

    public GangMeiGuCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean allowToSlid() {
        return valueCount >= 4;
    }

    @Override
    public View getSlidingView() {
        return scrollContent;
    }

    @Override
    public int getFixedViewWidth() {
        // The fixed stock cell is one quarter of the screen width, the same as columnWidth.
        int totalWidth = ScreenUtils.getScreenWidth();
        return totalWidth / 4;
    }

    @Override
    public void onSliding(int scrollX) {
    }

    @Override
    public int onPreIdle(int scrollX) {
        int smoothW = getFixedViewWidth();
        int count = scrollX / smoothW;
        int rest = scrollX % smoothW;
        if (rest > smoothW / 2) {
            count += 1;
        }
        return count * smoothW;
    }

    /**
     * list holds the value strings followed by name, code, market and flag, length counts the
     * entries used, and colorList is indexed like the values. scrollX restores the strip's offset,
     * so a reused row lines up with the list's shared scroll position.
     */
    public void setData(String[] list, int[] colorList, int length, int scrollX) {
        // 股票index
        valueCount = length - 4;
        if (valueCount <= 0) {
            return;
        }

        stockInfo.mStockName = list[length - 4];
        stockInfo.mStockCode = list[length - 3];
        stockInfo.mMarket = list[length - 2];
        String flag = list[length - 1];

        String stockName = stockInfo.mStockName;
        // Truncation runs before the empty check. An empty name shows the loading text fitted from
        // nameTextSize, while a real name is fitted from valueTextSize within nameMaxWidth.
        if (stockName.length() > STOCK_NAME_MAXLENGTH) {
            stockName = stockName.substring(0, STOCK_NAME_MAXLENGTH - 2) + STOCKNAME_REPLACE;
        }
        if (TextUtils.isEmpty(stockName)) {
            stockNameView.setText(DEFAULT_SHOW_STOCK_TEXT);
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    FontUtils.fitTextSize(nameMaxWidth, DEFAULT_SHOW_STOCK_TEXT, nameTextSize, new Paint()));
        } else {
            stockNameView.setText(stockName);
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    FontUtils.fitTextSize(nameMaxWidth, stockName, valueTextSize, new Paint()));
        }
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        stockCodeView.setText(stockInfo.mStockCode);
        stockCodeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));

        if (TextUtils.isEmpty(flag)) {
            stockFlagView.setVisibility(GONE);
        } else {
            stockFlagView.setVisibility(VISIBLE);
            // The tag type is chosen from the flag and the market, and type 16384 is replaced by 2
            // before the tag is drawn.
            int type = TagTextViewHelper.parseFlagToTagType(flag, stockInfo.mMarket);
            if (type == 16384) {
                type = 2;
            }
            TagTextViewHelper.setTagByFlag(getContext(), stockFlagView, type);
        }
        stockLayout.setGravity(Gravity.START);
        // The stock cell is pinned to one column width so it lines up with the value columns.
        LayoutParams params = (LayoutParams) stockLayout.getLayoutParams();
        params.width = columnWidth;
        params.height = LayoutParams.WRAP_CONTENT;
        stockLayout.setLayoutParams(params);

        // This 18dp size, not the valueTextSize field, is the starting size for every value cell.
        int valueTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_18);
        // When the strip already holds one cell per value, as in a recycled row, the cells are
        // updated in place. Otherwise all cells are removed and rebuilt.
        if (scrollContent.getChildCount() == valueCount) {
            for (int i = 0; i < scrollContent.getChildCount(); i++) {
                TextView textView = (TextView) scrollContent.getChildAt(i);
                if (TextUtils.isEmpty(list[i])) {
                    textView.setText(DEFAULT_SHOW_VALUE_TEXT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
                    textView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                } else {
                    textView.setTextColor(HexinUtils.transformColorForTheme(colorList[i], getContext()));
                    textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            FontUtils.fitTextSize(nameMaxWidth, list[i], valueTextSize, new Paint()));
                    textView.setText(list[i]);
                }
            }
            // The scroll offset is reapplied after the cell contents change.
            scrollContent.scrollTo(scrollX, 0);
        } else {
            scrollContent.removeAllViews();
            for (int i = 0; i < valueCount; ++i) {
                HXUIDigitalTextView textView = new HXUIDigitalTextView(getContext());
                textView.setGravity(Gravity.END);
                if (TextUtils.isEmpty(list[i])) {
                    textView.setText(DEFAULT_SHOW_VALUE_TEXT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
                    textView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                } else {
                    textView.setTextColor(HexinUtils.transformColorForTheme(colorList[i], getContext()));
                    textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            FontUtils.fitTextSize(nameMaxWidth, list[i], valueTextSize, new Paint())
                    );
                    textView.setText(list[i]);
                }
                // The right padding keeps the end-aligned numbers clear of the next column.
                textView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.hxui_dp_14), 0);
                scrollContent.addView(textView);
                // A new view only gets layout params once addView has run, so the column width is
                // set after adding it.
                params = (LayoutParams) textView.getLayoutParams();
                params.width = columnWidth;
                params.height = LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            }
            scrollContent.scrollTo(scrollX, 0);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockCodeView = (TextView) findViewById(R.id.stock_code);
        stockFlagView = (TextView) findViewById(R.id.stock_flag);
        scrollContent = (LinearLayout) findViewById(R.id.scroll_content);
        stockLayout = (LinearLayout) findViewById(R.id.stock_layout);
        moreTv = (TextView) findViewById(R.id.more_tv);

        // Each column is a quarter of the screen. Names and values are fitted into that width
        // minus 16dp.
        columnWidth = ScreenUtils.getScreenWidth() / 4;
        nameMaxWidth = columnWidth - getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        valueTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }
}
