/*
 * One row of a ranked stock list: a fixed left cell showing name, code and a flag tag, plus a
 * horizontally scrollable strip of value cells. setListData expects the row's values first and
 * four identity fields (name, code, market, flag) as its last four entries, so a row of length n
 * has n - 4 value columns. Each cell is a quarter of the screen wide. The SlidingItem methods
 * report that width, allow sliding only with at least four value columns, and snap scroll
 * distances to whole columns. Value cells are reused when the column count is unchanged and
 * rebuilt otherwise.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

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
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * Rank item view
 * Includes title and data value in each column.
 */
public class RankStockItem extends LinearLayout implements SlidingItem {
    public RankStockItem(Context context) {
        super(context);
    }

    public RankStockItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankStockItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String DEFAULT_SHOW_VALUE_TEXT = "--";
    /**
     * Four columns fit on screen; it also equals the number of identity fields at the end of each
     * row's item array.
     */
    private static final int MAX_COLUMNS = 4;
    private static final int STOCK_NAME_MAXLENGTH = 8;
    /**
     * Negative offsets added to the array length, so the name is items[length - 4] and the flag is
     * items[length - 1].
     */
    private static final int STOCK_NAME_INDEX = -4;
    private static final int STOCK_CODE_INDEX = -3;
    private static final int STOCK_MARKET_INDEX = -2;
    private static final int STOCK_FLAG_INDEX = -1;

    private TextView tvStockName;
    private TextView tvStockCode;
    private TextView tvStockFlag;
    private LinearLayout scrollContent;
    private LinearLayout stockLayout;

    private int columnMaxWidth;
    private int textViewWidth;//Stock title view width.

    private int nameTextSize;//Stock name text size.
    private int loadingTextSize;//Stock loading text size.

    /**
     * Refilled by every setListData call and returned by getStockInfo, so callers see this same
     * object change as the row is rebound.
     */
    private EQBasicStockInfo stockInfo = new EQBasicStockInfo();

    /**
     * Stock table column number.
     */
    private int columns;

    @Override
    public boolean allowToSlid() {
        // Example: a 10-entry row has 6 value columns and can slide; a 7-entry row has 3 and stays
        // fixed.
        return columns >= MAX_COLUMNS;
    }

    /**
     * Get single column width.
     */
    @Override
    public int getFixedViewWidth() {
        // Integer division, so any remainder of the screen width is dropped; a 1082-pixel width
        // gives 270 per column.
        return ScreenUtils.getScreenWidth() / MAX_COLUMNS;
    }

    @Override
    public View getSlidingView() {
        return scrollContent;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvStockName = (TextView) findViewById(R.id.stock_name);
        tvStockCode = (TextView) findViewById(R.id.stock_code);
        tvStockFlag = (TextView) findViewById(R.id.stock_flag);
        scrollContent = (LinearLayout) findViewById(R.id.scroll_content);//滑动内容存放layout
        stockLayout = (LinearLayout) findViewById(R.id.stock_layout);

        // Same value as getFixedViewWidth, cached so the name cell and every value cell share one
        // width.
        columnMaxWidth = ScreenUtils.getScreenWidth() / MAX_COLUMNS;//单列宽度
        // Text is fitted into the column less 16dp, leaving room inside the cell.
        textViewWidth = columnMaxWidth - getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        loadingTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }

    @Override
    public int onPreIdle(int distance) {
        // Rounds the distance to the nearest whole column, with an exact half rounding down. With
        // 270-pixel columns, 400 leaves 130, which is not over 135, giving 270; 410 leaves 140 and
        // gives 540.
        int single = getFixedViewWidth();
        int multi = distance / single;
        int oddNumber = (distance % single);
        if (oddNumber > single / 2) {
            multi = multi + 1;
            return multi * single;
        } else {
            return multi * single;
        }
    }

    @Override
    public void onSliding(int scrollDistance) {
    }

    /**
     * Set the data after sorting.
     */
    public void setListData(String[] items, int[] colors, int length, int distance) {
        // Set before the layout helpers run, since allowToSlid reads columns. length must be at
        // least 4, or the identity indexes go negative.
        columns = length - MAX_COLUMNS;
        setStockNameLayout(items, length);
        setScrollData(items, colors, length, distance);
    }

    /**
     * Reused only to measure value text in iteratorScrollItem; each fit-size call gets a new Paint
     * instead.
     */
    Paint paint = new Paint();

