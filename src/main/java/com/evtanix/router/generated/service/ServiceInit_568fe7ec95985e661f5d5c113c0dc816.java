/*
 * Binds IMobileAuthService to MobileAuthServiceImpl and ITradeAuthService to TradeAuthServiceImpl,
 * both flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_568fe7ec95985e661f5d5c113c0dc816 {
    public static void init() {
        // The name string follows the implementation's package, auth.mobile, not the interface's
        // package, auth.mobileauth.
        ServiceLoader.put(com.evtanix.component.auth.mobileauth.IMobileAuthService.class, "com.evtanix.component.auth.mobile.MobileAuthServiceImpl",com.evtanix.component.auth.mobile.MobileAuthServiceImpl.class,true);
        ServiceLoader.put(com.evtanix.component.wt.service.ITradeAuthService.class, "com.evtanix.component.wt.service.TradeAuthServiceImpl",com.evtanix.component.wt.service.TradeAuthServiceImpl.class,true);
    }
}
