/*
 * Registers AppLikeNEEQ with ServiceLoader as an IAppLike implementation, keyed by its class name
 * and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_dc83f9eeb7a426dd5e972f820cdb222a {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.neeq.AppLikeNEEQ", com.evtanix.component.wt.neeq.AppLikeNEEQ.class, false);
    }
}
