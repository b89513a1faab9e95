/*
 * Binds four interfaces in ServiceLoader: account data, the wt legacy service, an IAppLike entry
 * and wt auth.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_135b2c72194732cde9dbf4dad3338650 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.auth.IAccountDataService.class, "com.evtanix.component.auth.WtAccountDataServiceCompat",com.evtanix.component.auth.WtAccountDataServiceCompat.class,true);
        // Unlike the account-data entry, this one and the RPC_WT_MOBILE_AUTH one are named by a
        // short key rather than by the implementation's qualified class name.
        ServiceLoader.put(com.evtanix.component.wt.IWtLegacyService.class, "WtLegacyService",com.evtanix.component.wt.WtLegacyServiceImpl.class,true);
        // IAppLike is the only entry here passed false, as most IAppLike registrations in this
        // package are.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.AppLikeAuthServiceCompat",com.evtanix.component.AppLikeAuthServiceCompat.class,false);
        ServiceLoader.put(com.evtanix.component.wtauth.IWtAuthService.class, "RPC_WT_MOBILE_AUTH",com.evtanix.component.wtauth.WtAuthService.class,true);
    }
}
