/*
 * Adds AppLikeAppUpdate as an IAppLike entry, flagged false, and binds IAppUpdateService to
 * AppUpdateServiceImpl, flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_4eb8e7e1e8312208e55965cc9e148238 {
    public static void init() {
        // Both names are the qualified class names of the implementations passed beside them.
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.appupdate.AppLikeAppUpdate",com.evtanix.appupdate.AppLikeAppUpdate.class,false);
        ServiceLoader.put(com.evtanix.appupdate.service.IAppUpdateService.class, "com.evtanix.appupdate.service.AppUpdateServiceImpl",com.evtanix.appupdate.service.AppUpdateServiceImpl.class,true);
    }
}
