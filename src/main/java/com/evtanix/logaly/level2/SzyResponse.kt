/*
 * Response record with page, package, component and request ids; its log printing is empty.
 */
package com.evtanix.logaly.level2

import com.evtanix.logaly.core.network.BaseResponse

class SzyResponse : BaseResponse() {
    var apiId = -1
    var pageId = -1
    var packageId = -1
    var componentId = -1L
    var requestId = -1
    var componentUniqueId = ""

    override fun printResponseLog() {

    }
}
