/*
 * Module startup hook with priority 0 that only initializes ThemeManager with the application;
 * terminate does nothing.
 */
package com.evtanix.applike

import android.app.Application
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.IAppLike

class QuotesAppLike : IAppLike {
    override fun getPriority(): Int = 0

    override fun onCreate(application: Application) {
        ThemeManager.init(application)
    }

    override fun onTerminate() {

    }
}
