/*
 * Hooks the BSEIPO component into the app lifecycle at priority 0: creation initializes
 * BSEIPOPropertyUtils with the application, and termination does nothing.
 */
package com.evtanix.component.wt.bseipo.oem

import android.app.Application
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeBSEIPO: IAppLike {

    override fun onCreate(application: Application) {
        BSEIPOPropertyUtils.initialize(application)
    }

    override fun getPriority() = 0

    override fun onTerminate() {

    }
}
