/*
 * Holds a trading-day flag, tip texts and a current time string, and answers two questions from
 * them: whether the current time of day falls in the 11:30:00–13:00:00 window on a trading day,
 * and whether a given trade day has the same yyyyMMdd date as currentTime.
 */
package com.obdatro.business.trade.common.bean;

import android.util.Log;

import com.obdatro.imaster.utils.DateUtils;

/**
 * Description: TradeTimeTipBean
 */
public class TradeTimeTipBean {
    /**
     * 是否为交易日
     */
    public boolean isTradingDay;
    public String tip;
    public String windowTitle;
    public String windowTip;
    public String currentTime;

    private static final String START_TIME = "11:30:00";
    private static final String END_TIME = "13:00:00";

    /**
     * 是否在交易时间内
     */
    public boolean isTradingTime() {
        // A non-trading day returns false before currentTime is parsed.
        if(!isTradingDay) return false;
        String currentTime = DateUtils.formatDate(this.currentTime, "HH:mm:ss");
        Log.i("TradeTimeTipBean", "currentTime = " + currentTime);
        return DateUtils.isInTime(START_TIME, END_TIME, currentTime);
    }

    /**
     * 是否为下一个交易日
     */
    public boolean isNextDay(String tradeDay) {
        String serverDate = DateUtils.formatDate(tradeDay, "yyyyMMdd");
        String currentDate = DateUtils.formatDate(this.currentTime, "yyyyMMdd");
        // True only when both dates match, so a trade day one day after currentTime gives false.
        return serverDate.equals(currentDate);
    }
}
