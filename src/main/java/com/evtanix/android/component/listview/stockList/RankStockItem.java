/*
 * One row of the stock list: a fixed left block with name, code and flag, and a horizontally
 * scrollable block of data columns. A row array holds the column values first and ends with name,
 * code, market and flag. setListData derives the column width from the screen width and
 * maxColumns, binds the fixed block, then builds or reuses the column views. Column cells shorten
 * large-unit numbers and resize their text to fit the column. SlidingItem callbacks let a row
 * slide only when it has at least maxColumns columns, and snap its offset to whole columns.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 股票列表对应的item，右侧列可左右滑动
 */
public class RankStockItem extends HXUILinearLayout implements SlidingItem {

    /**
     * The negative offsets are added to requestSize. For a 10-entry row: name is at 6, code at 7,
     * market at 8, flag at 9, and columns use entries 0 to 5.
     */
    public static final String PLACEHOLDER_VALUE = "--";
    public static final int NAME_OFFSET = -4;
    public static final int CODE_OFFSET = -3;
    public static final int MARKET_OFFSET = -2;
    public static final int FLAG_OFFSET = -1;
    public static final int MAX_NAME_LENGTH = 8;
    public String mStockName;
    public String mStockCode;
    public String mMarket;
    public String mFlag;

    /**
     * When non-zero, this layout is inflated and inserted as the first child of scrollContent
     * during a rebuild, and it disables view reuse.
     */
    public int mCustomLayoutId = 0;
    /**
     * Last column type array bound; reuse is decided by comparing array identity, not contents.
     */
    public int[] columnTypes;
    /**
     * Number of data entries before the name, that is requestSize - 4.
     */
    public int columnCount;

    public TextView stockNameView;
    public TextView stockCodeView;
    public TextView tvStockFlag;
    public LinearLayout stockLayout;

    public int nameTextSize;
    public int codeTextSize;
    /**
     * 最大列数，超过就像素滑动
     */
    public int maxColumns = 4;

    /**
     * 右侧可滑动的列容器
     */
    public LinearLayout scrollContent;
    /**
     * 列宽
     */
    public int columnWidth;
    /**
     * Column width minus 16dp; used as the text size target and, minus cell padding, as the
     * shortening threshold.
     */
    public int textMaxWidth;
    /**
     * 模拟TextView测量用的工具类
     */
    public Paint textPaint = new Paint();

    public RankStockItem(Context context) {
        super(context);
    }

