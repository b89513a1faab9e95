/*
 * Registers FlashOrderAppLike under IAppLike with flag false and binds IFlashOrderService to
 * FlashOrderServiceImpl with flag true. Each is keyed by the implementation's fully qualified
 * class name.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_e93bfc8625228945601400add7a11c74 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.flashorder.FlashOrderAppLike", com.evtanix.component.wt.flashorder.FlashOrderAppLike.class, false);
        ServiceLoader.put(com.evtanix.component.wt.flashorder.IFlashOrderService.class, "com.evtanix.component.wt.flashorder.FlashOrderServiceImpl", com.evtanix.component.wt.flashorder.FlashOrderServiceImpl.class, true);
    }
}
