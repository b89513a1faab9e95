/*
 * onCreate stores the Application in the companion's lateinit app and then initializes
 * EtfPropertyUtils with it. Reading app before onCreate runs throws
 * UninitializedPropertyAccessException.
 */
package com.evtanix.component.wt.etf

import android.app.Application
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeETF : IAppLike {
    override fun getPriority(): Int {
        return 0
    }

    override fun onCreate(application: Application) {
        app = application
        EtfPropertyUtils.initialize(application)
    }

    override fun onTerminate() {
    }

    companion object {
        lateinit var app: Application
    }
}
