/*
 * Response that keeps the raw JSON through HXQJsonResponse and also holds a BidChartDataModel,
 * which the caller must pass in.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

class HXQBidAbnormalChangeStockListResponse(request: HXQBidAbnormalChangeStockListRequest, json: String, val data: BidChartDataModel) : HXQJsonResponse<HXQBidAbnormalChangeStockListRequest>(request, json) {
}
