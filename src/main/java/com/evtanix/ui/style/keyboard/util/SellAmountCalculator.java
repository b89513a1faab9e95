/*
 * Computes a sell quantity as a fraction of the live position volume, rounded down to a multiple
 * of the lot size.
 */
package com.evtanix.ui.style.keyboard.util;

import androidx.lifecycle.LiveData;

import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

public class SellAmountCalculator implements ITradeAmountKeyboard.ITradeAmountCalculator {
    public LiveData<Integer> volumeData;
    public int lotSize;

    public SellAmountCalculator(LiveData<Integer> volumeData) {
        this(volumeData, 1);
    }

    public SellAmountCalculator(LiveData<Integer> volumeData, int lotSizeTrade) {
        this.volumeData = volumeData;
        this.lotSize = lotSizeTrade;
    }

    @Override
    public int calculate(float rate) {
        Integer value = volumeData.getValue();
        if (value == null) {
            return 0;
        }
        // The float product is truncated toward zero. Example: volume 1250, rate 0.5 and lotSize
        // 100 give 625, which is returned as 600.
        int amount = (int) (value * rate);
        if (amount < lotSize) {
            return 0;
        }
        return amount - (amount % lotSize);
    }
}
