package com.evtanix.component.gm.config

/**
 * 退出登录处理接口
 */
fun interface ILogoutHandler {
    /**
     * Receives the certificate's subject accounts and the login mode taken from its extension
     * parameters.
     */
    fun handleLogout(accountList: List<String>, loginMode: Int)
}
