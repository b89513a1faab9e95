/*
 * Adds AppLikeMobileAuth to ServiceLoader as an IAppLike implementation, named by its qualified
 * class name, flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_3b129e5197f77575cd31d0e0e01aa661 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.auth.mobileauth.AppLikeMobileAuth",com.evtanix.component.auth.mobileauth.AppLikeMobileAuth.class,false);
    }
}
