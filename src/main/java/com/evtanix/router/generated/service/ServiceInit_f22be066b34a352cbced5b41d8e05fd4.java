/*
 * Binds home-page, account, configuration, transaction and self-stock service interfaces to their
 * implementations in ServiceLoader, all from one static init call. In every call the key string
 * equals the fully qualified name of the implementation class passed with it. No IAppLike entry
 * appears in this file.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_f22be066b34a352cbced5b41d8e05fd4 {
    /**
     * This binds eleven interfaces, all with true, and several homepage interfaces are implemented
     * in com.evtanix.component.homepage.
     */
    public static void init() {
        // In each call the key string spells out the same class that the third argument passes as
        // a literal, so renaming an implementation changes both arguments.
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeImageLoaderService.class, "com.evtanix.component.homepage.HomeImageLoaderServiceImpl", com.evtanix.component.homepage.HomeImageLoaderServiceImpl.class, true);
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeNdrrService.class, "com.evtanix.component.homepage.HomeNdrrServiceImpl", com.evtanix.component.homepage.HomeNdrrServiceImpl.class, true);
        // The account interface comes from the hq account component and is implemented in that
        // same package, not under component.homepage.
        ServiceLoader.put(com.evtanix.android.component.account.hangqing.service.IServiceAccount.class, "com.evtanix.android.component.account.hangqing.service.HQServiceAccount", com.evtanix.android.component.account.hangqing.service.HQServiceAccount.class, true);
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeTradeCapitalService.class, "com.evtanix.component.homepage.HomeTradeCapitalServiceImpl", com.evtanix.component.homepage.HomeTradeCapitalServiceImpl.class, true);
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeIPOService.class, "com.evtanix.component.homepage.HomeIPOServiceImpl", com.evtanix.component.homepage.HomeIPOServiceImpl.class, true);
        // The implementation sits in the top-level app.config package, outside com.evtanix,
        // although its interface is in com.evtanix.app.config.
        ServiceLoader.put(com.evtanix.app.config.IQsConfigService.class, "app.config.QsConfigServiceImpl", app.config.QsConfigServiceImpl.class, true);
        // TransactionServiceManager comes from com.evtanix.android.component.transaction, which is
        // outside the interface's wt package.
        ServiceLoader.put(com.evtanix.component.wt.transaction.service.ITransactionServiceManager.class, "com.evtanix.android.component.transaction.TransactionServiceManager", com.evtanix.android.component.transaction.TransactionServiceManager.class, true);
        // The interface is in the hq selfstock ui package, while its implementation is
        // com.evtanix.selfstock.SelfStockService.
        ServiceLoader.put(com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService.class, "com.evtanix.selfstock.SelfStockService", com.evtanix.selfstock.SelfStockService.class, true);
        // The last three bindings return to the home-page interfaces, each implemented by a
        // like-named class in com.evtanix.component.homepage.
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeGMService.class, "com.evtanix.component.homepage.HomeGMServiceImpl", com.evtanix.component.homepage.HomeGMServiceImpl.class, true);
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomeMarginTradeCapitalService.class, "com.evtanix.component.homepage.HomeMarginTradeCapitalServiceImpl", com.evtanix.component.homepage.HomeMarginTradeCapitalServiceImpl.class, true);
        ServiceLoader.put(com.evtanix.component.wt.homepage.service.IHomePageEventService.class, "com.evtanix.component.homepage.HomePageEventServiceImpl", com.evtanix.component.homepage.HomePageEventServiceImpl.class, true);
    }
}
