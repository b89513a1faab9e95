/*
 * Hooks into communication request events. Every method has a default body, so implementers
 * override only what they need. Each Boolean hook returns false unless overridden.
 */
package com.evtanix.logaly.socket

import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.middleware.data.StuffBaseStruct

interface HxCommunicationInterceptor {
    /**
     * 请求超时的时候回调
     */
    fun onTimeOut(request: CommunicationRequest): Boolean {
        return false
    }

    /**
     * 请求发包的时候回调
     */
    fun onDataSent(hxReqInfo: HxSocketReqInfo) {

    }

    /**
     * 服务器派发的包
     */
    fun onStructReceive(struct: StuffBaseStruct?): Boolean {
        return false;
    }

    /**
     * 收包的时候回调
     */
    fun onDataReceive(request: CommunicationRequest): Boolean {
        return false;
    }
}
