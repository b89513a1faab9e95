/*
 * Startup hook for the module: onCreate passes the Application to
 * BondTransactionPropertyUtils.setInstance, onTerminate does nothing, and getPriority reports 0.
 */
package com.evtanix.component.wt.bondtransaction

import android.app.Application
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeBondTransaction : IAppLike {

    override fun onCreate(application: Application) {
        BondTransactionPropertyUtils.setInstance(application)
    }

    override fun onTerminate() {

    }

    override fun getPriority(): Int {
        return 0
    }

}
