/*
 * Response record whose uniqueId lets SzyRequestComponent.addApiResponse match it to a stored
 * SzyRequest.
 */
package com.evtanix.logaly.visualization.level2

import com.evtanix.logaly.core.network.BaseResponse

class SzyResponse : BaseResponse() {
    var apiId = -1
    var packageId = -1
    var componentId = -1L
    var requestId = -1
    var componentUniqueId = ""

    override fun printResponseLog() {
    }
}
