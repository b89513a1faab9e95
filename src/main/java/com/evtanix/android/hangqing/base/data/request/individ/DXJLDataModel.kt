package com.evtanix.android.hangqing.base.data.request.individ

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 异动数据数据结构
 */
@Serializable
class DXJLDataModel(

    // 返回结果
    @SerialName("result")
    val result: String,

    @SerialName("stock_list")
    val stockListString: String,

    @SerialName("dxjl")
    val stockList: List<DXJLStockInfo>
)
