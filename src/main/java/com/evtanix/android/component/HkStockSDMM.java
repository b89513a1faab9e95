/*
 * Extends StockSDMM with empty handleSellEvent and handleBuyEvent overrides, so buy and sell
 * events in this view do nothing.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

public class HkStockSDMM extends StockSDMM {

    public HkStockSDMM(Context context) {
        super(context);
    }

    public HkStockSDMM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void handleSellEvent() {
        return;
    }

    @Override
    public void handleBuyEvent() {
        return;
    }

}
