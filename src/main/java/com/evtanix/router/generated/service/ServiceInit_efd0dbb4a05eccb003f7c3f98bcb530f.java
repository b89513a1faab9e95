/*
 * Registers AppLikeBondConversionResale with ServiceLoader as an IAppLike implementation, keyed by
 * its fully qualified class name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_efd0dbb4a05eccb003f7c3f98bcb530f {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.bondconversionresale.AppLikeBondConversionResale", com.evtanix.component.wt.bondconversionresale.AppLikeBondConversionResale.class, false);
    }
}
