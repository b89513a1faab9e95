/*
 * Pairs a capital-flows request with its result model, handing the request to the HXQResponse
 * base.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQStockTodayCapitalFlowsResponse(
    request: HXQStockTodayCapitalFlowsRequest,
    val model: HXQStockTodayCapitalFlowsModel
) : HXQResponse<HXQStockTodayCapitalFlowsRequest>(request) {
    /**
     * The text form leaves out the request and shows only the model's own toString.
     */
    override fun toString(): String {
        return model.toString()
    }
}
