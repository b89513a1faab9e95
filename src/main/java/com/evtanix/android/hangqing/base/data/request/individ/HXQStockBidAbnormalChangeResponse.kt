package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

/**
 * 集合竞价异动数据
 */
class HXQStockBidAbnormalChangeResponse(
    request: HXQStockBidAbnormalChangeRequest,
    json: String,
    val data: StockBidAbnormalChangeDataModel
) : HXQJsonResponse<HXQStockBidAbnormalChangeRequest>(request, json)
