/*
 * Holds the event name used to set EQ stock info.
 */
package com.evtanix.quotes.core.templatemodule.curve;

public class CurveStockEvents {

    public String setEqStockInfoEvent = "SET_EQ_STOCK_INFO";

}
