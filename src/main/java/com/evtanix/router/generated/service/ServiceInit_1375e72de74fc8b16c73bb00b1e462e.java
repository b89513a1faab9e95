/*
 * Binds IHXInputManager to HXInputManager in ServiceLoader, named by the implementation's
 * qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_1375e72de74fc8b16c73bb00b1e462e {
    public static void init() {
        ServiceLoader.put(com.evtanix.input.IHXInputManager.class, "com.evtanix.input.HXInputManager",com.evtanix.input.HXInputManager.class,true);
    }
}
