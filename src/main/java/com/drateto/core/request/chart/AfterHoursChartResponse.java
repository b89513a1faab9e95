package com.drateto.core.request.chart;

import com.drateto.core.OHLCItem;
import com.drateto.core.response.Response;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * After-hours (fixed-price session) chart reply: the minute points, the server time, the number
 * of minutes of the session and the scale maxima.
 */
public class AfterHoursChartResponse extends Response {
    /** server time of the data, yyyyMMddHHmm... */
    public String mainTime;
    /** minutes of the after-hours session */
    public String tradeTimes;
    public CopyOnWriteArrayList<OHLCItem> historyItems;
    public float maxVolume;
    public float maxPrice;
}
