/*
 * Component-level request that stores its SzyRequest objects by uniqueId, where a later one
 * overwrites an earlier one, and pairs responses back to them.
 */
package com.evtanix.logaly.visualization.level2

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType

class SzyRequestComponent : BaseRequest() {
    override var netType: Int = RequestType.SZY.ordinal
    var pageId = -1
    var frameId = -1
    var instanceId = -1
    var packageId = -1
    var componentId = -1L
    var componentName = ""
    var requestList: MutableMap<String, SzyRequest> = linkedMapOf()
        private set

    override fun generateUniqueId() {
    }
    override fun printRequestSendLog() {
    }

    /**
     * A response whose uniqueId matches no stored request is ignored. A match gets endTime from
     * the response's recordTime.
     */
    fun addApiResponse(response: SzyResponse) {
        val request = requestList[response.uniqueId]
        request?.let {
            it.endTime = response.recordTime
            it.response = response
        }

    }

    fun addRequest(request: SzyRequest) {
        requestList[request.uniqueId] = request
    }

    /**
     * Assigns a new map instead of clearing the old one, so holders of the old map keep its
     * entries.
     */
    fun resetRequestList() {
        requestList = linkedMapOf()
    }
}
