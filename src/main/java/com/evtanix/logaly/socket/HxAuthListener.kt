/*
 * Implements the auth callback as a no-op, so results are discarded.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.auth.IAuthListener

/**
 * @Description: 认证监听
 */
class HxAuthListener: IAuthListener{
    override fun onAuth(connectionType: Int, isAuthSuccess: Boolean) {
    }
}
