/*
 * A quantity preset built from a fixed amount of money. Each calculation turns the amount into a
 * whole-unit count at the given price. It then hands that count to a
 * SpecialQuantityPreSettingQuantityModule, which caps it, checks the minimum and rounds to the
 * step. Buy and sell follow the same path and differ only in which calculation of the delegate
 * they call.
 */
package com.evtanix.component.wt.transaction.presettings.bean

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额预设项。
 *
 * @property specialMoney 需要计算的金额
 */
class SpecialMoneyPreSettingQuantityModule private constructor(val specialMoney: Long) :
    PreSettingQuantityModule(
        moduleType = 4,
        moduleId = 2999
    ) {

    private val displayText = "${specialMoney}元"

    private val moneyValue = BigDecimal.valueOf(specialMoney)

    override val description: String
        get() = displayText

    override fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        // A non-positive amount, a missing price or a price at or below zero gives null. The price
        // check also keeps divide from getting a zero divisor.
        if (specialMoney <= 0) return null
        if (price == null) return null
        if (price <= BigDecimal.ZERO) return null
        // Truncates toward zero to whole units. For example, 1000 at price 3.3 gives 303.
        val realQuantity = moneyValue.divide(price, 0, RoundingMode.DOWN).toLong()
        // The empty suffix only affects the delegate's label, which is not read here.
        val moduleCalculateBuyQuantity = SpecialQuantityPreSettingQuantityModule
            .create(specialQuantity = realQuantity, suffix = "")
            .calculateBuyQuantity(maxQuantity, price, minQuantity, step)
        return moduleCalculateBuyQuantity
    }

    override fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        if (specialMoney <= 0) return null
        if (price == null) return null
        if (price <= BigDecimal.ZERO) return null
        // This is the same conversion as buy. The delegate's sell rules then apply, so a
        // maxQuantity below minQuantity comes back unchanged.
        val realQuantity = moneyValue.divide(price, 0, RoundingMode.DOWN).toLong()
        val moduleCalculateSaleQuantity = SpecialQuantityPreSettingQuantityModule
            .create(specialQuantity = realQuantity, suffix = "")
            .calculateSaleQuantity(maxQuantity, price, minQuantity, step)
        return moduleCalculateSaleQuantity
    }

    companion object {

        fun create(specialMoney: Long): SpecialMoneyPreSettingQuantityModule {
            return SpecialMoneyPreSettingQuantityModule(specialMoney)
        }
    }
}
