/*
 * Binds IHXUiManagerService to HXUiManagerServiceImpl in ServiceLoader, named by the
 * implementation's qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_7cfd07e574579fbd1b63a75ce6794624 {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.framework.provider.ui.IHXUiManagerService.class, "com.evtanix.android.framework.ui.HXUiManagerServiceImpl",com.evtanix.android.framework.ui.HXUiManagerServiceImpl.class,true);
    }
}
