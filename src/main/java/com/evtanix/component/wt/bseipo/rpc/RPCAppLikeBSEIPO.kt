/*
 * Wires the BSE IPO reminder dialog into app startup. onCreate initializes BSEIPOPropertyUtils and
 * then adds an auth listener to a connection manager. The first successful auth registers a
 * login-status callback with IWtAuthService, and that callback shows the reminder after a login or
 * bind succeeds. The hasRegister flag keeps later auth events from adding a second callback.
 */
package com.evtanix.component.wt.bseipo.rpc

import android.app.Application
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.component.wt.bseipo.service.RemindDialogManager
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.LoginStatus
import com.evtanix.lib.communication.auth.IAuthListener
import com.evtanix.plat.android.IAppLike
import com.evtanix.router.Router

class RPCAppLikeBSEIPO : IAppLike {

    /**
     * Set before registration is attempted, so it stays true even when the router returns no auth
     * service and the callback is never added.
     */
    private var hasRegister = false

    override fun getPriority(): Int = 0

    /**
     * 北证提醒弹窗
     */
    private fun registerBSEIPORemindDialog() {
        val service = Router.getService(IWtAuthService::class.java)
        service?.registerWtLoginStatusCallbacks { status, response ->
            if (status == LoginStatus.LOGIN_SUCCESS || status == LoginStatus.BIND_SUCCESS) {
                val isMargin = response.business == Business.MARGIN
                RemindDialogManager.showBseIpoRemindDialog(isMargin)
            }
        }
    }

    override fun onCreate(application: Application) {
        BSEIPOPropertyUtils.initialize(application)

        val connectionManager = ConnectionHelper.requireConnectionService()
            .getConnectionManager(6)
        // 鉴权成功后只注册一次登录状态回调
        connectionManager?.addAuthListener(object : IAuthListener {
            override fun onAuth(gate: Int, authState: Boolean) {
                if (authState) {
                    if (hasRegister) {
                        return
                    }
                    hasRegister = true
                    registerBSEIPORemindDialog()
                }
            }
        })
    }

    override fun onTerminate() {
    }
}
