/*
 * Registers two bindings: IBondTransactionService to BondTransactionServiceImpl, and
 * AppLikeBondTransaction as an IAppLike entry.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_336a211bcaacf6cd577fd03ded122f13 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.wt.bondtransaction.service.IBondTransactionService.class, "com.evtanix.component.wt.bondtransaction.service.impl.BondTransactionServiceImpl",com.evtanix.component.wt.bondtransaction.service.impl.BondTransactionServiceImpl.class,true);
        // Like other IAppLike entries, this one is named by its qualified class name and flagged
        // false, unlike the service binding above.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.bondtransaction.AppLikeBondTransaction",com.evtanix.component.wt.bondtransaction.AppLikeBondTransaction.class,false);
    }
}
