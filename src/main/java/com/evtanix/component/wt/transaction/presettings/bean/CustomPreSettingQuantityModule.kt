/*
 * Wraps three optional custom presets, a CangWei module, a special quantity module and a special
 * money module, and delegates to whichever one is selected. The with methods return new instances
 * rather than changing the components. Selection is changed in place through the select methods.
 * While nothing is selected, both calculations return null and the description falls back to the
 * text stored for id 2999.
 */
package com.evtanix.component.wt.transaction.presettings.bean

import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import java.math.BigDecimal

class CustomPreSettingQuantityModule private constructor(
    val cangWeiModule: CangWeiPreSettingQuantityModule? = null,
    val quantityModule: SpecialQuantityPreSettingQuantityModule? = null,
    val moneyModule: SpecialMoneyPreSettingQuantityModule? = null,
) : PreSettingQuantityModule(
    2,
    2999
) {

    /**
     * Holds one of the three components or null. It is set only inside the class, by the select
     * methods, copy and the with methods.
     */
    var selected: PreSettingQuantityModule? = null
        private set

    companion object {
        /**
         * Shared instance with no components, so selecting any of them on it still leaves it
         * unselected.
         */
        val default = create()

        fun create(
            cangweiModule: CangWeiPreSettingQuantityModule? = null,
            quantityModule: SpecialQuantityPreSettingQuantityModule? = null,
            moneyModule: SpecialMoneyPreSettingQuantityModule? = null,
        ): CustomPreSettingQuantityModule {
            return CustomPreSettingQuantityModule(cangweiModule, quantityModule, moneyModule)
        }
    }

    override val description: String
        get() = selected?.description
            ?: PreSettingsUtil.getDescOrDefault(
                2999,
                "自定义"
            )

    fun isUnselected(): Boolean {
        return selected == null
    }

    /**
     * If the matching component is null, selecting it leaves the module unselected.
     */
    fun selectCangWei() {
        selected = cangWeiModule
    }

    fun selectMoney() {
        selected = moneyModule
    }

    fun selectQuantity() {
        selected = quantityModule
    }

    /**
     * The copy refers to the same component objects and keeps the current selection.
     */
    fun copy(): CustomPreSettingQuantityModule {
        return create(cangWeiModule, quantityModule, moneyModule)
            .also {
                it.selected = this@CustomPreSettingQuantityModule.selected
            }
    }

    /**
     * The replacement component goes into the new instance. If autoChecked is false, the new
     * instance starts unselected, even when this one had a selection.
     */
    fun withCangWei(
        cangweiModule: CangWeiPreSettingQuantityModule?,
        autoChecked: Boolean
    ): CustomPreSettingQuantityModule {
        return create(cangweiModule, quantityModule, moneyModule)
            .also {
                if (autoChecked) {
                    it.selected  = cangweiModule
                }
            }
    }

    fun withQuantity(
        quantityModule: SpecialQuantityPreSettingQuantityModule?,
        autoChecked: Boolean
    ): CustomPreSettingQuantityModule {
        return create(cangWeiModule, quantityModule, moneyModule)
            .also {
                if (autoChecked) {
                    it.selected  = quantityModule
                }
            }
    }

    fun withMoney(
        moneyModule: SpecialMoneyPreSettingQuantityModule?,
        autoChecked: Boolean
    ): CustomPreSettingQuantityModule {
        return create(cangWeiModule, quantityModule, moneyModule)
            .also {
                if (autoChecked) {
                    it.selected = moneyModule
                }
            }
    }

    /**
     * Delegates to the selected module's buy calculation and gives null when nothing is selected.
     */
    override fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        return selected?.calculateBuyQuantity(maxQuantity, price, minQuantity, step)
    }

    override fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int
    ): BigDecimal? {
        return selected?.calculateSaleQuantity(maxQuantity, price, minQuantity, step)
    }
}
