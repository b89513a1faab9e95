/*
 * Turns order-book pushes into per-level quantity lists and their sums for each side. Only the
 * first OrderQuantityItem of each side is read, and its QUANTITY_ strings are parsed to doubles.
 * showCount can cap how many levels are read. The stored quote is replaced by the pushed one, and
 * the results reach onPush through the activity's UI thread.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.network.NetworkManager;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;

public abstract class BaseTradeDetailFragment extends BaseL2Fragment implements NetworkManager.IPush {
    public static final int BIG_AMOUNT = 600;
    /**
     * 0 or less reads every level; a positive value reads only that many levels from the top.
     */
    protected int showCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void push(QuoteItem quoteItem, ArrayList<OrderQuantityItem> sellItems, ArrayList<OrderQuantityItem> buyItems) {
        // The pushed quote replaces the one set through setStock.
        this.quoteItem = quoteItem;
        // A side with no usable data stays an empty list with a sum of 0.
        ArrayList<Double> sell = new ArrayList<>();
        ArrayList<Double> buy = new ArrayList<>();
        double totalSell = 0;
        double totalBuy = 0;
        if (sellItems != null && sellItems.size() > 0 && sellItems.get(0) != null && sellItems.get(0).QUANTITY_ != null) {
            int size = sellItems.get(0).QUANTITY_.size();
            sell = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                double temp = NumberUtils.getDoubleValue(sellItems.get(0).QUANTITY_.get(i));
                sell.add(temp);
                totalSell += temp;
                // Example: showCount 5 with 10 levels breaks after i == 4, giving 5 quantities and
                // the sum of those 5.
                if(showCount > 0){
                    if(i == showCount - 1){
                        break;
                    }
                }
            }
        }
        if (buyItems != null && buyItems.size() > 0 && buyItems.get(0) != null && buyItems.get(0).QUANTITY_ != null) {
            int size = buyItems.get(0).QUANTITY_.size();
            buy = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                double temp = NumberUtils.getDoubleValue(buyItems.get(0).QUANTITY_.get(i));
                buy.add(temp);
                totalBuy += temp;
                if(showCount > 0){
                    if(i == showCount - 1){
                        break;
                    }
                }
            }
        }
        final ArrayList<Double> finalSell = sell;
        final double finalSellSum = totalSell;
        final ArrayList<Double> finalBuy = buy;
        final double finalBuySum = totalBuy;
        // runOnUiThread runs at once when already on the UI thread, otherwise it queues the call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPush(quoteItem, finalSell,finalSellSum, finalBuy,finalBuySum);
            }
        });
    }

    public abstract void onPush(QuoteItem quoteItem, ArrayList<Double> sell, double sellSum, ArrayList<Double> buy, double buySum);
}
