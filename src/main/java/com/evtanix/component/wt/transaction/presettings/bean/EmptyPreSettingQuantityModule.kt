/*
 * A quantity preset that never yields a buy or sell quantity: both calculations return null
 * whatever the inputs, so it only supplies a label. The factory takes the label from the given
 * text, or else looks it up through PreSettingsUtil.getDescOrDefault for id 2000 with a fallback.
 */
package com.evtanix.component.wt.transaction.presettings.bean

import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import java.math.BigDecimal

/**
 * 空数量预设项。
 *
 * @property displayDesc 展示文字
 */
class EmptyPreSettingQuantityModule private constructor(private val displayDesc: String) :
    PreSettingQuantityModule(
        moduleType = 0,
        moduleId = 2000
    ) {

    override val description: String
        get() = displayDesc

    override fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        return null
    }

    override fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        return null
    }

    companion object {

        @JvmStatic
        fun create(displayDesc: String? = null): EmptyPreSettingQuantityModule {
            // Any non-null displayDesc wins, even an empty one. Only null falls back to the
            // lookup.
            return EmptyPreSettingQuantityModule(
                displayDesc ?: PreSettingsUtil.getDescOrDefault(
                    id = 2000,
                    defaultValue = "空"
                )
            )
        }
    }
}
