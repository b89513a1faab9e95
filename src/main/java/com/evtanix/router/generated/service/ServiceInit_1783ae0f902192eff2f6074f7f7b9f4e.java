/*
 * Adds AppLikeETF to ServiceLoader as an IAppLike implementation, named by its qualified class
 * name, with the flag false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_1783ae0f902192eff2f6074f7f7b9f4e {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.etf.AppLikeETF",com.evtanix.component.wt.etf.AppLikeETF.class,false);
    }
}
