/*
 * Converts a keyboard fraction of the available funds into a trade amount, rounded down to a whole
 * multiple of FIUAC_UNIT.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.keyborad

import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard

/**
 * @description: 回购交易金额计算器
 */

class TradeAmountCalculator(
    var availableAmount: Double?,
    private val unit: Int?
) : ITradeAmountKeyboard.ITradeAmountCalculator {
    /**
     * The result is 0 when unit is null or zero or availableAmount is null. For example, 25600.5
     * at factor 0.5 gives 12800.25, which is truncated to 12800 and then cut to 12000.
     */
    override fun calcAmount(factor: Float): Long {
        val currentUnit = unit
        return if (currentUnit == null || currentUnit == 0) 0
        else {
            val exception = availableAmount ?: return 0
            // 按比例折算后取整，再向下取到 FIUAC_UNIT 的整数倍
            val count: Long = (exception * factor / currentUnit * currentUnit).toLong()
            count - count % FIUAC_UNIT
        }
    }

}


private const val FIUAC_UNIT = 1000L
