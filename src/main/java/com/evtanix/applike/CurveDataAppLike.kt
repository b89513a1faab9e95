/*
 * Module startup hook with priority 10. On create it initializes theming, loads the curve XML and
 * the ID conversion config, and then makes sure the tech-data lists exist. Terminate does nothing.
 */
package com.evtanix.applike

import android.app.Application
import com.evtanix.android.component.curve.CurveXMLParser
import com.evtanix.android.service.MyTechDataManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.IAppLike
import com.evtanix.util.business.IDConvertor

class CurveDataAppLike : IAppLike {
    override fun getPriority(): Int = 10

    override fun onCreate(application: Application) {
        ThemeManager.init(application)
        CurveXMLParser.getInstance().load()
        IDConvertor().loadConfig()
        MyTechDataManager.getInstance().ensureLists()
    }

    override fun onTerminate() {

    }
}
