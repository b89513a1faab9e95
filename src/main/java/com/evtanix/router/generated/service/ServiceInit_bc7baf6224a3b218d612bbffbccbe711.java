/*
 * Binds IAppropriateService to AppropriateService in ServiceLoader, using the implementation's
 * fully qualified class name as the key and the flag true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_bc7baf6224a3b218d612bbffbccbe711 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.wt.appropriate.IAppropriateService.class, "com.evtanix.component.wt.appropriate.AppropriateService", com.evtanix.component.wt.appropriate.AppropriateService.class, true);
    }
}
