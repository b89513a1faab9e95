/*
 * Right-side price panel that shows one of three buttons depending on the market of stockInfo. A
 * hidden ParamReceiverView child is added after inflation. When it receives a runtime parameter
 * holding an EQBasicStockInfo, it stores it in the outer stockInfo and calls updateVisibility.
 * updateVisibility picks the buttons from a fixed order of market checks and may hide the whole
 * panel.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class FenshiPriceGGRight extends FrameLayout {

    public View yidangButton;

    public View priceButton;

    public View maimaiButton;

    public EQBasicStockInfo stockInfo = null;

    public FenshiPriceGGRight(Context context) {
        super(context);
    }

    public FenshiPriceGGRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiPriceGGRight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // yidangButton and priceButton are dereferenced later without checks, so the layout must
        // contain both ids. maimaiButton is optional and is null-checked at every use.
        yidangButton = findViewById(R.id.page_gg_price_button_yidang);
        priceButton = findViewById(R.id.page_gg_price_button);
        maimaiButton = findViewById(R.id.page_gg_price_button_maimai);

        // Within this class only the receiver sets stockInfo and calls updateVisibility, so
        // without it the panel keeps its inflated state.
        ParamReceiverView paramReceiverView = new ParamReceiverView(getContext());
        addView(paramReceiverView);
    }

    public final void updateVisibility() {
        // With no stock or no market, the price button is shown and the other buttons are hidden,
        // and this frame's own visibility is left unchanged.
        if (stockInfo != null && stockInfo.mMarket != null) {
            boolean isBjcj = StockMarketUtils.isMarketInEList(stockInfo.mMarket);
            boolean isBank = StockMarketUtils.isMarketInLList(stockInfo.mMarket);
            boolean isL2UMarket = StockMarketUtils.isMarket129(stockInfo.mMarket);
            boolean isJSDSZ = StockMarketUtils.isMarket219Or217Or92(stockInfo.mMarket);
            boolean isQH = StockMarketUtils.isMarketN1Str(stockInfo.mMarket);
            boolean ishuazhong = StockMarketUtils.isMarketG(stockInfo.mMarket);
            boolean isEFund = StockMarketUtils.isMarketInU0List(stockInfo.mMarket);
            // A-flag builds hide the whole panel for P0-list markets before any per-button choice,
            // leaving the buttons as they were.
            if (HqCoreUtils.isCorePropertyFlagA() && StockMarketUtils.isMarketInP0List(stockInfo.mMarket)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // Branches are tried in order, so a market found in several lists takes the first
                // match. For example, a market that is both 129 and in the L list shows the yidang
                // button rather than hiding everything.
                if (isL2UMarket || isBjcj || isQH) {
                    yidangButton.setVisibility(View.VISIBLE);
                    setFiveBuySaleVisibility(VISIBLE);
                    priceButton.setVisibility(View.GONE);
                    if (maimaiButton != null) {
                        maimaiButton.setVisibility(View.GONE);
                    }
                } else if (isBank) {
                    yidangButton.setVisibility(View.GONE);
                    setFiveBuySaleVisibility(View.GONE);
                    priceButton.setVisibility(View.GONE);
                    if (maimaiButton != null) {
                        maimaiButton.setVisibility(View.GONE);
                    }
                    // Bank markets hide every button and then the panel itself.
                    setVisibility(GONE);
                } else if (isJSDSZ || ishuazhong || isEFund) {
                    yidangButton.setVisibility(View.VISIBLE);
                    setFiveBuySaleVisibility(View.VISIBLE);
                    priceButton.setVisibility(View.GONE);
                    if (maimaiButton != null) {
                        maimaiButton.setVisibility(View.GONE);
                    }
                } else {
                    // Any other market shows only the price button, the same layout as the
                    // no-stock case.
                    yidangButton.setVisibility(View.GONE);
                    setFiveBuySaleVisibility(View.GONE);
                    priceButton.setVisibility(View.VISIBLE);
                    if (maimaiButton != null) {
                        maimaiButton.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            yidangButton.setVisibility(View.GONE);
            setFiveBuySaleVisibility(View.GONE);
            priceButton.setVisibility(View.VISIBLE);
            if (maimaiButton != null) {
                maimaiButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏显示买五卖五
     */
    public final void setFiveBuySaleVisibility(int visible) {
        // The five-level quote view is looked up only when yidangButton is a USPriceHGTRight. For
        // any other view type, or when that child id is missing, the call does nothing.
        if (yidangButton instanceof USPriceHGTRight) {
            View buySale5 = yidangButton.findViewById(R.id.five_buy_sale_new);
            if (buySale5 != null) {
                buySale5.setVisibility(visible);
            }
        }
    }

    /**
     * An inner, non-static class so it can write the outer stockInfo. It draws nothing, and its
     * other Component callbacks are empty.
     */
    public class ParamReceiverView extends View implements Component {

        public ParamReceiverView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ParamReceiverView(Context context) {
            super(context);
        }

        @Override
        public void parseRuntimeParam(EQParam eqParam) {
            if (eqParam != null) {
                Object value = eqParam.getValue();
                // A value that is not an EQBasicStockInfo leaves the previous stock in place.
                // Visibility is refreshed regardless, even for a null parameter.
                if (value instanceof EQBasicStockInfo) {
                    stockInfo = (EQBasicStockInfo) value;
                }
            }
            updateVisibility();
        }

        @Override
        public void onForeground() {

        }

        @Override
        public void onPageFinishInflate(HXUIController hxuiController) {

        }

        @Override
        public void onRemove() {

        }

        @Override
        public void onBackground() {

        }

        /**
         * Returns 0 for every notification without reading it.
         */
        @Override
        public int OnNotifyProcess(String str) {
            return 0;
        }

        @Override
        public void lock() {

        }

        @Override
        public void unlock() {

        }

        @Override
        public void onActivity() {

        }
    }
}
