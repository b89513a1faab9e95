/*
 * Hooks the module into the app lifecycle: onCreate initializes BondConversionResalePropertyUtils
 * with the Application, onTerminate does nothing, and the priority is fixed at 0.
 */
package com.evtanix.component.wt.bondconversionresale

import android.app.Application
import com.evtanix.component.wt.bondconversionresale.property.BondConversionResalePropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeBondConversionResale: IAppLike {

    override fun onCreate(application: Application) {
        BondConversionResalePropertyUtils.initialize(application)
    }

    override fun onTerminate() {
        // ignore
    }

    override fun getPriority(): Int {
        return 0
    }
}
