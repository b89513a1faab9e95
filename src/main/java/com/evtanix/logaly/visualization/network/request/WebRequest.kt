/*
 * Holds only a url on top of BaseRequest and reports its netType as the WEB ordinal of
 * RequestType.
 */
package com.evtanix.logaly.visualization.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType

class WebRequest: BaseRequest() {

    var url = ""

    override fun generateUniqueId() {
    }

    override fun printRequestSendLog() {
    }

    override var netType = RequestType.WEB.ordinal
}
