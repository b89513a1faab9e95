/*
 * Represents a quantity preset that takes a fixed fraction, dividend/divisor, of the maximum order
 * quantity. Instances come only from the companion. Four fixed fractions use ids 2001 to 2004, and
 * create builds any other fraction, defaulting to id 2999. Buy and sale both scale the maximum by
 * the fraction. A result below the minimum is lifted up to the minimum; otherwise it goes to
 * roundToStep when step is positive.
 */
package com.evtanix.component.wt.transaction.presettings.bean

import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import java.math.BigDecimal
import java.math.RoundingMode

class CangWeiPreSettingQuantityModule private constructor(
    private val displayDesc: String,
    val dividend: Int = 1,
    val divisor: Int,
    moduleId: Int,
) : PreSettingQuantityModule(1, moduleId) {

    companion object {

        fun createWhole(displayDesc: String): CangWeiPreSettingQuantityModule {
            return create(
                1,
                1,
                2001,
                displayDesc
            )
        }

        fun createHalf(displayDesc: String): CangWeiPreSettingQuantityModule {
            return create(
                1,
                2,
                2002,
                displayDesc
            )
        }

        fun createThird(displayDesc: String): CangWeiPreSettingQuantityModule {
            return create(
                1,
                3,
                2003,
                displayDesc
            )
        }

        fun createQuarter(displayDesc: String): CangWeiPreSettingQuantityModule {
            return create(
                1,
                4,
                2004,
                displayDesc
            )
        }

        /**
         * Rebuilds a fixed fraction from a stored id, with its text looked up through
         * PreSettingsUtil. Any id other than 2001 to 2004, including 2999, gives null.
         */
        fun fromModuleId(moduleId: Int): CangWeiPreSettingQuantityModule? {
            val displayDesc = PreSettingsUtil.getDescOrDefault(moduleId, "")
            return when (moduleId) {
                2001 -> createWhole(displayDesc)
                2002 -> createHalf(displayDesc)
                2003 -> createThird(displayDesc)
                2004 -> createQuarter(displayDesc)
                else -> null
            }
        }

        /**
         * Without displayDesc, the label is built from the numbers, so create(divisor = 5) is
         * labelled "1/5".
         */
        fun create(
            dividend: Int = 1,
            divisor: Int,
            moduleId: Int = 2999,
            displayDesc: String? = null
        ): CangWeiPreSettingQuantityModule {
            return CangWeiPreSettingQuantityModule(
                displayDesc = displayDesc ?: "$dividend/$divisor",
                dividend = dividend,
                divisor = divisor,
                moduleId = moduleId
            )
        }
    }

    override val description: String
        get() = displayDesc

    override fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int,
    ): BigDecimal? {
        // When the maximum is below the minimum, no buy quantity is offered, so null is returned.
        if (maxQuantity < minQuantity) {
            return null
        }
        // The division scale is the character count of the maximum. For 1000 it is 4, so 1/3
        // becomes 0.3333 and the product is 333.3000.
        val precision = maxQuantity.toString().length
        val floatScale = BigDecimal.valueOf(dividend.toLong())
            .divide(BigDecimal.valueOf(divisor.toLong()), precision, RoundingMode.HALF_UP)
        val tempQuantity = maxQuantity * floatScale
        // A share below the minimum is lifted to it. With step 0 or less, the unrounded product,
        // such as 333.3000, is returned.
        return if (tempQuantity < minQuantity && maxQuantity >= minQuantity) {
            minQuantity
        } else if (step > 0) {
            PreSettingQuantityModule.roundToStep(tempQuantity, step)
        } else {
            maxQuantity * floatScale
        }
    }

    override fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int,
    ): BigDecimal {
        // On sale, a maximum below the minimum is returned unchanged: 50 with minimum 100 gives
        // 50, where the buy side gives null.
        if (maxQuantity < minQuantity) {
            return maxQuantity
        }
        val precision = maxQuantity.toString().length
        val outputs = BigDecimal.valueOf(dividend.toLong())
            .divide(BigDecimal.valueOf(divisor.toLong()), precision, RoundingMode.HALF_UP)
        val finalQuantity = maxQuantity * outputs
        // As when buying, the share is always raised to at least the minimum.
        return if (finalQuantity < minQuantity) {
            minQuantity
        } else if (step > 0) {
            PreSettingQuantityModule.roundToStep(finalQuantity, step)
        } else {
            maxQuantity * outputs
        }
    }
}
