/*
 * Registers this module with the platform's IAppLike hook at priority 0; its create and terminate
 * callbacks do nothing.
 */
package com.evtanix.component.wt.neeq

import android.app.Application
import com.evtanix.plat.android.IAppLike

/**
 * 新三板业务
 *
 */
class AppLikeNEEQ : IAppLike {
    override fun getPriority(): Int {
        return 0
    }

    override fun onCreate(application: Application) {

    }

    override fun onTerminate() {

    }

}
