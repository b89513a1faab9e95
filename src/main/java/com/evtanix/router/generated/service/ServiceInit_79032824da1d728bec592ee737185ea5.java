/*
 * Binds IStockSearchService to StockSearchService, flagged true, and adds the stock search AppLike
 * as an IAppLike entry.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_79032824da1d728bec592ee737185ea5 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.stocksearch.service.IStockSearchService.class, "com.evtanix.component.stocksearch.service.StockSearchService",com.evtanix.component.stocksearch.service.StockSearchService.class,true);
        // The IAppLike entry is flagged false, unlike the service binding above it.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.stocksearch.AppLike",com.evtanix.component.stocksearch.AppLike.class,false);
    }
}
