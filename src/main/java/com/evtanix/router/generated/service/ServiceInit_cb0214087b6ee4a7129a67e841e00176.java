/*
 * Binds IConnectionService to ConnectionServiceImpl in ServiceLoader under the key
 * "ConnectionService", which differs from the implementation's class name, flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_cb0214087b6ee4a7129a67e841e00176 {
    public static void init() {
        ServiceLoader.put(com.evtanix.lib.communication.IConnectionService.class, "ConnectionService", com.evtanix.lib.communication.ConnectionServiceImpl.class, true);
    }
}
