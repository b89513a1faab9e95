/*
 * Update-module startup hook. It first initializes the update properties with the application,
 * which the later update checks read, and then registers the auth and login callbacks.
 */
package com.evtanix.appupdate

import android.app.Application
import com.evtanix.appupdate.properties.HxAppUpdatePropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeAppUpdate : IAppLike {
    override fun getPriority(): Int = 0

    override fun onCreate(application: Application) {
        HxAppUpdatePropertyUtils.initWithContext(application)
        AuthServiceRegister().registerAuthCallbacks()
    }

    override fun onTerminate() {
    }

}
