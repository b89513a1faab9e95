package com.drateto.core.response;

/**
 * A-share breadth reply (/astocksquote): the number of rising, unchanged and falling stocks.
 */
public class MarketUpDownResponse extends Response {
    public String upCount;
    public String flatCount;
    public String downCount;
}
