/*
 * Registers AppLikeHomePage with ServiceLoader as an IAppLike implementation, keyed by its class
 * name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_a752f7bfeed1f650da3aef8340864ea4 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.homepage.AppLikeHomePage", com.evtanix.component.wt.homepage.AppLikeHomePage.class, false);
    }
}