    public RankStockItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankStockItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = findViewById(R.id.stock_name);
        stockCodeView = findViewById(R.id.stock_code);
        tvStockFlag = findViewById(R.id.stock_flag);
        scrollContent = findViewById(R.id.scroll_content);
        stockLayout = findViewById(R.id.stock_layout);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        codeTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }

    /**
     * 固定列宽，屏幕宽度按最大列数均分
     */
    @Override
    public int getFixedViewWidth() {
        // Screen width split evenly; for example 1080 / 4 = 270 pixels. maxColumns must not be 0.
        return ScreenUtils.getScreenWidth() / maxColumns;
    }

    /**
     * 先保存左侧固定，方便右侧绘制
     *
     * @param stockInfo      当前行数据
     * @param background     自定义文字颜色
     * @param requestSize    请求数据大小
     * @param contentOffsetX 当前显示的文字偏移位置
     * @param columnType     列类型
     */
    public void setListData(String[] stockInfo, int[] background, int requestSize, int contentOffsetX, int[] columnType) {
        // Width values are computed before binding, because both bind steps read columnWidth and
        // textMaxWidth.
        columnCount = requestSize + NAME_OFFSET;
        columnWidth = ScreenUtils.getScreenWidth() / maxColumns;
        textMaxWidth = columnWidth - getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        bindStockData(stockInfo, requestSize);
        bindColumns(stockInfo, background, requestSize, contentOffsetX, columnType);
    }



    /**
     * 展示左侧固定的股票数据
     *
     * @param stockInfo   当前行数据
     * @param requestSize 请求数据大小
     */
    public final void bindStockData(String[] stockInfo, int requestSize) {
        // stockInfo must hold at least requestSize entries and requestSize must be at least 4, or
        // these reads go out of bounds.
        mStockName = stockInfo[requestSize + NAME_OFFSET];
        mStockCode = stockInfo[requestSize + CODE_OFFSET];
        mMarket = stockInfo[requestSize - 2];
        mFlag = stockInfo[requestSize - 1];
        if (stockNameView != null) {
            // An empty name shows the loading string, sized from the 16dp code size rather than
            // the 17dp name size.
            if (TextUtils.isEmpty(mStockName)) {
                stockNameView.setText(R.string.list_loading);
                float textSize = UtilsKt.fitTextSizeByDefaultStep(getContext().getString(R.string.list_loading), textMaxWidth, codeTextSize, new Paint());
                stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                String stockName = mStockName;
                // Names longer than 8 characters keep their first 6 characters followed by a
                // resource string; for example, a 10-character name shows its first 6 plus that
                // suffix.
                if (stockName.length() > 8) {
                    stockName = mStockName.substring(0, 6) + getContext().getString(R.string.hx_hangqing_stock_list_loading);
                }
                stockNameView.setText(stockName);
                float textSize = UtilsKt.fitTextSizeByDefaultStep(stockName, textMaxWidth, nameTextSize, new Paint());
                stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        if (stockCodeView != null) {
            stockCodeView.setText(mStockCode);
        }
        if (tvStockFlag != null) {
            // The flag only toggles visibility here; its text is not set.
            if (TextUtils.isEmpty(mFlag)) {
                tvStockFlag.setVisibility(View.GONE);
            } else {
                tvStockFlag.setVisibility(View.VISIBLE);
            }
        }
        if (stockLayout != null) {
            stockLayout.setGravity(Gravity.START);
            // The fixed block is given one column width; its layout params must be LinearLayout
            // params.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) stockLayout.getLayoutParams();
            param.width = columnWidth;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            stockLayout.setLayoutParams(param);
        }
    }



    // 构建或刷新右侧可滑动的列
    public final void bindColumns(String[] stockInfo, int[] colorsResources, int requestSize, int contentOffsetX, int[] columnType) {
        int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        int padding = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
        if (null != scrollContent) {
            // Columns span the entries before the name, so requestSize 10 gives 6.
            final int count = requestSize + NAME_OFFSET;
            // Existing views are reused only when the child count equals requestSize - 4, the
            // same columnType array instance is passed, there are at least three column types and
            // no custom layout; an equal but new array forces a rebuild.
            // Reused cells are bound at the 17dp size.
            if (scrollContent.getChildCount() == count && columnType == columnTypes
                    && columnType.length >= 3 && mCustomLayoutId == 0) {
                for (int i = 0; i < scrollContent.getChildCount(); i++) {
                    bindColumnText(stockInfo, colorsResources, (TextView) scrollContent.getChildAt(i), i, defaultTextSize, padding);
                }
                scrollContent.scrollTo(contentOffsetX, 0);
                return;
            }
            //填充布局,构建初始化列表
            scrollContent.removeAllViews();
            //列类型不足3列时用空白列补齐
            for (int i = columnType.length; i < 3; i++) {
                // When there are fewer than 3 column types, blank views of one column width are
                // added first; for example, a single type adds 2 blanks.
                View child = new View(getContext());
                scrollContent.addView(child);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();
                param.width = columnWidth;
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                child.setLayoutParams(param);
            }
            // i walks the data and j walks the column types. Type 0 adds one 17dp cell; any other
            // type adds a vertical pair, 15dp over 13dp, that takes two data entries. For example,
            // types {0,1,0} with count 5 show entry 0, entries 1 and 2, then entry 3; entry 4 is
            // not shown.
            for (int i = 0, j = 0; (i < count) && (j < columnType.length); i++, j++) {
                if (columnType[j] == 0) {
                    int textSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_17);
                    scrollContent.addView(createColumnView(stockInfo, colorsResources, i, textSize));
                } else {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(params);
                    int textSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_15);
                    layout.addView(createColumnView(stockInfo, colorsResources, i, textSize));
                    textSize = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_13);
                    // The pre-increment makes the pair's second cell use the next entry and moves
                    // i past it.
                    layout.addView(createColumnView(stockInfo, colorsResources, ++i, textSize));
                    scrollContent.addView(layout);
                }
            }
            if (mCustomLayoutId != 0) {
                // The custom view goes in at index 0, in front of the data columns; getCustomView
                // relies on this position.
                scrollContent.addView(LayoutInflater.from(getContext()).inflate(mCustomLayoutId, scrollContent, false), 0);
            }
            // Restores the shared horizontal offset, so rebuilt and reused rows line up with the
            // other rows.
            scrollContent.scrollTo(contentOffsetX, 0);
        }
        // Stored even when scrollContent is null, so the next call compares against this array.
        columnTypes = columnType;
    }

    public final TextView createColumnView(String[] stockInfo, int[] colorsResources, int position, int textSize) {
        TextView textView = new HXUIDigitalTextView(getContext());
        textView.setGravity(Gravity.END);
        int padding = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
        bindColumnText(stockInfo, colorsResources, textView, position, textSize, padding);
        // Text is bound before the end padding is set; bindColumnText receives the same padding
        // value for measuring.
        textView.setPadding(0, 0, padding, 0);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setSingleLine();
        textView.setLayoutParams(params);
        return textView;
    }

    public final void bindColumnText(String[] stockInfo, int[] colorsResources, TextView columnView, int position, int textSize, int padding) {
        // Empty values show "--" at the given size in the theme's dark text color, ignoring the
        // color array.
        if (TextUtils.isEmpty(stockInfo[position])) {
            columnView.setText(PLACEHOLDER_VALUE);
            columnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            columnView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        } else {
            // colorsResources is indexed like stockInfo, so it must be at least as long as the
            // highest position bound.
            columnView.setTextColor(HexinUtils.getThemeColor(colorsResources[position], getContext()));
            textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.dragablelist_stockname_smallsize));
            float textWidth = textPaint.measureText(stockInfo[position]);
            // Width is measured at the dragablelist_stockname_smallsize dimension, not at
            // textSize, and compared with textMaxWidth minus padding.
            if (textWidth > textMaxWidth - padding) {
                String txt = stockInfo[position];
                if (txt.contains(".") && (txt.endsWith(getResources().getString(R.string.hx_hangqing_ten_hundred)) || txt.endsWith(
                        getResources().getString(R.string.hx_hangqing_hundred_million)))) {
                    // When the text has a decimal point and ends with either unit string, the
                    // fraction is dropped and only the final character is kept; for example,
                    // "12.34X" becomes "12X".
                    txt = txt.substring(0, txt.indexOf(".")) + txt.substring(txt.length() - 1);

                    // The shortened text is written back into the caller's array, so later binds
                    // of the same array see it.
                    stockInfo[position] = txt;
                }
            }
            float fitTextSize = UtilsKt.fitTextSizeByDefaultStep(stockInfo[position], textMaxWidth, textSize, new Paint());
            // Whatever fitTextSizeByDefaultStep returns is raised to at least 10dp.
            fitTextSize = Math.max(fitTextSize, getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_10));
            columnView.setEllipsize(TextUtils.TruncateAt.END);
            columnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize);
            columnView.setText(stockInfo[position]);
        }
    }


    /**
     * 控制是否可以滑动
     *
     * @return 当总列数大于等于最大列数可滑动
     */
    @Override
    public boolean allowToSlid() {
        // For requestSize 10 there are 6 columns; 6 >= 4, so the row can slide.
        return columnCount >= maxColumns;
    }

    @Override
    public View getSlidingView() {
        return scrollContent;
    }

    @Override
    public void onSliding(int offset) {

    }

    /**
     * 滑动停止前计算吸附到整列的位置
     *
     * @param offset 滚动偏移
     * @return 吸附整位的值
     */
    @Override
    public int onPreIdle(int offset) {
        int width = getFixedViewWidth();
        int halfWidth = width / 2;
        // Snaps to the nearest whole column: with width 270, offset 400 leaves 130 (not above 135)
        // and returns 270, while offset 420 leaves 150 and returns 540. A remainder of exactly
        // half rounds down.
        int val = offset / width;
        int mod = offset % width;
        if (mod > halfWidth) {
            val++;
        }
        return val * width;
    }

    /**
     * @return 返回自定义布局
     */
    public View getCustomView() {
        // Child 0 is the custom view only because bindColumns inserts it at index 0 when
        // mCustomLayoutId is set.
        if (mCustomLayoutId == 0) {
            return null;
        }
        if ((null != scrollContent) && scrollContent.getChildCount() > 0) {
            return scrollContent.getChildAt(0);
        }
        return null;
    }

    public String getStockName() {
        return mStockName;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getStockMarket() {
        return mMarket;
    }
}
