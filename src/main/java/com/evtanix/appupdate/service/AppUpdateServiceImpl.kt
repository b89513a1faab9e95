/*
 * Runs an app version check by one of three routes, after saving the current time in the
 * "appupdate" preferences under "time".
 */
package com.evtanix.appupdate.service

import com.evtanix.appupdate.AppUpdateManager
import com.evtanix.appupdate.oem.AppUpdateManagerMasterStationOEM
import com.evtanix.appupdate.properties.HxAppUpdatePropertyUtils
import com.evtanix.appupdate.rpc.AppUpdateManagerMasterStationRPC
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 应用升级检查服务实现类
 *
 */
class AppUpdateServiceImpl : IAppUpdateService {

    override fun checkVersion(showSuccessTip: Boolean) {
        //记录本次检查版本的时间。
        SPUtils.getInstance("appupdate").put("time", System.currentTimeMillis());

        val hxAppUpdateProperty = HxAppUpdatePropertyUtils.hxAppUpdateProperty

        // Branch order sets priority: the HTTP check wins whenever autoCheck is on, even in an RPC
        // environment, and only otherwise does isRpc choose RPC over OEM.
        when {
            hxAppUpdateProperty.autoCheck -> {//走http更新
                val string = Utils.getApp().getString(R.string.check_version_url)
                // The version name fills the placeholder in the configured URL resource, and the
                // HTTP check then runs off the calling thread.
                val url = String.format(string, AppUtils.getAppVersionName())

                GlobalHandler.runOnWorkerThread {
                    AppUpdateManager.getInstance().checkUpdate(url, showSuccessTip)
                }
            }
            Environment.isRpc() -> {//走主站rpc更新
                val instance = AppUpdateManagerMasterStationRPC.getInstance()
                instance.checkUpgrade(showSuccessTip)
            }
            else ->{//走主站oem更新
                AppUpdateManagerMasterStationOEM.getInstance().checkUpdate(showSuccessTip)
            }
        }
    }
}
