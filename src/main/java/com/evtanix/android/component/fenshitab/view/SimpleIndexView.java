/*
 * Shows a compact quote row made of a name, an arrow, a current price and a change ratio inside an
 * inflated layout. onFinishInflate binds the child views, records their inflated text sizes and
 * applies the default theme colours. The setters then write text, colour and the arrow image. Each
 * text setter goes through setFittedText, which sizes the text against 90% of this view's current
 * width, so the sizing is only meaningful after layout has given the view a width.
 */
package com.evtanix.android.component.fenshitab.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class SimpleIndexView extends LinearLayout {
    public static final int HUSHENG = 1; // 沪深市场
    public static final int HK = 2; // 港股市场
    public static final int US = 3; // 美股市场

    /**
     * Read from the StockMarketType styleable in the two-argument constructor, with HUSHENG as the
     * default; the one-argument constructor leaves it at 0.
     */
    public int marketType;
    public TextView stockNameView; // 简单指标股票名称显示
    public ImageView arrowView; // 简单指标箭头显示
    public TextView currentPriceText; // 简单指标现价显示
    public TextView raiseView; // 简单指标涨跌幅显示
    public float stockNameTextSize;
    public float currentPriceTextSize;
    public float raiseTextSize;
    /**
     * Scratch paint used only by setFittedText to compute a size, never drawn with; it is created
     * in onFinishInflate, so setFittedText must not run before inflation finishes.
     */
    public Paint textPaint;

    public SimpleIndexView(Context context) {
        super(context);
    }

    public SimpleIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.StockMarketType);
        marketType = typeArray.getInt(R.styleable.StockMarketType_marketType, HUSHENG);
        typeArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textPaint = new Paint();
        // stockNameView and currentPriceText are used here and in every setter without null
        // checks, so the layout must contain stockName and currentprice; raise and arrow are
        // checked before use and may be absent.
        stockNameView = ((TextView) findViewById(R.id.stockName));
        arrowView = ((ImageView) findViewById(R.id.arrow));
        currentPriceText = ((TextView) findViewById(R.id.currentprice));
        raiseView = ((TextView) findViewById(R.id.raise));
        // These sizes are captured once because setFittedText overwrites each view's text size;
        // starting every fit from these values means a result never depends on the size left by an
        // earlier call.
        stockNameTextSize = stockNameView.getTextSize();
        currentPriceTextSize = currentPriceText.getTextSize();

        if (raiseView != null) {
            raiseTextSize = raiseView.getTextSize();
        }
        initTheme();
    }

    public int getMarketType() {
        return marketType;
    }

    public void setStockName(String name) {
        // A null or empty name is shown as "--".
        if (TextUtils.isEmpty(name)) {
            name = "--";
        }
        // The name colour is reset to text3 on every call, unlike price and ratio, whose colour
        // follows the caller's value.
        stockNameView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3));
        setFittedText(stockNameView, stockNameTextSize, name);
    }

    public void setRaiseVisibility(int visibility) {
        if (raiseView != null) {
            raiseView.setVisibility(visibility);
        }
    }

    /**
     * 设置涨跌幅
     *
     * @param ratio 涨跌幅
     * @param color 涨跌颜色
     */
    public void setRaise(String ratio, int color) {
        if (raiseView == null) {
            return;
        }
        // An empty ratio gets the neutral text2 colour and "--"; otherwise the caller's colour
        // code is mapped through HexinUtils.getThemeColor instead of being used as a raw colour.
        if (TextUtils.isEmpty(ratio)) {
            raiseView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
            ratio = "--";
        } else {
            int raiseTextColor = HexinUtils.getThemeColor(color, getContext());
            raiseView.setTextColor(raiseTextColor);
        }
        setFittedText(raiseView, raiseTextSize, ratio);
    }

    /**
     * 设置现价
     *
     * @param currentPrice 现价
     * @param color        现价颜色
     */
    public void setCurrentPrice(String currentPrice, int color) {
        // Same rule as setRaise: empty input falls back to text2 and "--", any other value takes
        // the themed colour.
        if (TextUtils.isEmpty(currentPrice)) {
            currentPriceText.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));
            currentPrice = "--";
        } else {
            int currentPriceTextColor = HexinUtils.getThemeColor(color, getContext());
            currentPriceText.setTextColor(currentPriceTextColor);
        }
        setFittedText(currentPriceText, currentPriceTextSize, currentPrice);
    }

    /**
     * 设置简单指标箭头图片
     *
     * @param imgResId 图片资源ID的Int值
     */
    public void setArrowRes(int imgResId) {
        if (arrowView != null) {
            arrowView.setImageResource(imgResId);
        }
    }

    /**
     * Sets the default colours, text3 for the name and text2 for price and ratio, before any data
     * arrives.
     */
    public void initTheme() {
        stockNameView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3)); // 股票名称

        currentPriceText.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2)); // 现价
        if (raiseView != null) {
            raiseView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));  // 涨跌幅
        }
    }

    public final void setFittedText(TextView view, float textSize, String text) {
        // Target width is 90% of this view's width, e.g. 400 px gives 360 px; before layout
        // getWidth() is 0, so the target is 0.
        int desireTextWidth = (int) (getWidth() * 0.9);

        // 适配字体大小
        textPaint.setTextSize(textSize);
        CurveUtil.fitTextSize(textPaint, text, desireTextWidth);

        // Whatever size fitTextSize leaves on textPaint is applied in pixels, the same unit
        // getTextSize returned for the starting size.
        float adaptTxtSize = textPaint.getTextSize();
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, adaptTxtSize);
        view.setText(text);
    }
}
