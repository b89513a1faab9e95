/*
 * Binds IHXInputManager to HXInputManager in ServiceLoader, keyed by the implementation's fully
 * qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_f23a0faf1c86eca9a20a10553faa42ee {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.inputmanager.IHXInputManager.class, "com.evtanix.android.inputmanager.HXInputManager", com.evtanix.android.inputmanager.HXInputManager.class, true);
    }
}
