/*
 * Shows a stock's name, code, price and change values in one header row, and sizes the name so it
 * fits the width left beside the other views. onFinishInflate must run first: it binds the five
 * TextView fields and gives the value views their typeface and size, and every other method
 * dereferences those fields. setText and setDefaultValue fill the views, measure what sits beside
 * the name, and pass that width to layoutNameText. layoutNameText caps the name view's width and
 * asks fitTextSize for a font size. Both share textPaint, so its size and bold flag are left at
 * whatever was measured last.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

import java.util.Objects;

/**
 * 显示股票名称、代码、价格和涨跌信息的标题视图
 */
public class StockHeadText extends HXUILinearLayout {
    public TextView stockCodeView;
    public TextView stockNameView;
    public TextView increaseView;
    public TextView increasePriceView;
    public TextView priceView;
    /**
     * Scratch paint used only to measure the name text in layoutNameText and fitTextSize; it never
     * draws.
     */
    public Paint textPaint = new Paint();

    public StockHeadText(Context context) {
        super(context);
    }

    public StockHeadText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeadText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = findViewById(R.id.stock_name);
        stockCodeView = findViewById(R.id.stock_code);
        // getDimensionPixelSize already returns pixels, so sizes are applied with COMPLEX_UNIT_PX
        // to avoid scaling them a second time.
        float textSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_24);
        stockCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceView = findViewById(R.id.stock_price);
        priceView.setTypeface(HQTypeFace.getTypeface());
        // The price, percent and change views all share the larger font_28 size read here.
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_28);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        increaseView = findViewById(R.id.stock_increase);
        increaseView.setTypeface(HQTypeFace.getTypeface());
        increaseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        increasePriceView = findViewById(R.id.stock_increase_price);
        increasePriceView.setTypeface(HQTypeFace.getTypeface());
        increasePriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void resetText() {
        stockNameView.setText("");
        stockCodeView.setText("");
        increaseView.setText("");
        increasePriceView.setText("");
        priceView.setText("");
    }

    public void setDefaultValue(String stockName, String stockCode) {
        // The header is filled only while the name view is still blank, so a name already set by
        // setText is not overwritten by these defaults.
        if (TextUtils.isEmpty(stockNameView.getText().toString())) {
            if (!TextUtils.isEmpty(stockCode)) {
                stockCodeView.setText(stockCode);
            }
            if (!TextUtils.isEmpty(stockName)) {
                stockNameView.setText(stockName);
            } else {
                // With no name, "--" is used only to size the name view; the view's text itself
                // stays blank.
                stockName = "--";
            }
            // measure(0, 0) passes an UNSPECIFIED spec, so the code view reports its natural text
            // width, which is then reserved beside the name.
            stockCodeView.measure(0, 0);
            int leftWidth = stockCodeView.getMeasuredWidth();
            // stockName is non-empty or "--" here in every branch, so requireNonNull never throws.
            layoutNameText(Objects.requireNonNull(stockName), leftWidth);
            increaseView.setText("");
            increasePriceView.setText("");
            priceView.setText("");
        }
    }

    public void setText(CurveDataModel model, boolean isCursorShow, boolean isSingleColumn) {
        String text = model.getName();
        // The time replaces the name only when the cursor is shown and a time exists; with the
        // cursor shown but no time, the bold name appears while the code view is still hidden.
        if (isCursorShow && !TextUtils.isEmpty(model.getTime())) {
            text = model.getTime();
            stockNameView.setTypeface(HQTypeFace.getTypeface(), Typeface.NORMAL);
        } else {
            stockNameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        stockNameView.setText(text);
        stockCodeView.setText(model.getCode());
        stockCodeView.setVisibility(isCursorShow ? GONE : VISIBLE);

        increaseView.setText(model.getPercent());
        increasePriceView.setText(model.getChange());
        priceView.setText(model.getExtra());
        increaseView.setTextColor(model.getColor());
        increasePriceView.setTextColor(model.getColor());
        priceView.setTextColor(model.getColor());
        int leftWidth;
        // In a single column all four value views share the row with the name, so the widths of
        // all visible ones are reserved.
        if (isSingleColumn) {
            stockCodeView.measure(0, 0);
            // A GONE code view still measures its text, so its width is zeroed by hand when the
            // cursor is shown.
            int codeWidth = isCursorShow ? 0 : stockCodeView.getMeasuredWidth();
            increaseView.measure(0, 0);
            int increaseWidth = increaseView.getMeasuredWidth();
            increasePriceView.measure(0, 0);
            int increasePriceWidth = increasePriceView.getMeasuredWidth();
            priceView.measure(0, 0);
            int priceWidth = priceView.getMeasuredWidth();
            // For example, code 80 + percent 60 + change 50 + price 70 reserves 260 px, leaving
            // getWidth() - 260 - margin for the name.
            leftWidth = codeWidth + increaseWidth + increasePriceWidth + priceWidth;
        } else {
            stockCodeView.measure(0, 0);
            leftWidth = isCursorShow ? 0 : stockCodeView.getMeasuredWidth();
        }
        layoutNameText(text, leftWidth);
    }

    public final void layoutNameText(String text, int leftWidth)
    {
        // The name is measured bold at font_28 first; font_24 is the floor that fitTextSize steps
        // down to.
        int stockNameSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_28);
        int minStockNameSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_24);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_3);
        textPaint.setTextSize(stockNameSize);
        textPaint.setFakeBoldText(true);
        float measureWidth = textPaint.measureText(text);
        // The width is the smaller of the text's own width plus one margin and the room left after
        // leftWidth and a margin. For example, margin 6, text 100, view 300 and leftWidth 250 give
        // min(106, 44) = 44. getWidth() is the laid-out width, so it is 0 before the first layout.
        int maxWidth = Math.min((int)(margin + measureWidth), getWidth() - leftWidth - margin);
        //取控件大小，保证不会溢出展示
        stockNameView.setWidth(maxWidth);
        //换算文案要等specWidth大小
        int displaySize = fitTextSize(text, maxWidth, stockNameSize, minStockNameSize);
        stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize);
    }

    /**
     * 换算文字大小，限制文字展示范围
     * @return int 文字最终size
     */
    public final int fitTextSize(String text, int specWidth, int size, int minSize)
    {
        float measureWidth;
        //默认加粗
        textPaint.setFakeBoldText(true);
        // The size steps down until the text fits specWidth or the size reaches minSize; bold is
        // set so the measurement matches the name view's bold text.
        while (size > 0)
        {
            textPaint.setTextSize(size);
            measureWidth = textPaint.measureText(text);
            if (measureWidth > specWidth && size > minSize)
            {
                // size is an int, so this compound assignment truncates 27.5 to 27, and each pass
                // lowers the size by one pixel.
                size -= 0.5f;
            }
            else
            {
                // A size that fits is returned as is, even one below minSize; a size that still
                // does not fit yields minSize.
                return measureWidth <= specWidth ? size : minSize;
            }
        }
        // Reached when size is already 0 or below, or when it counts down to 0 because minSize is
        // 0 or less.
        return size;
    }
}
