package com.evtanix.android.hangqing.base.data.request.individ

/**
 * Description:涨跌停统计信息
 * @param up 上涨数
 * @param down 下跌数
 * @param deuce 平盘数
 * @param tp 停牌数
 * @param zt 涨停数
 * @param dt 跌停数
 */
@kotlinx.serialization.Serializable
class LimitUpDownNumberDataModel(

//     上涨数
    val up: Int,
//     下跌数
    val down: Int,
//     平盘数
    val deuce: Int,
//     停牌数
    val tp: Int,
//     涨停数
    val zt: Int,
//     跌停数
    val dt: Int,
)
