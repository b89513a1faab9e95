package com.evtanix.android.hangqing.base.data.request.individ

/**
 * Description:涨跌停数据
 * @param zt 涨停
 * @param dt 跌停
 * @param number 所有指数的统计数据
 */
@kotlinx.serialization.Serializable
class LimitUpDownDataModel(
    val zt: List<Int>,
    val dt: List<Int>,
    @kotlinx.serialization.SerialName("all")
    val number: LimitUpDownNumberDataModel
)
