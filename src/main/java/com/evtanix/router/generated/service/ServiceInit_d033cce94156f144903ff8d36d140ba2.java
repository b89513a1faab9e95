/*
 * Registers QuotesAppLike under IAppLike in ServiceLoader, keyed by its class name and flagged
 * false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_d033cce94156f144903ff8d36d140ba2 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.applike.QuotesAppLike", com.evtanix.applike.QuotesAppLike.class, false);
    }
}
