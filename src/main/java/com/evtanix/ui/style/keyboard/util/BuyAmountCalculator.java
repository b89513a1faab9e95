/*
 * Computes how much quantity a given fraction of the available funds can buy at the current price,
 * rounded down to whole lots.
 */
package com.evtanix.ui.style.keyboard.util;

import androidx.lifecycle.LiveData;

import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

public class BuyAmountCalculator implements ITradeAmountKeyboard.ITradeAmountCalculator {
    public LiveData<Double> priceData;
    public LiveData<Double> fundsData;
    public int lotSize;

    public BuyAmountCalculator(LiveData<Double> dataFunds, LiveData<Double> dataPrice) {
        this(dataFunds, dataPrice, 1);
    }

    public BuyAmountCalculator(LiveData<Double> dataFunds, LiveData<Double> dataPrice, int lotSizeTrade) {
        this.fundsData = dataFunds;
        this.priceData = dataPrice;
        this.lotSize = lotSizeTrade;
    }

    @Override
    public int calculate(float rate) {
        // Reads the live values at call time, so each result reflects the latest funds and price.
        Double funds = fundsData.getValue();
        Double price = priceData.getValue();
        if (funds == null || price == null || price <= 0) {
            return 0;
        }
        double totalFunds = rate * funds;
        double lotTotalFunds = price * lotSize;
        if (totalFunds < lotTotalFunds) {
            return 0;
        }
        // Example: funds 10000, rate 0.5, price 12 and lotSize 100 give a budget of 5000 and a lot
        // cost of 1200, so 4 lots and a result of 400.
        int lots = (int) (totalFunds / lotTotalFunds);
        return lots * lotSize;
    }
}
