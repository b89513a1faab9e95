/*
 * Registers SystemConfigAppLike under IAppLike in ServiceLoader, keyed by its class name and
 * flagged false, like every IAppLike entry shown.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_8c720fe34ecc236593e795747b63333d {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.systemconfig.component.base.SystemConfigAppLike", com.evtanix.systemconfig.component.base.SystemConfigAppLike.class, false);
    }
}
