/*
 * Links update checks to the mobile auth service: each successful auth or login checks for a new
 * version when none has been recorded or more than an hour has passed since the stored last-check
 * time.
 */
package com.evtanix.appupdate

import com.evtanix.appupdate.properties.HxAppUpdatePropertyUtils
import com.evtanix.appupdate.service.AppUpdateServiceImpl
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.utils.SPUtils
import com.evtanix.router.Router

/**
 * @Description:鉴权升级注册
 */
class AuthServiceRegister {

    fun registerAuthCallbacks() {
        // If Router returns no IMobileAuthService, no callbacks are registered.
        Router.getService(IMobileAuthService::class.java)?.run {
            registerAuthCallback {
                if (it.isSuccess()) {
                    checkUpdate()
                }
            }
            registerLoginCallback {
                if (it.isSuccess()) {
                    checkUpdate()
                }
            }
        }
    }

    private fun checkUpdate() {
        val lastCheckTime = SPUtils.getInstance("appupdate")
            .getLong("appupdate")
        val currentTime = System.currentTimeMillis()
        //从未检测过，或距上次检测已超过一小时，则进行升级检测
        if (lastCheckTime == -1L || (currentTime - lastCheckTime > 1000 * 60 * 60)) {
            val autoInstall = HxAppUpdatePropertyUtils.getHxAppUpdateProperty().wifiOnly
            AppUpdateServiceImpl().checkVersion(autoInstall)
        }
    }
}
