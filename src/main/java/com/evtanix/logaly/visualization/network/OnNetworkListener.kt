/*
 * Callback contract for network monitoring, with one method per event: a request added, a
 * response, a timeout, and HTTP timing data.
 */
package com.evtanix.logaly.visualization.network

import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.visualization.network.model.HttpPerformModel

interface OnNetworkListener {

    fun onAdd(request: BaseRequest)

    fun onResponse(response: BaseResponse)

    fun onTimeOut(response: BaseResponse)

    fun onHttpPerform(httpPerformModel: HttpPerformModel)
}
