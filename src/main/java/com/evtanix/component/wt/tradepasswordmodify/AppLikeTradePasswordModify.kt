/*
 * Hooks into application start-up through IAppLike: onCreate passes the Application to
 * TradePasswordModifyPropertyUtils.createInstance, onTerminate does nothing and getPriority
 * returns 0.
 */
package com.evtanix.component.wt.tradepasswordmodify

import android.app.Application
import com.evtanix.plat.android.IAppLike

class AppLikeTradePasswordModify:IAppLike {
    override fun onCreate(application: Application) {
        TradePasswordModifyPropertyUtils.createInstance(application)
    }

    override fun onTerminate() {

    }

    override fun getPriority(): Int {
        return 0
    }

}
