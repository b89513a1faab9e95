package com.drateto.core.response;

import com.drateto.core.OHLCItem;
import com.drateto.core.bean.exchange.TimeZone;
import com.drateto.core.request.chart.AfterHoursChartResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Intraday chart reply: minute rows, trading sessions per day, the days shown and the scale.
 */
public class ChartResponse extends Response {
    /** server time of the data, yyyyMMddHHmm... */
    public String mainTime;
    public CopyOnWriteArrayList<OHLCItem> historyItems;
    /** day (yyyyMMdd) -> trading sessions */
    public Map<String, List<TimeZone>> tradingTime;
    /** the days shown, oldest first */
    public ArrayList<String> dayList;
    /** day -> previous close */
    public ConcurrentHashMap<String, String> referencePrice;
    /** day -> previous IOPV */
    public ConcurrentHashMap<String, String> referenceIOPVPrice;
    /** minutes of trading in the chart */
    public int totalTimes;
    public float maxClosePrice;
    public float minClosePrice;
    public float preCloceFloat;
    public float maxVolume;
    /** the after-hours session's chart, for products that have one */
    public AfterHoursChartResponse afterHoursChartResponse;
}
