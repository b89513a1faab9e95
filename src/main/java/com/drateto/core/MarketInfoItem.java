package com.drateto.core;

/**
 * Trading sessions of one market (or market + subtype): each row is {open HHmm, close HHmm}.
 * afterTrading holds the after-hours (fixed-price) session, null when the market has none.
 */
public class MarketInfoItem {
    public String[][] timezone;
    public String[][] afterTrading;

    public MarketInfoItem(String[][] timezone, String[][] afterTrading) {
        this.timezone = timezone;
        this.afterTrading = afterTrading;
    }
}
