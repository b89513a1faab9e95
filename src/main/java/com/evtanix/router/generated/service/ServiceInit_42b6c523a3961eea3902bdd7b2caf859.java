/*
 * Binds IPOHelper to IPOHelperImpl and adds AppLikeIPO as an IAppLike entry, both flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_42b6c523a3961eea3902bdd7b2caf859 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.wt.ipo.service.IPOHelper.class, "com.evtanix.component.wt.ipo.service.IPOHelperImpl",com.evtanix.component.wt.ipo.service.IPOHelperImpl.class,true);
        // This IAppLike entry passes true, where the other IAppLike registrations in this package
        // pass false.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.ipo.service.AppLikeIPO",com.evtanix.component.wt.ipo.service.AppLikeIPO.class,true);
    }
}
