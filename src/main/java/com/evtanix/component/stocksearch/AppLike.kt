/*
 * Module lifecycle hook that initializes HXStorageService with the application on create, does
 * nothing on terminate, and reports priority 20.
 */
package com.evtanix.component.stocksearch

import android.app.Application
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.IAppLike

class AppLike : IAppLike {
    override fun onCreate(application: Application) {
        HXStorageService.init(application)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int {
        return 20
    }
}
