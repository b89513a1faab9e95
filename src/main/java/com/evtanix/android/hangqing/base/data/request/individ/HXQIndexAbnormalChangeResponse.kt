package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

/**
 * 指数异动数据
 */
class HXQIndexAbnormalChangeResponse(
    request: HXQIndexAbnormalChangeRequest,
    json: String,
    val data: List<YDDataModel>
) : HXQJsonResponse<HXQIndexAbnormalChangeRequest>(request, json)
