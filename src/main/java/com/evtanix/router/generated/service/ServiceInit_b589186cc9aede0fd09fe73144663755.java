/*
 * Binds ISelfGroupService to SelfGroupServiceImplV1 in ServiceLoader, keyed by the
 * implementation's fully qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_b589186cc9aede0fd09fe73144663755 {
    public static void init() {
        ServiceLoader.put(com.evtanix.selfstock.service.ISelfGroupService.class, "com.evtanix.selfstock.service.v1.impl.SelfGroupServiceImplV1", com.evtanix.selfstock.service.v1.impl.SelfGroupServiceImplV1.class, true);
    }
}
