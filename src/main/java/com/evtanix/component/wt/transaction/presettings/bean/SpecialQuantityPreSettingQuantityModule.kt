/*
 * A quantity preset that asks for a fixed count, capped by maxQuantity and rounded down to a
 * multiple of step. Buy caps the count, returns null for anything under minQuantity, then rounds.
 * Sell also returns null when the preset itself is under minQuantity. When maxQuantity is under
 * minQuantity, sell returns maxQuantity unrounded. Price is ignored in both.
 */
package com.evtanix.component.wt.transaction.presettings.bean

import java.math.BigDecimal

/**
 * 特殊数量预设项。
 *
 * @property specialQuantity 需要计算的数量
 * @property suffix 描述的后缀
 */
class SpecialQuantityPreSettingQuantityModule private constructor(
    val specialQuantity: Long,
    suffix: String
) :
    PreSettingQuantityModule(
        moduleType = 3,
        moduleId = 2999
    ) {

    private val displayText = "$specialQuantity$suffix"

    private val quantityValue = BigDecimal.valueOf(specialQuantity)

    override val description: String
        get() = displayText

    override fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        var calculateQuantity = maxQuantity
        // For example, max 500, preset 300, min 100 and step 100 give 300. A max of 250 gives 250,
        // which rounds down to 200.
        if (calculateQuantity >= quantityValue) {
            calculateQuantity = quantityValue
        }
        if (calculateQuantity < minQuantity) {
            return null
        }
        return roundToStep(calculateQuantity, step)
    }

    override fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        if (quantityValue < minQuantity) {
            return null
        }
        // For example, preset 200, min 100 and max 50 sell all 50, with no rounding to step.
        if (maxQuantity < minQuantity) {
            return maxQuantity
        }
        var calculateQuantity = maxQuantity
        if (calculateQuantity >= quantityValue) {
            calculateQuantity = quantityValue
        }
        if (calculateQuantity < minQuantity) {
            return null
        }
        return roundToStep(calculateQuantity, step)
    }

    companion object {

        /**
         * @param suffix 描述后缀
         */
        fun create(
            specialQuantity: Long,
            suffix: String
        ): SpecialQuantityPreSettingQuantityModule {
            return SpecialQuantityPreSettingQuantityModule(specialQuantity, suffix)
        }
    }
}
