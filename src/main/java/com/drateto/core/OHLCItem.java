package com.drateto.core;

import com.drateto.core.util.SseSerializable;

/**
 * One point of a time-sharing or K-line chart (prices as display strings).
 */
public class OHLCItem implements SseSerializable {
    public String datetime;
    public String time;
    public String openPrice;
    public String highPrice;
    public String lowPrice;
    public String closePrice;
    public String reference_price;
    public String transaction_price;
    public String averagePrice;
    public String tradeVolume;
    public String buyNum;
    public String sellNum;
    public String openInterest;
    public String entrustDiff;
    public String iopv;
    public String iopvPre;
    public String volRatio;
    public boolean isAfterHours;

    /** moving-average value of the point, if calculated */
    private Float md;

    public Float getMd() {
        return md;
    }

    public void setMd(Float md) {
        this.md = md;
    }
}
