/*
 * Watches responses passing through the interceptor chain and logs a GM exception when a
 * StuffTextStruct body with id 3000 arrives while connection manager 4 is connected with GM
 * enabled. It only observes: every path returns false and the request is left unchanged.
 */
package com.evtanix.logaly.socket.interceptor

import com.evtanix.lib.communication.AbstractConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.logaly.socket.HxCommunicationInterceptor
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.router.Router

/**
 * 国密环境拦截器
 */
class GMInterceptor : HxCommunicationInterceptor {
    override fun onDataReceive(request: CommunicationRequest): Boolean {
        val body = request.response?.body
        if (body == null) {
            return false
        }
        if (body is StuffTextStruct) {
            if (body.id == 3000) {
                //id为3000表示未加密数据
                val connectionManager = Router.getService(
                    IConnectionService::class.java, "ConnectionService"
                ).getConnectionManager(4)

                // All three checks must pass; the is-check also smart-casts so isConnected and
                // isGmEnabled can be called, and any other manager type is skipped without
                // logging.
                if (connectionManager is AbstractConnectionManager && connectionManager.isConnected() && connectionManager.isGmEnabled()) {
                    val exceptionModel = ExceptionModel("GM", "001100", "国密环境，${request.pageId}请求是未加密交易请求")
                    exceptionModel.checkWay = "请排查${request.pageId}是否在3996配置范围内"
                    Log.exception(exceptionModel)
                }
            }
        }

        return false
    }
}
