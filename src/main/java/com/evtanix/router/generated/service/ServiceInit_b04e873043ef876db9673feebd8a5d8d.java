/*
 * Binds IDataRepository to DataRepository in ServiceLoader under the short key "service_oem"
 * rather than a class name, flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_b04e873043ef876db9673feebd8a5d8d {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.hangqing.base.data.IDataRepository.class, "service_oem", com.evtanix.android.hangqing.base.data.source.DataRepository.class, true);
    }
}
