/*
 * Application hook with priority 0 that initializes TenderOfferPropertyUtils with the Application
 * in onCreate and does nothing on terminate.
 */
package com.evtanix.component.wt.tenderoffer

import android.app.Application
import com.evtanix.component.wt.tenderoffer.property.TenderOfferPropertyUtils
import com.evtanix.plat.android.IAppLike

class TenderOfferAppLike : IAppLike {
    override fun getPriority(): Int {
        return 0
    }

    override fun onCreate(application: Application) {
        TenderOfferPropertyUtils.init(application)
    }

    override fun onTerminate() {
    }
}
