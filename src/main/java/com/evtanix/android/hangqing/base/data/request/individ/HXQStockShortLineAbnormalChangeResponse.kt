package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

/**
 * 个股异动数据
 */
class HXQStockShortLineAbnormalChangeResponse(
    request: HXQStockShortLineAbnormalChangeRequest,
    json: String,
    val model: DXJLDataModel
) : HXQJsonResponse<HXQStockShortLineAbnormalChangeRequest>(request, json)
