/*
 * Wraps the buyable or sellable quantity from a control reply as an AbsAvailableOrderAmount, with
 * the CURRENCY_CODE text reported as currencyCode. fromStruct builds one from a StuffCtrlStruct,
 * and getEmpty returns one shared instance that has no amount.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * 可买、可卖数量
 */
class OEMAvailableOrderAmount(private val amount: Double?, private val quantityUnit: String? = null, val reason: String? = null) : AbsAvailableOrderAmount() {
    override val availableAmount: Double?
        get() = amount

    override val currencyCode: String?
        get() = quantityUnit

    companion object {
        private val EMPTY = OEMAvailableOrderAmount(null)

        @JvmStatic
        fun getEmpty(): OEMAvailableOrderAmount {
            return EMPTY
        }

        fun fromStruct(isBuy: Boolean, struct: StuffCtrlStruct): AbsAvailableOrderAmount {
            // isBuy picks BUY_AMOUNT or SELL_AMOUNT. If that control is absent, the result has a
            // null amount and no unit.
            val order = struct.getCtrlContent(if (isBuy) MarginOEMConstant.BUY_AMOUNT else MarginOEMConstant.SELL_AMOUNT)
            if (order == null) {
                return OEMAvailableOrderAmount(null)
            } else {
                val orderList = order.split('\n')
                val amountUnit = struct.getCtrlContent(MarginOEMConstant.CURRENCY_CODE)
                // 取可买可卖数量在返回的orderList中的第2个位置
                val amount = if (orderList.size > 1) orderList[1].toDoubleOrNull() else null
                // The amount is the second line, so "x\n300" gives 300.0. A one-line or
                // non-numeric text gives a null amount but still keeps the unit.
                return OEMAvailableOrderAmount(amount, amountUnit)
            }
        }
    }
}
