/*
 * Registers TenderOfferAppLike with ServiceLoader as an IAppLike implementation, keyed by its
 * fully qualified class name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_f402f37093ef03524e4bc5f4385c7062 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.tenderoffer.TenderOfferAppLike", com.evtanix.component.wt.tenderoffer.TenderOfferAppLike.class, false);
    }
}
