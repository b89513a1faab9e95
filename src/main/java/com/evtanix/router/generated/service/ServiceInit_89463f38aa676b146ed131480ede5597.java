/*
 * Binds IAppDialogManagerService to AppDialogManagerService in ServiceLoader, keyed by the
 * implementation's fully qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_89463f38aa676b146ed131480ede5597 {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.dialogmanager.IAppDialogManagerService.class, "com.evtanix.android.dialogmanager.AppDialogManagerService", com.evtanix.android.dialogmanager.AppDialogManagerService.class, true);
    }
}
