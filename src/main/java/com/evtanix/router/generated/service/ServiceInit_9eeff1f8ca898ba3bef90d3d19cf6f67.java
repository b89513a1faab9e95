/*
 * Makes two ServiceLoader registrations for the margin-transaction classes. The IAppLike entry is
 * flagged false and the IMarginTransactionService binding is flagged true. Each is keyed by the
 * implementing class's fully qualified name.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_9eeff1f8ca898ba3bef90d3d19cf6f67 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction", com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction.class, false);
        ServiceLoader.put(com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService.class, "com.evtanix.component.wt.margintransaction.base.service.MarginTransactionServiceImpl", com.evtanix.component.wt.margintransaction.base.service.MarginTransactionServiceImpl.class, true);
    }
}
