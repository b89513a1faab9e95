package com.evtanix.android.component.account.hangqing.login

/**
 * 登录状态改变监听器
 */
interface OnLoginStatusListener {

    /**
     * 登录
     */
    fun onLogin()

    /**
     * 登录失败
     *
     * @param msg
     */
    fun onLoginFailed(msg: String)

    /**
     * 登出
     */
    fun onLogout()

    /**
     * 登录取消
     */
    fun onCancel()
}
