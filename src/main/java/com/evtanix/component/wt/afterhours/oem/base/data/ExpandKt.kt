/*
 * RequestParam helpers: sendRequest sends the request through the connection emitter and routes
 * the reply to a callback, and the two inline helpers run extra setup depending on
 * AuthHelper.hasAuth() and return the same param for chaining.
 */
package com.evtanix.component.wt.afterhours.oem.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct

fun RequestParam.sendRequest(
    frameId: Int,
    pageId: Int,
    background: Boolean = true,
    encrypt: Boolean = true,
    isRemove: Boolean = true,
    client: ITCPClient? = null,
    callBack: ((StuffBaseStruct) -> Unit)? = null
): ITCPClient {
    // A client passed in by the caller is used as is, so callBack and isRemove only apply to the
    // built-in client. That client ignores null replies and, when isRemove is set, unregisters
    // itself after the first non-null reply.
    val itcpClient = client ?: object : ITCPClient {
        override fun receive(stuffTableStruct: StuffBaseStruct?) {
            stuffTableStruct?.let {
                callBack?.invoke(it)
                if (isRemove) QueueManagement.getInstance().removeClient(this)
            }
        }
    }
    ConnectionHelper.getRequestEmitter3().build()
        .setFrameId(frameId)
        .setPageId(pageId)
        .setUrl(serialize())
        .setBackground(background)
        .setSecure(encrypt)
        .setInstanceId(ConnectionHelper.getQueueManagement3().getInstanceId(itcpClient))
        .request()
    return itcpClient
}

inline fun RequestParam.whenNotAuthorized(crossinline block: RequestParam.() -> Unit): RequestParam {
    if (!AuthHelper.hasAuth()) {
        block.invoke(this)
    }
    return this
}

inline fun RequestParam.applyAfterHoursHeaders(crossinline block: RequestParam.() -> Unit): RequestParam {
    if (AuthHelper.hasAuth()) {
        block.invoke(this)
        // 用户是否是盘后交易模式
        val isAfterHoursModel = AfterHoursPropertyUtils.getInstance().isAfterHoursMode
        // Only authorized requests get this parameter, and it is added after block runs: 3 in
        // after-hours mode, otherwise 1.
        addParam(36020, if (isAfterHoursModel) 3 else 1)
    }
    addParam(20230, "V1.0")
    return this
}
