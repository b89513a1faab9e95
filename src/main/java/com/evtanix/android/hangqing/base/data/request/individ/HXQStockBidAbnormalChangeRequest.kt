package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 加载集合竞价异动数据
 */
class HXQStockBidAbnormalChangeRequest(
    val maxNum: Int = 61
) : IHXQRequest
