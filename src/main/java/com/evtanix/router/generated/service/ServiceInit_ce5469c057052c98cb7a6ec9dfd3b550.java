/*
 * Makes three ServiceLoader registrations for self-stock code. SelfStockAppLike goes under
 * IAppLike with flag false, then ISelfStockOperation and IStockGroupRealTimeData are bound with
 * flag true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_ce5469c057052c98cb7a6ec9dfd3b550 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.android.selfstock.SelfStockAppLike", com.evtanix.android.selfstock.SelfStockAppLike.class, false);
        ServiceLoader.put(com.evtanix.selfstock.service.ISelfStockOperation.class, "com.evtanix.selfstock.service.SelfStockOperationImpl", com.evtanix.selfstock.service.SelfStockOperationImpl.class, true);
        // This implementation lives in a stockgroup component package, apart from the selfstock
        // service package that holds its interface.
        ServiceLoader.put(com.evtanix.selfstock.service.IStockGroupRealTimeData.class, "com.evtanix.android.component.stockgroup.StockGroupRealTimeDataImpl", com.evtanix.android.component.stockgroup.StockGroupRealTimeDataImpl.class, true);
    }
}
