/*
 * Holds one mutable field, defaulting to the stock-type receive event name.
 */
package com.evtanix.quotes.core;

public class StockTypeEvents {
    public String eventName = "ON_STOCK_TYPE_RECEIVE_EB";
}
