package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

/**
 * 涨跌停统计数据
 */
class HXQLimitUpDownDataInfoResponse(
    request: HXQLimitUpDownDataInfoRequest,
    json: String,
    val model: LimitUpDownDataModel,
) : HXQJsonResponse<HXQLimitUpDownDataInfoRequest>(request, json)
