/*
 * Holds one holding record: its identifiers, stored price, cost, quantity and value figures, plus
 * a second set of real-time and position-ratio figures. Stored figures default to 0.0, while the
 * real-time and ratio figures default to NaN, so a value not yet filled can be told apart from a
 * real zero with isNaN. Two status fields track the asset and position calculations, and both
 * start at CHACCalcStatus_None. The secondary constructor lets callers skip today's profit rate,
 * the original position and the special position, and passes NaN for all three to the primary
 * constructor.
 */
package com.evtanix.component.assets.shared

/**
 * Every property is a var, so code that updates a record changes that object in place. The default
 * liuShui list is built anew on each construction, so records made without one never share a list.
 */
data class CHACChiCang(
    var code: String = "",                   //证券代码
    var name: String = "",                   //证券名称
    var gdzh: String = "",                   //股东账号
    var tradeMarket: String = "",                 //市场代码
    var xianjia: Double = 0.0,               //当前价格
    var cost: Double = 0.0,                  //成本价
    var yingkui: Double = 0.0,                 //持仓盈亏
    var yingkuiPercentage: Double = 0.0,       //盈亏率

    var chicang: Long = 0L,                   //持仓量
    var shizhi: Double = 0.0,                 //持仓市值

    var tmpXianjia: Double = Double.NaN,                 //实时价格
    var tmpShizhi: Double = Double.NaN,           //实时市值
    var tmpYingkui: Double = Double.NaN,            //实时盈亏
    var tmpYingkuiPercentage: Double = Double.NaN,   //实时盈亏率
    var yingkuiToday: Double = Double.NaN,            //当日盈亏
    var yingkuiPercentageToday: Double = Double.NaN,  //当日盈亏率
    var cangwei: Double = Double.NaN,               //仓位
    var cangweiOriginal: Double = Double.NaN,       //原始仓位

    var cangweiSpecial: Double = Double.NaN,   //特殊仓位

    var assetsCalcStatus: CHACCalcStatus = CHACCalcStatus.CHACCalcStatus_None, //资产计算状态
    var cangweiCalcStatus: CHACCalcStatus = CHACCalcStatus.CHACCalcStatus_None, //仓位计算状态

    var market: String = "-1",    //市场

    var zuoshou: Double = 0.0,        //昨收价格

    var liuShui: MutableList<CHACLiuShui> = mutableListOf(),      //流水

) {
    // 不带当日盈亏率、原始仓位和特殊仓位，三者取 NaN
    constructor(
        code: String = "",
        name: String = "",
        gdzh: String = "",
        tradeMarket: String = "",
        xianjia: Double = 0.0,
        cost: Double = 0.0,
        yingkui: Double = 0.0,
        yingkuiPercentage: Double = 0.0,
        chicang: Long = 0L,
        shizhi: Double = 0.0,
        tmpXianjia: Double = Double.NaN,
        tmpShizhi: Double = Double.NaN,
        tmpYingkui: Double = Double.NaN,
        tmpYingkuiPercentage: Double = Double.NaN,
        yingkuiToday: Double = Double.NaN,
        cangwei: Double = Double.NaN,
        assetsCalcStatus: CHACCalcStatus = CHACCalcStatus.CHACCalcStatus_None,
        cangweiCalcStatus: CHACCalcStatus = CHACCalcStatus.CHACCalcStatus_None,
        market: String = "-1",
        zuoshou: Double = 0.0,
        liuShui: MutableList<CHACLiuShui> = mutableListOf(),
    ) : this(
        code, name, gdzh, tradeMarket, xianjia, cost, yingkui, yingkuiPercentage, chicang, shizhi,
        tmpXianjia, tmpShizhi, tmpYingkui, tmpYingkuiPercentage, yingkuiToday, Double.NaN, cangwei,
        Double.NaN, Double.NaN, assetsCalcStatus, cangweiCalcStatus, market, zuoshou, liuShui
    )
}
