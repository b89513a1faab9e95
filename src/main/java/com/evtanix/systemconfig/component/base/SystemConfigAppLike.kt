/*
 * Hands the Application to HxSystemConfigPropertyUtils on creation, reports priority 0 and
 * releases nothing on terminate.
 */
package com.evtanix.systemconfig.component.base

import android.app.Application
import com.evtanix.plat.android.IAppLike
import com.evtanix.systemconfig.component.properties.HxSystemConfigPropertyUtils

class SystemConfigAppLike : IAppLike {
    override fun onCreate(application: Application) {
        HxSystemConfigPropertyUtils.setContext(application)
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onTerminate() {

    }


}
