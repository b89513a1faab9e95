/*
 * Hooks the transaction module into app startup. onCreate loads the properties from the
 * application first and then runs the pre-setting migration. The class reports priority 0 and does
 * nothing on terminate.
 */
package com.evtanix.component.wt.transaction.common

import android.app.Application
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.presettings.migrate.PreSettingMigrateUtil
import com.evtanix.plat.android.IAppLike

class AppLikeTransaction : IAppLike{
    override fun onCreate(application: Application) {
        HxPropertyUtils.initProperties(application)
        PreSettingMigrateUtil.migrateAll()
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onTerminate() {

    }
}
