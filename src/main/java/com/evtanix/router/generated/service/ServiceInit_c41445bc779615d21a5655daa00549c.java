/*
 * Binds INdrrServiceDataSource to NdrrServiceOemDataSource in ServiceLoader, keyed by the
 * implementation's fully qualified class name and flagged true; interface and implementation share
 * one package.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_c41445bc779615d21a5655daa00549c {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.wt.nationaldebtreverserepurchase.service.INdrrServiceDataSource.class, "com.evtanix.component.wt.nationaldebtreverserepurchase.service.NdrrServiceOemDataSource", com.evtanix.component.wt.nationaldebtreverserepurchase.service.NdrrServiceOemDataSource.class, true);
    }
}
