/*
 * Registers two bindings: an IAppLike entry for AppLikeAfterHours and
 * IAfterHoursTransactionService bound to AfterHoursTransactionServiceImpl.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_1b98e24db6665acbdc3103a0c0d6141d {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.afterhours.AppLikeAfterHours",com.evtanix.component.wt.afterhours.AppLikeAfterHours.class,false);
        // The service binding is flagged true, while the IAppLike entry above it is flagged false.
        ServiceLoader.put(com.evtanix.component.wt.afterhours.IAfterHoursTransactionService.class, "com.evtanix.component.wt.afterhours.AfterHoursTransactionServiceImpl",com.evtanix.component.wt.afterhours.AfterHoursTransactionServiceImpl.class,true);
    }
}
