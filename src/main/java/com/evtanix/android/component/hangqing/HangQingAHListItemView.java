/*
 * A single row of the AH list, used by HangQingAHTable. After inflation it caches seven text views
 * and swaps in themed A and H badge images. The table fills it by calling setViewData (display
 * text, colors and H-side identity) and setViewDataA (A-side identity). getStockInfo later returns
 * either the A or the H identity, depending on the app edition, so both setters must run for a row
 * before its click is handled.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * “AH股列表” 的单条item布局
 *
 */
public class HangQingAHListItemView extends LinearLayout {

    public TextView stockNameATextView;

    public TextView stockCodeHTextView;

    public TextView priceATextView;

    public TextView priceHTextView;

    public TextView zhangFuATextView;

    public TextView zhangFuHTextView;

    public TextView yiJiaoLvTextView;

    /**
     * The A-side trio is written only by setViewDataA and the H-side trio only by setViewData.
     * getStockInfo returns one of the two trios.
     */
    public String stockNameA;

    public String stockCodeA;

    public String stockMarketIdA;

    public String stockNameH;

    public String stockCodeH;

    public String stockMarketIdH;

    public HangQingAHListItemView(Context context) {
        super(context);
    }

    public HangQingAHListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The views are looked up once, here. Until this runs the fields are null, so setViewData
        // and initThemeView would throw NullPointerException if called earlier.
        stockNameATextView = (TextView) findViewById(R.id.ah_list_item_stockname_a);

        stockCodeHTextView = (TextView) findViewById(R.id.ah_list_item_stockcode_h);

        priceATextView = (TextView) findViewById(R.id.ah_list_item_price_a);

        priceHTextView = (TextView) findViewById(R.id.ah_list_item_price_h);

        zhangFuATextView = (TextView) findViewById(R.id.ah_list_item_zhangfu_a);

        zhangFuHTextView = (TextView) findViewById(R.id.ah_list_item_zhangfu_h);

        yiJiaoLvTextView = (TextView) findViewById(R.id.ah_list_item_yijialv);

        applyThemeImages();


    }

    /**
     * Replaces both badge images with the current theme's drawables and then resets the name and
     * code text colors through initThemeView.
     */
    public final void applyThemeImages() {
        ImageView aImg = (ImageView) findViewById(R.id.ah_list_item_img_a);
        aImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.ah_a));

        ImageView hImg = (ImageView) findViewById(R.id.ah_list_item_img_h);
        hImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.ah_h));
        initThemeView();
    }

    public void setViewData(String stockNameA, String stockNameH, String stockMarketIdH,
                            String stockCodeH, String priceA, int priceAColor,
                            String priceH, int priceHColor, String zhangFuA,
                            int zhangFuAColor, String zhangFuH, int zhangFuHColor,
                            String yiJiaoLv, int yiJiaoLvColor) {
        // Only the H-side ids are stored here. The stockNameA argument is used for display only,
        // so the stockNameA field changes only through setViewDataA.
        this.stockNameH = stockNameH;
        this.stockCodeH = stockCodeH;
        this.stockMarketIdH = stockMarketIdH;

        String currentStockName = stockNameA;
        // On the Hong Kong and international editions the name slot shows the H-share name. This
        // keeps the displayed name consistent with the identity that getStockInfo returns.
        if (HqCoreUtils.isHongKongEdition() || HqCoreUtils.isInternationalEdition()) {
            currentStockName = stockNameH;
        }

        stockNameATextView.setText(currentStockName);

        stockCodeHTextView.setText(stockCodeH);

        priceATextView.setText(priceA);
        priceATextView.setTextColor(priceAColor);
        priceHTextView.setText(priceH);
        priceHTextView.setTextColor(priceHColor);

        zhangFuATextView.setText(zhangFuA);
        zhangFuATextView.setTextColor(zhangFuAColor);
        zhangFuHTextView.setText(zhangFuH);
        zhangFuHTextView.setTextColor(zhangFuHColor);

        yiJiaoLvTextView.setText(yiJiaoLv);
        yiJiaoLvTextView.setTextColor(yiJiaoLvColor);
    }

    public EQBasicStockInfo getStockInfo() {
        // Uses the same edition test as setViewData, so a click opens the stock whose name the row
        // displays.
        if (!HqCoreUtils.isHongKongEdition() && !HqCoreUtils.isInternationalEdition()) {
            return new EQBasicStockInfo(stockNameA, stockCodeA, stockMarketIdA);
        } else {
            return new EQBasicStockInfo(stockNameH, stockCodeH, stockMarketIdH);
        }
    }

    public void setViewDataA(String stockNameA, String stockCodeA, String stockMarketIdA) {
        this.stockNameA = stockNameA;
        this.stockCodeA = stockCodeA;
        this.stockMarketIdA = stockMarketIdA;
    }

    /**
     * Only the name and code views take the theme's dark text color here. The price, change and
     * premium colors come from setViewData.
     */
    public void initThemeView() {
        stockNameATextView.setTextColor(ThemeManager.getColor(getContext(),
                R.color.hx_hangqing_text_dark_color));

        stockCodeHTextView.setTextColor(ThemeManager.getColor(getContext(),
                R.color.hx_hangqing_text_dark_color));
    }
}
