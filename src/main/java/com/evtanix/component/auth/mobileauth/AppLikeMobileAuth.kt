/*
 * Hooks the mobile-auth component into the application lifecycle: creation initialises
 * MobileAuthPropertyUtils with the Application, and termination does nothing.
 */
package com.evtanix.component.auth.mobileauth

import android.app.Application
import com.evtanix.component.auth.mobileauth.property.MobileAuthPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeMobileAuth : IAppLike {
    override fun onCreate(application: Application) {
        MobileAuthPropertyUtils.initWithContext(application)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int = 0
}
