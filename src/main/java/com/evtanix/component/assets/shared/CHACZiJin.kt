package com.evtanix.component.assets.shared

/**
 * 总资产、总市值、总盈亏
 */
data class CHACZiJin(
    var totalValue: Double = 0.0,
    var totalShizhi: Double = 0.0,
    var totalYingkui: Double = 0.0,
    var tmpTotalValue: Double = Double.NaN,
    var tmpTotalShizhi: Double = Double.NaN,
    var tmpTotalYingkui: Double = Double.NaN,

    /**
     * 当日盈亏，盈亏率，当前仓位
     */
    var yingkuiToday: Double = Double.NaN,
    var yingkuiPercentageToday: Double = Double.NaN,
    var cangwei: Double = Double.NaN,
    var cangweiOriginal: Double = Double.NaN,
    var cangweiSpecial: Double = Double.NaN,
    var cangweiNew: Double = Double.NaN,
) {
    // yingkuiPercentageToday stays NaN here
    constructor(
        totalValue: Double = 0.0,
        totalShizhi: Double = 0.0,
        totalYingkui: Double = 0.0,
        tmpTotalValue: Double = Double.NaN,
        tmpTotalShizhi: Double = Double.NaN,
        tmpTotalYingkui: Double = Double.NaN,
        yingkuiToday: Double = Double.NaN,
        cangwei: Double = Double.NaN,
    ) : this(
        totalValue,
        totalShizhi,
        totalYingkui,
        tmpTotalValue,
        tmpTotalShizhi,
        tmpTotalYingkui,
        yingkuiToday,
        Double.NaN,
        cangwei,
    )
}
