/*
 * Request record whose netType comes from RequestType.SZYAPI's ordinal. Numeric ids default to -1
 * and componentUniqueId to an empty string until the caller fills them.
 */
package com.evtanix.logaly.visualization.level2

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType

class SzyRequest : BaseRequest() {
    override var netType: Int = RequestType.SZYAPI.ordinal
    var componentUniqueId = ""
    var apiId = -1 //接口id
    var requestId = -1
    var apiName: String? = ""//接口名称
    var packageId = -1
    var componentId = -1L

    override fun generateUniqueId() {
    }
    override fun printRequestSendLog() {
    }


}
