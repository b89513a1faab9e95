/*
 * Shows one index card: name, price, rise amount and rise percent, over a rounded IndexDrawable
 * background. After inflation, init finds the child views, builds the drawable and its reset task,
 * and applies the theme. updateView writes the texts in a themed color and picks the background
 * colors from the sign of the rise amount; it also sets the drawable's gradient and posts a task
 * that sets it back to 0, 0 after resetDelay. The gradient and stroke colors are static fields
 * shared by every card; they are loaded once by the first init and reloaded whenever any card runs
 * initTheme.
 */
package com.evtanix.hquiwidget.guzhi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.IndexDrawable;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

public class IndexCardView extends HXUILinearLayout {

    /**
     * Delay given to GlobalHandler.postDelayed before resetTask sets the drawable's gradient back
     * to 0, 0.
     */
    public static final int resetDelay = 1000;
    public static final boolean AUTO_TEST = false;

    /**
     * Static, so a theme reload by one card changes the colors that every card uses on its next
     * updateRiseColors.
     */
    public static int riseStartColor;
    public static int riseEndColor;
    public static int downStartColor;
    public static int downEndColor;

    public static int riseStrokeStart;
    public static int riseStrokeEnd;

    public static int downStrokeStart;
    public static int downStrokeEnd;

    /**
     * Static guard, so only the first card that inflates loads the colors inside init.
     */
    public static boolean themeInitialized = false;

    public TextView nameView;
    public TextView priceView;
    public TextView risePriceView;
    public TextView risePercentView;

    public String stockCode;

    public String stockName;

    public int priceColor = Color.GRAY;

    public IndexDrawable strokeDrawable;

    public ResetRunnable resetTask;

    /**
     * Last rise text seen, kept so initTheme can recompute the background colors after a theme
     * change; "--" gives the neutral case.
     */
    public String risePrice = "--";

    /**
     * One array reused for every call; its two slots are overwritten before each setColors.
     */
    public final int[] strokeColors = new int[2];

    public String marketId;

    /**
     * Texts are recolored from the stored priceColor, so a theme change keeps the last price color
     * without a new updateView. updateRiseColors runs with showStroke false here, so no gradient
     * is set and no reset is posted.
     */
    public void initTheme() {
        int color = getUSV0TransformedColor(priceColor, getContext());
        priceView.setTextColor(color);
        risePriceView.setTextColor(color);
        risePercentView.setTextColor(color);

        //更新颜色
        loadThemeColors();
        updateRiseColors(risePrice, false);
    }

    /**
     * 处理USV0的颜色
     */
    public int getUSV0TransformedColor(int originColor, Context context) {
        if (context == null) {
            return originColor;
        }

        // Only the listed ARGB constants are swapped for theme colors, and both BLACK and WHITE
        // map to the same dark text color. Any other color is returned unchanged.
        if (originColor == Color.RED) {
            originColor = ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_red);
        } else if (originColor == Color.GREEN) {
            originColor = ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_green);
        } else if (originColor == Color.BLACK || originColor == Color.WHITE) {
            originColor = ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color);
        } else if (originColor == Color.CYAN) {
            originColor = ThemeManager.getColor(context, R.color.hx_hangqing_new_blue);
        } else if(originColor == 0xFFFFFF54) {
            originColor = ThemeManager.getColor(context, R.color.hx_hangqing_new_yellow);
        } else if(originColor == Color.GRAY) {
            originColor = ThemeManager.getColor(context, R.color.hx_hangqing_text_gray_color);
        }

        return originColor;
    }

    public final void loadThemeColors() {
        riseStartColor = ThemeManager.getColor(getContext(), R.color.hk_us_v02_index_card_rise_start_color);
        riseEndColor = ThemeManager.getColor(getContext(), R.color.hk_us_v02_index_card_rise_end_color);

        // The stroke values are fixed at 0, so each branch of updateRiseColors passes 0, 0 to
        // setGradientColors.
        riseStrokeStart = 0;
        riseStrokeEnd = 0;

        downStartColor = ThemeManager.getColor(getContext(), R.color.hk_us_v02_index_card_down_start_color);
        downEndColor = ThemeManager.getColor(getContext(), R.color.hk_us_v02_index_card_down_end_color);

        downStrokeStart = 0;
        downStrokeEnd = 0;
    }

    public IndexCardView(Context context) {
        super(context);
    }

    public IndexCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Runs from onFinishInflate, once the children exist. The views must be found and
     * strokeDrawable built before initTheme, because initTheme writes to the text views and to the
     * drawable.
     */
    private void init() {
        if (!themeInitialized) {
            themeInitialized = true;
            loadThemeColors();
        }

        nameView = findViewById(R.id.index_name);
        priceView = findViewById(R.id.index_price);
        risePriceView = findViewById(R.id.index_rise_price);
        risePercentView = findViewById(R.id.index_rise_percent);
        LinearLayout container = findViewById(R.id.index_container);

        strokeDrawable = new IndexDrawable();
        strokeDrawable.setCornerRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));
        container.setBackground(strokeDrawable);

        // The reset task holds only the drawable, so it can run after the card has been updated
        // again.
        resetTask = new ResetRunnable(strokeDrawable);

        initTheme();
    }

    /**
     * Stores the color so a later initTheme can reapply it, and shows the gradient because
     * showStroke is true.
     */
    public void updateView(String indexName, String indexPrice, int priceColor, String risePrice, String riseScale) {
        stockName = indexName;
        this.priceColor = priceColor;

        nameView.setText(indexName);

        setColoredText(priceView, indexPrice, this.priceColor);
        setColoredText(risePriceView, risePrice, this.priceColor);
        setColoredText(risePercentView, riseScale, this.priceColor);

        updateRiseColors(risePrice, true);
    }

    /**
     * A new object on each call, built from the last name, code and market; fields that were never
     * set are passed as null.
     */
    public EQBasicStockInfo getStockInfo() {
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
        return stockInfo;
    }

    public final void setColoredText(TextView textView, CharSequence string, int color) {
        int USV0Color = getUSV0TransformedColor(color, getContext());
        textView.setTextColor(USV0Color);
        textView.setText(string);
    }

    /**
     * The prefix picks the branch: "+1.20" gives the rise colors, "-0.35" the down colors, and
     * "--" or "0.00" give 0, 0. A null rising throws NullPointerException on startsWith.
     */
    public final void updateRiseColors(String rising, boolean showStroke) {

        risePrice = rising;
        int start = 0;

        int stroke = 0;

        if (rising.startsWith("+")) {
            strokeColors[0] = riseStartColor;
            strokeColors[1] = riseEndColor;
            start = riseStrokeStart;
            stroke = riseStrokeEnd;
        } else if (rising.startsWith("-") && !rising.equals("--")) {
            strokeColors[0] = downStartColor;
            strokeColors[1] = downEndColor;
            start = downStrokeStart;
            stroke = downStrokeEnd;
        } else {
            strokeColors[0] = 0;
            strokeColors[1] = 0;
        }
        strokeDrawable.setColors(strokeColors);

        // Each call posts another reset without removing one already pending, so rapid updates can
        // clear the gradient less than resetDelay after the latest update.
        if (showStroke) {
            strokeDrawable.setGradientColors(start, stroke);

            GlobalHandler.postDelayed(resetTask, resetDelay);
        }
    }

    /**
     * Static nested class, so it keeps no reference to the card, only to its drawable.
     */
    public static class ResetRunnable implements Runnable {
        public final IndexDrawable drawable;

        public ResetRunnable(IndexDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void run() {
            drawable.setGradientColors(0, 0);
        }
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
