/*
 * Binds IGMService to GMService in ServiceLoader, keyed by GMService's fully qualified class name
 * and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_c1a87ffb3940b34c30da2eb8e1e3f30c {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.gm.IGMService.class, "com.evtanix.component.gm.GMService", com.evtanix.component.gm.GMService.class, true);
    }
}
