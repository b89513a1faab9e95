/*
 * Registers AppLikeTransaction with ServiceLoader as one more IAppLike implementation, keyed by
 * its class name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_c00646ac699fc8b0d6d32671be64875c {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.transaction.common.AppLikeTransaction", com.evtanix.component.wt.transaction.common.AppLikeTransaction.class, false);
    }
}
