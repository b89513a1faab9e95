package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 加载个股异动数据
 */
class HXQStockShortLineAbnormalChangeRequest(
    val type: HXQStockShortLineAbnormalChangeRequestType,
    val codes: Array<String> = arrayOf(),
    val markets: Array<String> = arrayOf(),
    val openDataTypes: List<HXQStockShortLineAbnormalChangeRequestDataType>? = null,
    val maxNum: Int = 1,
    val isCharged: Boolean = false
) : IHXQRequest {

}
