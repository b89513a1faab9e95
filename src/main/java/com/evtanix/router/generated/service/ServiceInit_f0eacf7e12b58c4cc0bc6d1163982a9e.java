/*
 * Registers CurveDataAppLike under IAppLike in ServiceLoader, keyed by its class name and flagged
 * false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_f0eacf7e12b58c4cc0bc6d1163982a9e {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.applike.CurveDataAppLike", com.evtanix.applike.CurveDataAppLike.class, false);
    }
}
