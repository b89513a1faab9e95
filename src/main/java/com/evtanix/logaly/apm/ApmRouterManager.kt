/*
 * Turns finished, failed and repeated communication requests, and component requests, into
 * performance-data objects and sends each one through RouterService under an "apm/..." route. For
 * CommunicationRequest, RequestUtil.isLevel2 on the connection type picks between the level2 and
 * socket route families. Each method copies request fields into a fresh SocketPerformData and
 * differs only in response, error or repeat fields. Component requests use SzySdkPerformData and
 * one shared route. Every call builds a new router with a single "data" parameter and calls invoke
 * right after build, and the object keeps no state between calls.
 */
package com.evtanix.logaly.apm

import com.evtanix.logaly.level2.SzyRequestComponent
import com.evtanix.logaly.level2.SzySdkPerformData
import com.evtanix.logaly.network.RepeatRequest
import com.evtanix.logaly.network.RequestUtil
import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.logaly.network.response.CommunicationResponse
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.socket.SocketPerformData

object ApmRouterManager {
    /**
     * Reports a completed request. It sets no errorCode; instead it copies responseType and
     * responseData when the response is a CommunicationResponse.
     */
    fun postCommunicationRequest(request: CommunicationRequest) {
        // A level2 connection type goes to apm/level2/requestEnd; every other type goes to
        // apm/socket/requestEnd.
        val router = if (RequestUtil.isLevel2(request.connectionType)) {
            "apm/level2/requestEnd"
        } else {
            "apm/socket/requestEnd"
        }
        // The performance object is passed under the key "data", and the route chosen above is
        // given to build.
        RouterService.Builder()
            .param("data", SocketPerformData().apply {
                this.connectSessionId = request.connectSessionId
                this.ip = request.ip
                this.port = request.port
                this.type = request.type
                this.connectionType = request.connectionType
                this.connectionTypeName = request.connectionTypeName
                this.traceId = request.traceId
                this.pageId = request.pageId
                this.frameId = request.frameId
                this.instanceId = request.instanceId
                this.packageid = request.packageId
                this.code = request.code
                this.startTime = request.startTime
                this.endTime = request.endTime
                this.isEncrypt = request.isEncrypt
                this.serverName = request.serverName
                this.params = request.transferParam()
                this.requestText = request.requestText
                val response = request.response
                // A null response or any other response type leaves responseType and responseData
                // unassigned here.
                if (response is CommunicationResponse) {
                    this.responseType = response.responseType
                    this.responseData = response.responseData
                }
            })
            .build(router)
            .invoke()
    }

    /**
     * Reports a failed request under a requestFailed route, with the error chosen from
     * request.code. For example, code 2001 gives errorCode 2001, while code 0 or 500 gives 408.
     */
    fun postCommunicationRequestTimeOut(request: CommunicationRequest) {
        val router = if (RequestUtil.isLevel2(request.connectionType)) {
            "apm/level2/requestFailed"
        } else {
            "apm/socket/requestFailed"
        }
        // Unlike the other two request methods, this one builds the data before the router, and it
        // never reads the request's response.
        val performData = SocketPerformData().apply {
            this.connectSessionId = request.connectSessionId
            this.ip = request.ip
            this.port = request.port
            this.code = request.code
            this.type = request.type
            this.connectionType = request.connectionType
            this.connectionTypeName = request.connectionTypeName
            this.traceId = request.traceId
            this.pageId = request.pageId
            this.frameId = request.frameId
            this.instanceId = request.instanceId
            this.packageid = request.packageId
            this.startTime = request.startTime
            this.endTime = request.endTime
            this.isEncrypt = request.isEncrypt
            this.serverName = request.serverName
            this.params = request.transferParam()
            this.requestText = request.requestText
            // 2001: response packet could not be parsed; everything else counts as a timeout
            if (request.code == 2001) {
                this.errorCode = 2001
                this.errorInfo = "返回包解析失败"
            } else {
                // Every code other than 2001, including a success code, is reported as 408 with
                // the timeout message.
                this.errorCode = 408
                this.errorInfo = "请求超时"
            }
        }
        RouterService.Builder()
            .param("data", performData)
            .build(router)
            .invoke()
    }

    /**
     * Reports a retried request. It copies the same identity, timing and payload fields as the
     * other methods, except code and the response. It then marks the data as a repeat and takes
     * the count and summary from repeatRequest.
     */
    fun postRepeatRequest(request: CommunicationRequest, repeatRequest: RepeatRequest) {
        val router = if (RequestUtil.isLevel2(request.connectionType)) {
            "apm/level2/repeatRequest"
        } else {
            "apm/socket/repeatRequest"
        }
        RouterService.Builder()
            .param("data", SocketPerformData().apply {
                this.connectSessionId = request.connectSessionId
                this.ip = request.ip
                this.port = request.port
                this.pageId = request.pageId
                this.frameId = request.frameId
                this.instanceId = request.instanceId
                this.packageid = request.packageId
                this.type = request.type
                this.connectionType = request.connectionType
                this.connectionTypeName = request.connectionTypeName
                this.traceId = request.traceId
                this.startTime = request.startTime
                this.endTime = request.endTime
                this.serverName = request.serverName
                this.isEncrypt = request.isEncrypt
                this.params = request.transferParam()
                this.requestText = request.requestText
                this.isRepeat = true
                this.repeatCount = repeatRequest.count
                this.summary = repeatRequest.summary
            })
            .build(router)
            .invoke()
    }

    /**
     * Reports a component request to the single route apm/szy/szyRequest. Only page, frame and
     * component identity and timing are copied.
     */
    fun postSzyRequest(request: SzyRequestComponent) {
        val performData = SzySdkPerformData().apply {
            this.pageId = request.pageId
            this.frameId = request.frameId
            this.componentId = request.componentId
            this.componentName = request.componentName
            this.startTime = request.startTime
            this.endTime = request.endTime
            val response = request.response
            // A null response and a response with a null body both set errorCode 1001. When a body
            // exists, errorCode and errorInfo are left unassigned.
            if (response?.body == null) {
                this.errorCode = 1001
                this.errorInfo = "response为null"
            }
        }
        RouterService.Builder()
            .param("data", performData)
            .build("apm/szy/szyRequest")
            .invoke()
    }

    /**
     * Uses the same route as postSzyRequest. The fixed errorCode 408 separates it from a success
     * report and from the 1001 no-body case.
     */
    fun postSzyRequestTimeOut(request: SzyRequestComponent) {
        val performData = SzySdkPerformData().apply {
            this.pageId = request.pageId
            this.frameId = request.frameId
            this.componentId = request.componentId
            this.componentName = request.componentName
            this.startTime = request.startTime
            this.endTime = request.endTime
            // The timeout code is set whatever the request's response holds, because the response
            // is never read here.
            this.errorCode = 408
            this.errorInfo = "请求超时"
        }
        RouterService.Builder()
            .param("data", performData)
            .build("apm/szy/szyRequest")
            .invoke()
    }
}
