/*
 * Records the Application handed to onCreate so it can be read statically.
 */
package com.evtanix.component.wt.flashorder

import android.app.Application
import com.evtanix.plat.android.IAppLike

class FlashOrderAppLike : IAppLike {
    companion object {
        /**
         * Because this is lateinit, reading it before onCreate runs throws an exception.
         */
        lateinit var application: Application
    }

    override fun getPriority(): Int = 0

    override fun onCreate(app: Application) {
        application = app
    }

    override fun onTerminate() = Unit
}