    /**
     * Set left stock name area data.
     */
    private void setStockNameLayout(String[] items, int length) {
        //stock stockName
        String stockName = items[length + STOCK_NAME_INDEX];
        stockInfo.mStockName = items[length + STOCK_NAME_INDEX];
        //stock code
        stockInfo.mStockCode = items[length + STOCK_CODE_INDEX];
        //stock market
        stockInfo.mMarket = items[length + STOCK_MARKET_INDEX];
        //stock flag
        String flagProperty = items[length + STOCK_FLAG_INDEX];
        // An empty name shows the loading string instead, shrunk to fit the cell width.
        if (tvStockName != null) {
            if (TextUtils.isEmpty(stockName)) {
                tvStockName.setText(R.string.list_loading);
                float fontSize = UtilsKt.getFitTextSize(getContext().getString(R.string.list_loading), textViewWidth,
                        loadingTextSize, new Paint());
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            } else {
                String optimizedStockName = stockInfo.mStockName;
                // Names over eight characters keep their first six, followed by a resource string,
                // before being fitted. For example, a 10-character name becomes six characters
                // plus that suffix.
                if (optimizedStockName.length() > STOCK_NAME_MAXLENGTH) {
                    optimizedStockName = optimizedStockName.substring(0, STOCK_NAME_MAXLENGTH - 2)
                            + getContext().getString(R.string.hx_hangqing_stock_list_loading);
                }
                tvStockName.setText(optimizedStockName);

                float fontSize = UtilsKt.getFitTextSize(optimizedStockName, textViewWidth, nameTextSize,
                        new Paint());
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
        }

        if (tvStockCode != null) {
            tvStockCode.setText(stockInfo.mStockCode);
        }

        if (tvStockFlag != null) {
            // An empty flag hides the tag entirely; otherwise the tag type is derived from the
            // flag together with the market.
            if (TextUtils.isEmpty(flagProperty)) {
                tvStockFlag.setVisibility(View.GONE);
            } else {
                tvStockFlag.setVisibility(View.VISIBLE);
                TagTextViewHelper.setTagByFlag(getContext(), tvStockFlag,
                        TagTextViewHelper.parseFlagToTagType(flagProperty, stockInfo.mMarket));
            }
        }

        if (stockLayout != null) {
            stockLayout.setGravity(Gravity.START);
            LinearLayout.LayoutParams stockLp = (LayoutParams) stockLayout.getLayoutParams();
            // The name cell is one column wide, matching each value cell.
            stockLp.width = columnMaxWidth;
            stockLp.height = LayoutParams.WRAP_CONTENT;
            stockLayout.setLayoutParams(stockLp);
        }
    }

    /**
     * Set the scrolling data.
     */
    private void setScrollData(String[] items, int[] colors, int length, int distance) {
        int hKTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        int usedPaddingRight = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
        if (scrollContent != null) {
            // When the child count already equals the number of value columns, the existing views
            // are refilled in place. Otherwise the strip is cleared, and one single-line,
            // end-aligned cell is created per column.
            if (scrollContent.getChildCount() == length - MAX_COLUMNS) {
                for (int i = 0; i < scrollContent.getChildCount(); i++) {
                    TextView tv = (TextView) scrollContent.getChildAt(i);
                    iteratorScrollItem(items, colors, tv, i, hKTextSize, usedPaddingRight);
                }
                // Reapplies the horizontal offset passed in, so a rebound row keeps the scroll
                // position the caller supplies.
                scrollContent.scrollTo(distance, 0);
            } else {
                scrollContent.removeAllViews();
                for (int i = 0; i < length - MAX_COLUMNS; i++) {
                    HXUIDigitalTextView scrollItemView = new HXUIDigitalTextView(getContext());
                    scrollItemView.setGravity(Gravity.END);
                    iteratorScrollItem(items, colors, scrollItemView, i, hKTextSize, usedPaddingRight);
                    scrollItemView.setPadding(0, 0, usedPaddingRight, 0);
                    // The view is added before its layout params are read, because addView is what
                    // gives it LinearLayout params to cast.
                    scrollContent.addView(scrollItemView);
                    LinearLayout.LayoutParams lp
                            = (LayoutParams) scrollItemView.getLayoutParams();
                    lp.width = columnMaxWidth;
                    //Single line.
                    scrollItemView.setSingleLine();
                    lp.height = LayoutParams.WRAP_CONTENT;
                    scrollItemView.setLayoutParams(lp);
                }
                scrollContent.scrollTo(distance, 0);
            }
        }
    }

    private void iteratorScrollItem(String[] items, int[] colors, TextView tv, int position, int hKTextSize,
                                    int usedPaddingRight) {
        int colorId;
        // Empty values show the placeholder in the dark text colour at full size; colors[position]
        // is only read for non-empty values.
        if (TextUtils.isEmpty(items[position])) {
            tv.setText(DEFAULT_SHOW_VALUE_TEXT);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hKTextSize);
            tv.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        } else {
            colorId = colors[position];
            tv.setTextColor(HexinUtils.getThemeColor(colorId, getContext()));
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.dragablelist_stockname_smallsize));
            //Get the width of the text.
            float textwidth = paint.measureText(items[position]);
            // The text is measured at a smaller dimension; if it still does not fit the cell less
            // its right padding, it may be shortened.
            if (textwidth > textViewWidth - usedPaddingRight) {
                //Remove the decimal part of the value of the stock
                if (items[position].contains(".")) {
                    String dataValue = items[position];
                    if (dataValue.endsWith(getResources().getString(R.string.hx_hangqing_ten_hundred))
                            || dataValue.endsWith(getResources().getString(R.string.hx_hangqing_hundred_million))) {
                        // Keeps only the digits before the first dot plus the final character. The
                        // result is stored back into the caller's items array, so the shortened
                        // text stays in that array.
                        items[position] = dataValue.substring(0, dataValue.indexOf(".")) + dataValue.substring(dataValue.length() - 1);
                    }
                }

            }
            // The font is then shrunk as needed to fit the column text width, starting from the
            // 17dp size.
            float optimizedTextSize = UtilsKt.getFitTextSize(items[position], textViewWidth, hKTextSize,
                    new Paint());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, optimizedTextSize);
            tv.setText(items[position]);
        }
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }
}
