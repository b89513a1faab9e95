package com.evtanix.android.component.fenshitab.data;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * Parameter a stock-detail tab hands to its embedded browser: the page url (already filled with
 * the stock), the stock and the tab's statistics id.
 */
public class FenShiTabUrlParamModel {

    public String url;
    public EQBasicStockInfo stockInfo;
    public String tabCbasId;
}
