/*
 * Forwards request, response, timeout and HTTP performance events from one shared object to a
 * single optional listener, with no queuing or other state. While no listener is set, every call
 * is dropped silently.
 */
package com.evtanix.logaly.visualization.network

import com.evtanix.logaly.visualization.network.model.HttpPerformModel
import com.evtanix.logaly.visualization.network.request.CommunicationRequest
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.network.request.RpcRequest
import com.evtanix.logaly.visualization.network.request.WebRequest
import com.evtanix.logaly.visualization.network.response.NormalResponse
import com.evtanix.logaly.visualization.network.response.RpcResponse

/**
 * @Description: 接口请求、响应控制类，负责分发请求和响应
 */
object NetworkController {

    /**
     * Only one listener is held; assigning replaces the previous one, and events sent while it is
     * null are lost.
     */
    var listener: OnNetworkListener? = null

    fun addHttp(request: HttpRequest) {
        listener?.onAdd(request)
    }

    fun addCommunication(request: CommunicationRequest) {
        listener?.onAdd(request)
    }

    fun addRpc(request: RpcRequest) {
        listener?.onAdd(request)
    }

    fun addWeb(request: WebRequest) {
        listener?.onAdd(request)
    }

    fun normalResponse(response: NormalResponse) {
        listener?.onResponse(response)
    }

    fun rpcResponse(response: RpcResponse) {
        listener?.onResponse(response)
    }

    /**
     * Builds a fresh NormalResponse that sets only the given uniqueId, which is the sole detail
     * the listener receives about the timeout.
     */
    fun requestTimeOut(uniqueId: String) {
        listener?.onTimeOut(NormalResponse().apply { this.uniqueId = uniqueId })
    }

    fun httpPerform(performData: HttpPerformModel) {
        listener?.onHttpPerform(performData)
    }

}
