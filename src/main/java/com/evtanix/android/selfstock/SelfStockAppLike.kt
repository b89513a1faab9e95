/*
 * Registers startup work for the self-stock feature: on creation it sets properties, initialises
 * the helper and storage service, then sets up SelfStockServiceManager with the application.
 */
package com.evtanix.android.selfstock

import android.app.Application
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.stockgroup.HXStorageService
import com.evtanix.plat.android.IAppLike

class SelfStockAppLike : IAppLike {
    override fun onCreate(application: Application) {
        HxSelfStockPropertyUtils.setProperty(application)
        ISelfStockHelper.getInstance().init(application)
        HXStorageService.init()
        SelfStockServiceManager.initialize(application)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int {
        return 10
    }
}
