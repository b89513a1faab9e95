/*
 * Registers AppLikeBSEIPO and RPCAppLikeBSEIPO under IAppLike with flag false. It then binds
 * BseIpoService to RPCBseIpoService with flag true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_e55b9fc934312b2229b16aa0a87f97e1 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.bseipo.oem.AppLikeBSEIPO", com.evtanix.component.wt.bseipo.oem.AppLikeBSEIPO.class, false);
        // This uses the same interface as the line above; only the key string and implementation
        // class tell the two entries apart.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.bseipo.rpc.RPCAppLikeBSEIPO", com.evtanix.component.wt.bseipo.rpc.RPCAppLikeBSEIPO.class, false);
        ServiceLoader.put(com.evtanix.component.wt.bseipo.service.BseIpoService.class, "com.evtanix.component.wt.bseipo.rpc.service.RPCBseIpoService", com.evtanix.component.wt.bseipo.rpc.service.RPCBseIpoService.class, true);
    }
}
