/*
 * Binds IDataRepository to DataRepositoryRPC under the short name "service_rpc", flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_6bfa3a0432f13ffd1ce3664dd4782972 {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.hangqing.base.data.IDataRepository.class, "service_rpc",com.evtanix.android.hangqing.rpc.data.source.DataRepositoryRPC.class,true);
    }
}
