package com.drateto.core.response;

import com.drateto.core.OHLCItem;
import com.drateto.core.bean.exchange.TimeZone;

import java.util.LinkedHashMap;
import java.util.List;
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
    public LinkedHashMap<String, List<TimeZone>> tradingTime;
    /** the days shown, oldest first */
    public List<String> dayList;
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
}
