/*
 * Binds ICapitalService to CapitalServiceImpl in ServiceLoader, keyed by the implementation's
 * fully qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_eaa946d2314718210e06dc1d7c4fcccc {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.wt.capital.service.ICapitalService.class, "com.evtanix.component.wt.capital.service.CapitalServiceImpl", com.evtanix.component.wt.capital.service.CapitalServiceImpl.class, true);
    }
}
