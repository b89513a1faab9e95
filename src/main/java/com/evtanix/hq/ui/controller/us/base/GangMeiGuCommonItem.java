/*
 * Displays one stock row: a fixed block with name, code and flag tag, followed by horizontally
 * scrollable value columns, each a quarter of the screen wide. setData reads a flat array in which
 * the value columns come first and name, code, market and flag fill the last four slots. With a
 * length of 10, that gives 6 values, then the name at 6, the code at 7, the market at 8 and the
 * flag at 9. Value views are reused when the column count is unchanged and rebuilt otherwise. As a
 * SlidingItem, the row snaps its scroll to whole columns.
 */
package com.evtanix.hq.ui.controller.us.base;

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
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.utils.FontUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class GangMeiGuCommonItem extends LinearLayout implements SlidingItem {
    public static final String DEFAULT_SHOW_STOCK_TEXT = "载入中......";
    public static final String DEFAULT_SHOW_VALUE_TEXT = "--";
    public static final String STOCKNAME_REPLACE = "...";
    public static final int STOCK_NAME_MAXLENGTH = 8;
    public static final int MAX_COLUMNS = 4;

    /**
     * Offsets counted back from the end of the data array; the name slot at -4 is reached as
     * data[columnCount], which is the same index.
     */
    public static final int STOCK_FLAG_INDEX = -1;
    public static final int STOCK_MARKET_INDEX = -2;
    public static final int STOCK_CODE_INDEX = -3;
    public static final int STOCK_NAME_INDEX = -4;

    /**
     * One instance per row view, overwritten on every setData; the adapter reads it on click to
     * find the tapped stock.
     */
    public EQBasicStockInfo stockInfo = new EQBasicStockInfo();
    public TextView stockNameView;
    public TextView stockCodeView;
    public TextView stockFlagView;
    public LinearLayout scrollContent;
    public LinearLayout stockLayout;
    public TextView moreTv;


    public int columnWidth;
    public int contentWidth;
    public int nameTextSize;
    public int loadingTextSize;
    public int columnCount;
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
    public void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = findViewById(R.id.stock_name);
        stockCodeView = findViewById(R.id.stock_code);
        stockFlagView = findViewById(R.id.stock_flag);
        scrollContent = findViewById(R.id.scroll_content);
        stockLayout = findViewById(R.id.stock_layout);
        moreTv = findViewById(R.id.more_tv);

        // Width is split into four equal columns; text is fitted to the column width minus 16dp.
        // On a 1080-pixel screen each column is 270 pixels wide.
        columnWidth = ScreenUtils.getScreenWidth() / MAX_COLUMNS;
        contentWidth = columnWidth - getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        loadingTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }

    public void setData(String[] data, int[] colors, int dataLength, int slideX) {
        // Four trailing slots are not values. An array of 4 entries or fewer leaves no value
        // columns, so the method returns before touching any view and the row keeps its previous
        // content.
        columnCount = dataLength - MAX_COLUMNS;
        if(columnCount <= 0) {
            return;
        }
        String stockName;
        stockInfo.mStockName = data[columnCount];
        stockInfo.mStockCode = data[dataLength + STOCK_CODE_INDEX];
        stockInfo.mMarket = data[dataLength + STOCK_MARKET_INDEX];
        String stockFlag = data[dataLength + STOCK_FLAG_INDEX];
        stockName = stockInfo.mStockName;

        // 股票名称过长时截断
        if (stockName.length() > STOCK_NAME_MAXLENGTH) {
            // A 10-character name keeps its first 6 characters plus "...", which gives 9
            // characters.
            stockName = stockName.substring(0, STOCK_NAME_MAXLENGTH - 2) + STOCKNAME_REPLACE;
        }

        // The blank placeholder rows have empty names and so show the loading text at the smaller
        // loading size.
        if (TextUtils.isEmpty(stockName)) {
            stockNameView.setText(DEFAULT_SHOW_STOCK_TEXT);
            float textSize = FontUtils.fitTextSize(contentWidth, DEFAULT_SHOW_STOCK_TEXT, loadingTextSize, new Paint());
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            stockNameView.setText(stockName);
            float textSize = FontUtils.fitTextSize(contentWidth, stockName, nameTextSize, new Paint());
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
        stockCodeView.setText(stockInfo.mStockCode);
        stockCodeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text3));

        if (TextUtils.isEmpty(stockFlag)) {
            stockFlagView.setVisibility(GONE);
        } else {
            stockFlagView.setVisibility(VISIBLE);
            int tagType = TagTextViewHelper.parseFlagToTagType(stockFlag, stockInfo.mMarket);
            tagType = tagType == 16384 ? 2 : tagType;
            TagTextViewHelper.setTagByFlag(getContext(), stockFlagView, tagType);
        }

        // The stock block is given exactly one column width, so it lines up with the value columns
        // beside it.
        stockLayout.setGravity(Gravity.START);
        LinearLayout.LayoutParams childParams = (LayoutParams) stockLayout.getLayoutParams();
        childParams.width = columnWidth;
        childParams.height = LayoutParams.WRAP_CONTENT;
        stockLayout.setLayoutParams(childParams);

        int valuetextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_18);
        // Fast path: the existing children are reused and only their text, size and color change;
        // each child is assumed to be a TextView.
        if (scrollContent.getChildCount() == columnCount) {
            for (int i = 0; i < scrollContent.getChildCount(); i++) {
                TextView textview = (TextView) scrollContent.getChildAt(i);
                // An empty value shows "--" at the default size in the neutral text color, and its
                // colors entry is ignored.
                if (TextUtils.isEmpty(data[i])) {
                    textview.setText(DEFAULT_SHOW_VALUE_TEXT);
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, valuetextSize);
                    textview.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
                    continue;
                }
                textview.setTextColor(HexinUtils.getThemeColor(colors[i], getContext()));
                float textSize = FontUtils.fitTextSize(contentWidth, data[i], valuetextSize, new Paint());
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textview.setText(data[i]);
            }
            // The scroll is restored on both paths, because a recycled row may hold a different
            // offset from the list.
            scrollContent.scrollTo(slideX, 0);
            return;
        }

        // The column count changed, so every value view is rebuilt from scratch.
        scrollContent.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            HXUIDigitalTextView textview = new HXUIDigitalTextView(getContext());
            textview.setGravity(Gravity.END);
            if (TextUtils.isEmpty(data[i])) {
                textview.setText(DEFAULT_SHOW_VALUE_TEXT);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, valuetextSize);
                textview.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text2));
            } else {
                textview.setTextColor(HexinUtils.getThemeColor(colors[i], getContext()));
                float textSize = FontUtils.fitTextSize(contentWidth, data[i], valuetextSize, new Paint());
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textview.setText(data[i]);
            }
            // End gravity with 14dp of right padding right-aligns the numbers inside each column.
            textview.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.hxui_dp_14), 0);
            scrollContent.addView(textview);
            // Layout params exist only after addView, so the width is set after adding the view.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) textview.getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            textview.setLayoutParams(layoutParams);
        }
        scrollContent.scrollTo(slideX, 0);
    }

    @Override
    public int getFixedViewWidth() {
        // Matches columnWidth, so snapping in onPreIdle moves by whole value columns.
        return ScreenUtils.getScreenWidth() / MAX_COLUMNS;
    }

    @Override
    public boolean allowToSlid() {
        // Sliding is allowed only when there are at least four value columns.
        return columnCount >= MAX_COLUMNS;
    }

    @Override
    public void onSliding(int slidingLength) {

    }

    @Override
    public int onPreIdle(int slidingLength) {
        // Rounds the slide to the nearest whole column, with an exact half rounding down. With
        // fixWidth 270: 400 gives 270 (remainder 130 is not over 135), 420 gives 540, and 405
        // stays at 270.
        int fixWidth = getFixedViewWidth();
        int count = slidingLength / fixWidth;
        if (slidingLength % fixWidth > fixWidth / 2) {
            count++;
            return count * fixWidth;
        }
        return count * fixWidth;
    }

    @Override
    public View getSlidingView() {
        return scrollContent;
    }
}
