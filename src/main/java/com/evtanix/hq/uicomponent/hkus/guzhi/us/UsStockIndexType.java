/*
 * Holds the string codes of US indexes; the card adapter matches row codes against DIA, IXIC and
 * SPY to filter and order its compliant cards.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi.us;

public @interface UsStockIndexType {
    /**
     * 道琼斯指数(DJI)
     */
    String TYPE_DJI = "DJI";
    /**
     * 标普500指数(SPX)
     */
    String TYPE_SPX = "SPX";
    /**
     * 纳斯达克指数(IXIC)
     */
    String TYPE_IXIC = "IXIC";
    /**
     * 道琼斯指数DIA(合规)
     */
    String TYPE_DIA = "DIA";
    /**
     * 标普500指数SPY(合规)
     */
    String TYPE_SPY = "SPY";
}
