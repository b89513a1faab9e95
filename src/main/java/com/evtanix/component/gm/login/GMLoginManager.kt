/*
 * Runs a GM account login over the environment connection and reports one result code. login shows
 * an optional progress dialog, then connectAndLogin either answers at once (blocked account,
 * bypass flag, non-GM account, no connection) or resets the connection, sets the credentials,
 * connects and waits for a status event. handleLoginResult then updates the blocked-account list
 * and, on the main executor, dismisses the dialog and calls back. The object's monitor guards the
 * blocked list, pin codes and current listener, and status events take the same lock.
 */
package com.evtanix.component.gm.login

import android.os.Looper
import android.view.WindowManager
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.gm.GMHelper
import com.evtanix.component.gm.certification.GMConnectionHelper
import com.evtanix.component.gm.config.GMComponentConfig
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.connections.gm.HsslInfo
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.utils.ActivityUtils

object GMLoginManager {
    /**
     * 成功登录
     */
    const val CODE_SUCCESS = 0

    /**
     * 登录失败
     */
    const val CODE_FAILED = -1

    /**
     * 非GM账户
     */
    const val CODE_INVALID_ACCOUNT = -2

    /**
     * 未获取到连接
     */
    const val CODE_NO_CONNECTION = -3

    /**
     * 登录失败
     */
    const val CODE_LOGIN_FAILED = -4

    /**
     * 被踢下线
     */
    const val CODE_KICKED_OFFLINE = -5

    /**
     * 被屏蔽了登录
     */
    const val CODE_ALREADY_BYPASSED = -6

    /**
     * When true, every connectAndLogin call ends with CODE_ALREADY_BYPASSED; savePinCode sets it
     * back to false.
     */
    @Volatile // 强制屏蔽登录
    private var forceBypass = false

    /**
     * Accounts whose last login result had isByPass true; while listed, connectAndLogin skips them
     * and isLoginUnavailable reports true.
     */
    private val accountList: MutableList<String> = mutableListOf() // 已屏蔽登录的账号
    /**
     * Pin codes by account, kept in insertion order; only non-blank pairs are stored.
     */
    private val pinCodes: MutableMap<String, String> = linkedMapOf()

    /**
     * code is one of the CODE_ constants; isByPass is false only for CODE_SUCCESS.
     */
    fun interface Callback {
        fun onResult(code: Int, isByPass: Boolean)
    }

    /**
     * 登录入口
     */
    @Synchronized
    fun login(loginInfo: GMLoginParam, callback: Callback) {
        // The dialog is shown before connecting and is dismissed by dismissAndNotify when the
        // result arrives.
        showProgressDialogIfEnabled()
        connectAndLogin(loginInfo) { code, isByPass ->
            handleLoginResult(loginInfo, this, callback, code, isByPass)
        }
    }

    /**
     * 判断是否不可登录
     */
    @Synchronized
    fun isLoginUnavailable(account: String?): Boolean {
        val manager = GMConnectionHelper.getEnvConnectionManager()
        // 1、未初始化 2、未连接或未登录 3、账号已被屏蔽
        return manager == null || !manager.isConnected() || !manager.isLoggedIn()
                || accountList.contains(account)
    }

    @Synchronized
    fun removeAccount(account: String?) {
        if (!account.isNullOrBlank()) accountList.remove(account)
    }

    // 已保存的 pinCode
    @Synchronized
    fun getPinCode(account: String?) = pinCodes[account]

    private var connectionListener: IConnectionStatusListener? = null
    /**
     * After a failed attempt made through login, the account is in accountList, so the next call
     * returns CODE_ALREADY_BYPASSED without connecting until removeAccount or savePinCode clears
     * it.
     */
    fun connectAndLogin(loginInfo: GMLoginParam, callback: Callback) {
        if (accountList.contains(loginInfo.account) || loginInfo.isByPass || forceBypass) {
            val manager = GMConnectionHelper.getEnvConnectionManager()
            if (manager != null && manager.isConnected() && manager.isLoggedIn()) {
                // 屏蔽登录时若连接仍处于登录状态, 执行reset
                manager.reset()
            }
            invokeCallback(callback, CODE_ALREADY_BYPASSED, true)
            return
        }
        if (!GMHelper.isGmAccount(loginInfo.account ?: "")) {
            invokeCallback(callback, CODE_INVALID_ACCOUNT, true)
            return
        }

        val connectionManager = GMConnectionHelper.getEnvConnectionManager()
        // Enabled before the HSSL manager is checked, so it stays enabled even when
        // CODE_NO_CONNECTION is returned.
        connectionManager?.setEnabled(true)
        val hsslManager = GMConnectionHelper.getHsslManager()
        if (connectionManager == null || hsslManager == null) {
            // 获取不到连接, 则失败
            invokeCallback(callback, CODE_NO_CONNECTION, true)
            return
        }

        // 连接服务器
        connectionManager.removeStatusListener(connectionListener)
        connectionManager.reset()
        GMConnectionHelper.getHsslManager()?.setHsslInfo(HsslInfo(loginInfo.account, loginInfo.password))
        // lateinit lets the lambda compare itself with connectionListener, so events from a
        // listener that has since been replaced are ignored.
        lateinit var listener: IConnectionStatusListener
        listener = IConnectionStatusListener { _: Int, state: Int ->
            synchronized(GMLoginManager) {
                if (connectionListener === listener) {
                    onConnectionStatusChanged(callback, connectionManager, state)
                }
            }
        }
        connectionListener = listener
        connectionManager.addStatusListener(connectionListener, false)
        connectionManager.connect()
    }

