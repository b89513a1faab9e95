/*
 * Registers AppLikeREITsFund with ServiceLoader as an IAppLike implementation, keyed by its class
 * name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_ef1f4320754adbbc9197999b27f37789 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.reitsfund.AppLikeREITsFund", com.evtanix.component.wt.reitsfund.AppLikeREITsFund.class, false);
    }
}
