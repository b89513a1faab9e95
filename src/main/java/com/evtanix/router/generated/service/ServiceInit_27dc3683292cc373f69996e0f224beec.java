/*
 * Binds IDataRepository to DataRepositorySwitch under the short name "service_switch", flagged
 * true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_27dc3683292cc373f69996e0f224beec {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.hangqing.base.data.IDataRepository.class, "service_switch",com.evtanix.android.hangqing.data.DataRepositorySwitch.class,true);
    }
}
