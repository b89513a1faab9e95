/*
 * Makes two ServiceLoader registrations. KlineBSPointDataManager is bound to IKlineBsPointService,
 * and CurveGraphAppLike goes under IAppLike with flag false.
 */
package com.evtanix.router.generated.service;

import com.evtanix.android.component.curve.bspoints.IKlineBsPointService;
import com.evtanix.android.component.curve.bspoints.KlineBSPointDataManager;
import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_dc9fd2328cd91b3b3366075b4f94385f {
    public static void init() {
        // Keyed by the short name "kbsService" rather than a class name, unlike the IAppLike entry
        // that follows.
        ServiceLoader.put(IKlineBsPointService.class, "kbsService", KlineBSPointDataManager.class, true);
        ServiceLoader.put(com.evtanix.plat.android.IAppLike.class, "com.evtanix.applike.CurveGraphAppLike", com.evtanix.applike.CurveGraphAppLike.class, false);
    }
}
