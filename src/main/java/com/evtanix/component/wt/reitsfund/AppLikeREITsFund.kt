/*
 * Application hook that resets REITsFundPropertyUtils with the application on create, does nothing
 * on terminate and reports priority 0.
 */
package com.evtanix.component.wt.reitsfund

import android.app.Application
import com.evtanix.component.wt.reitsfund.base.property.REITsFundPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeREITsFund : IAppLike {

    override fun onCreate(application: Application) {
        REITsFundPropertyUtils.resetInstance(application)
    }

    override fun onTerminate() {

    }

    override fun getPriority(): Int = 0
}
