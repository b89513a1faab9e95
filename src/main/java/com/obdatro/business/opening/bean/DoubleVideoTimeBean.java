/*
 * Holds time data and text for the double video step. From tradeTime and tradeDay it decides
 * whether the hour falls inside an allowed window, using two checks that extract the hour the same
 * way but apply different windows.
 */
package com.obdatro.business.opening.bean;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 双录时间的提示文案、等待文案、交易时间等判断逻辑
 */

public class DoubleVideoTimeBean {
    private long tradeTime; // 当前时间
    private String tradeDay; // 1为交易日，其它为非交易日
    private String tips;
    private String waitTime;
    private String videoIng;

    /**
     * Allows only a trading day, hours 9 through 15. For example, 15:30 with tradeDay "1" gives
     * true, 16:00 gives false, and any other tradeDay gives false.
     */
    public boolean isTimeLegal() {
        // The hour is read from tradeTime in milliseconds using the device's default time zone, so
        // the same instant can give another hour under another zone. A tradeTime left at 0 reads
        // as the epoch.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(tradeTime));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        boolean isDayLegal = TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 16; // 是交易日，有交易时间

        return isDayLegal;
    }

    /**
     * Wider windows apply here: hours 9 through 19 on a trading day, otherwise 9 through 17. For
     * example, 17:30 passes on either kind of day, but 19:00 passes only when tradeDay is "1".
     */
    public boolean isDoubleVideoTimeLegal() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(tradeTime));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        boolean isDayLegal = TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 20; // 是交易日，有交易时间
        boolean isNightLegal = !TextUtils.equals(tradeDay, "1") && hour >= 9 && hour < 18; // 不是交易日，有交易时间

        return isDayLegal || isNightLegal;
    }

    public DoubleVideoTimeBean() {
        // Defaulting to "1" treats a bean whose tradeDay was never set as a trading day.
        tradeDay = "1";
    }

    public String getTips() {
        return tips;
    }

    public String getTradeDay() {
        return tradeDay;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public String getVideoIng() {
        return videoIng;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTradeDay(String tradeDay) {
        this.tradeDay = tradeDay;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setVideoIng(String videoIng) {
        this.videoIng = videoIng;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

}
