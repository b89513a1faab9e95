package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.app.Activity;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.network.NetworkManager;

import java.util.ArrayList;

/**
 * Base of the ten-level order book pages: takes the order-book push handed on by the level-2 tab
 * and redraws the book from the pushed quote on the UI thread.
 */
public abstract class BaseTenFragment extends BaseL2Fragment implements NetworkManager.IPush {

    @Override
    public void push(QuoteItem quoteItem, ArrayList<OrderQuantityItem> sellItems, ArrayList<OrderQuantityItem> buyItems) {
        if (quoteItem == null) {
            return;
        }
        this.quoteItem = quoteItem;
        final QuoteItem pushed = quoteItem;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    onPush(pushed);
                }
            }
        });
    }

    /** Redraws the ten levels from the quote's buy/sell prices and volumes; runs on the UI thread. */
    public abstract void onPush(QuoteItem quoteItem);
}
