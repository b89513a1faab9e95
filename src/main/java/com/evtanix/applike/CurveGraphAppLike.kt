/*
 * Module startup hook with priority 5 that initializes the curve controller singleton on create
 * and does nothing on terminate.
 */
package com.evtanix.applike

import android.app.Application
import com.evtanix.android.component.curve.controller.CurveCtrlNew
import com.evtanix.plat.android.IAppLike

class CurveGraphAppLike : IAppLike {
    override fun getPriority(): Int = 5

    override fun onCreate(application: Application) {
        CurveCtrlNew.getInstance().init()
    }

    override fun onTerminate() {

    }
}
