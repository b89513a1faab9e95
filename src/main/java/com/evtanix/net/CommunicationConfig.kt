/*
 * Resolves which connection sequence number is the authentication connection: in RPC mode it is
 * read from an integer resource on every call, otherwise it is 0.
 */
package com.evtanix.net

import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

import kotlin.jvm.JvmStatic

object CommunicationConfig {
    @JvmStatic
    fun getAuthConnectionSeq(): Int {
        return if (Environment.isRpc()) {
            Utils.getApp().getResources().getInteger(R.integer.auth_connection_seq)
        } else {
            AUTH_CONNECTION_SEQ_EQ
        }
    }

    /**
     * 登录EQ类型
     */
    private const val AUTH_CONNECTION_SEQ_EQ = 0//认证那条连接，用于鉴权
}