    private fun onConnectionStatusChanged(
        callback: Callback, manager: IConnectionManager, state: Int
    ) {
        // State 4 maps to CODE_SUCCESS, 12 to CODE_KICKED_OFFLINE and the other listed states to
        // CODE_LOGIN_FAILED; any unlisted state leaves the listener attached and waits for a later
        // event.
        when (state) {
            1, 2, 3, 5, 6, 11, 13 -> {
                invokeCallback(callback, CODE_LOGIN_FAILED, true)
                manager.removeStatusListener(connectionListener) // 移除监听
                connectionListener = null
            }
            4 -> {
                invokeCallback(callback, CODE_SUCCESS, false) // 登录成功
                manager.removeStatusListener(connectionListener) // 移除监听
                connectionListener = null
            }
            12 -> {
                invokeCallback(callback, CODE_KICKED_OFFLINE, true) // 被踢下线
                manager.removeStatusListener(connectionListener) // 移除监听
                connectionListener = null
            }
        }
    }

    fun invokeCallback(callback: Callback, code: Int, isByPass: Boolean) {
        callback.onResult(code, isByPass)
    }

    /**
     * 屏蔽掉登录
     */
    @Synchronized
    fun setForceBypass(forceByPass: Boolean) {
        forceBypass = forceByPass
    }

    /**
     * 保存账户的pinCode
     */
    @Synchronized
    fun savePinCode(account: String?, pinCode: String?) {
        // Saving a pin code unblocks the account and clears forceBypass, so the next login for it
        // connects again.
        if (!account.isNullOrBlank() && !pinCode.isNullOrBlank()) {
            pinCodes[account] = pinCode
            removeAccount(account)
            setForceBypass(false)
        }
    }

    private fun handleLoginResult(loginInfo: GMLoginParam, loginManager: GMLoginManager, callback: Callback, code: Int, isByPass: Boolean) {
        // Any non-success code blocks the account and success unblocks it; this runs on whichever
        // thread produced the result, before the hop to the main executor.
        if (isByPass) addAccount(loginInfo.account) else removeAccount(loginInfo.account)
        GlobalExecutor.mainExecutor.execute {
            dismissAndNotify(loginManager, callback, code, isByPass)
        }
    }

    @Synchronized
    fun addAccount(account: String?) {
        if (!account.isNullOrBlank() && !accountList.contains(account)) accountList.add(account)
    }

    private fun dismissAndNotify(
        loginManager: GMLoginManager, callback: Callback, code: Int, isByPass: Boolean
    ) {
        loginManager.dismissProgressDialog()
        callback.onResult(code, isByPass)
    }

    /**
     * Off the main thread the dialog is posted to the main executor, so it may appear after this
     * returns.
     */
    fun showProgressDialogIfEnabled() {
        if (!GMComponentConfig.isShowPreloginProgressDialog) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgressDialog()
        } else {
            GlobalExecutor.mainExecutor.execute {
                showProgressDialogInBackground()
            }
        }
    }

    fun showProgressDialog() {
        try {
            dismissProgressDialog()
            val dialog = HXUIProgressDialog(
                ActivityUtils.getTopActivity(), HXUIProgressDialog.STYLE_DEFAULT
            )
            val window = dialog.window
            window!!.attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION
            progressDialog = dialog
            dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun showProgressDialogInBackground() {
        showProgressDialog()
    }

    private var progressDialog: HXUIProgressDialog? = null
    fun dismissProgressDialog() {
        try {
            val dialog = progressDialog
            if (dialog != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    dialog.dismiss()
                } else {
                    GlobalExecutor.mainExecutor.execute { dialog.dismiss() }
                }
            }
            // Cleared right away even when the dismiss is posted; the posted task holds the old
            // dialog, so a dialog shown afterwards is untouched.
            progressDialog = null
        } catch (e: Exception) {
        }
    }
}
