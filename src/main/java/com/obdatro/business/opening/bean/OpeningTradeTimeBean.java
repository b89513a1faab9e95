/*
 * Holds a trading-day flag and a timestamp and checks the hour of that timestamp, read in the
 * device's default time zone, against allowed time windows.
 */
package com.obdatro.business.opening.bean;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

public class OpeningTradeTimeBean {

    /**
     * Only the exact string "1" counts as a trading day; null, "0" or any other text is treated as
     * a non-trading day by both checks.
     */
    private String tradeDay = "1";//当前时间是否是交易日  1: 是交易日  0: 不是交易日 , 默认值是 1
    private long tradeTime;   //当前时间


    //双录时间：交易日9-20点，非交易日9-18点
    public boolean isDoubleVideoTimeLegal() {
        // For example 19:30 passes when tradeDay is "1" and fails otherwise; 18:00 is already
        // outside the non-trading window.
        boolean result1 = false;
        boolean result2 = false;
        Calendar current = Calendar.getInstance();
        Date currentDate = new Date(tradeTime);
        current.setTime(currentDate);
        int hour = current.get(Calendar.HOUR_OF_DAY);

        if (TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 20) {
            result1 = true;
        }
        if (!TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 18) {
            result2 = true;
        }
        return result1 || result2;
    }

    public boolean isTimeLegal() {
        Calendar current = Calendar.getInstance();
        Date currentDate = new Date(tradeTime);
        current.setTime(currentDate);
        int hour = current.get(Calendar.HOUR_OF_DAY);
        // Allows 9:00 up to 15:59 on trading days only; any non-trading day returns false at every
        // hour.
        return TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 16;
    }


    public String getTradeDay() {
        return tradeDay;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeDay(String tradeDay) {
        this.tradeDay = tradeDay;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }


}
