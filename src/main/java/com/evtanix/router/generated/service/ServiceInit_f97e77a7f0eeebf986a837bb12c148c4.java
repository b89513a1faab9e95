/*
 * Registers AppLikeOnlineVote with ServiceLoader as an IAppLike implementation, keyed by its fully
 * qualified class name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_f97e77a7f0eeebf986a837bb12c148c4 {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.onlinevoting.AppLikeOnlineVote", com.evtanix.component.wt.onlinevoting.AppLikeOnlineVote.class, false);
    }
}
