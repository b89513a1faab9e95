/*
 * Names the events for received intraday (fenshi) data and K-line data.
 */
package com.evtanix.quotes.core.templatemodule.curve;

public class CurveDataEvents {

    public String fenShiDataEvent = "ON_RECEIVED_FENSHI_DATA";
    public String klineDataEvent = "ON_RECEIVED_KLINE_DATA";
}
