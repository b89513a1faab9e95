package com.evtanix.middleware.data.realdata;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A stock registered for real-time quotes: its code and market. Two entries name the same stock
 * when code and market match; an empty market matches any market.
 */
public class RTStockInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String mStockCode;
    public String mMarket;

    public RTStockInfo(String stockCode, String market) {
        this.mStockCode = stockCode;
        this.mMarket = market;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public String getMarket() {
        return mMarket;
    }

    /** True when code and market are those of this stock (a missing market on either side matches). */
    public boolean isSameStock(String stockCode, String market) {
        if (mStockCode == null || !mStockCode.equals(stockCode)) {
            return false;
        }
        return TextUtils.isEmpty(mMarket) || TextUtils.isEmpty(market) || mMarket.equals(market);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RTStockInfo)) {
            return false;
        }
        RTStockInfo other = (RTStockInfo) o;
        return TextUtils.equals(mStockCode, other.mStockCode) && TextUtils.equals(mMarket, other.mMarket);
    }

    @Override
    public int hashCode() {
        int h = mStockCode == null ? 0 : mStockCode.hashCode();
        return 31 * h + (mMarket == null ? 0 : mMarket.hashCode());
    }

    @Override
    public String toString() {
        return "RTStockInfo{" + mStockCode + "," + mMarket + "}";
    }
}
