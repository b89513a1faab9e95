/*
 * Holds an HTTP request's url, method, body and optional HttpPerformModel data on top of
 * BaseRequest, with netType set to the HTTP ordinal of RequestType.
 */
package com.evtanix.logaly.visualization.network.request

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.visualization.network.model.HttpPerformModel

class HttpRequest: BaseRequest() {

    var url = ""

    var method = ""

    var body = ""
    var httpPerformData: HttpPerformModel? = null

    override fun generateUniqueId() {
    }

    override fun printRequestSendLog() {
    }

    override var netType = RequestType.HTTP.ordinal

}
