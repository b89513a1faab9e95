/*
 * Sets up the PrivacyResolver SDK: init starts it and ties its logging to the debug flag, and
 * allowGetPrivacyInfo reconfigures it from defaults with allowLevelSerial set to 1.
 */
package com.evtanix.privacy

import android.app.Application
import com.evtanix.util.Log
import com.zenvivo.android.b2c.privacy.provider.PrivacyResolver
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog

object PrivacySdkProxy {

    fun init(application: Application) {
        PrivacyResolver.initSdk(application)
        PrivacyLog.enable(Log.isDebugEnabled())
    }

    fun allowGetPrivacyInfo() {
        PrivacyResolver.configureWithDefault {
            it.allowLevelSerial = 1
        }
    }
}
