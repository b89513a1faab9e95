/*
 * Adds AppLikeTradePasswordModify to ServiceLoader as an IAppLike implementation, named by its
 * qualified class name and flagged false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_87088f9f27df2eb59bb546f0ff274b3f {
    public static void init() {
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.component.wt.tradepasswordmodify.AppLikeTradePasswordModify",com.evtanix.component.wt.tradepasswordmodify.AppLikeTradePasswordModify.class,false);
    }
}
