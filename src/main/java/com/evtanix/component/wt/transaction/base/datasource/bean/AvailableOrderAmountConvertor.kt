/*
 * Reads the quantity an order may still use from a control struct for one trade direction. BUY
 * reads one control id and every other direction reads the other. The content is split on
 * newlines: the second part is parsed as the amount and a third part, if present, becomes the
 * unit. For example "x\n300\n手" gives 300.0 in 手, and "x\n300" gives 300.0 in 股.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.CtrlStructConvertor
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

/**
 * 适用于OEM的最大可下单数量解析
 *
 * 直接解析控件内容中的值从而获取操作的可用数量
 */
class AvailableOrderAmountConvertor(private val direction: TransactionDirection) :
    CtrlStructConvertor<AbsAvailableOrderAmount> {

    override fun convert(struct: StuffCtrlStruct): AbsAvailableOrderAmount {
        val value = struct.getCtrlContent(
            if (direction == TransactionDirection.BUY) {
                36614
            } else {
                36620
            }
        )

        // No content for the control gives an amount of 0.0 in 股 instead of null.
        if (value == null) {
            return OEMAvailableOrderAmount(0.0, "股")
        }

        var amount = 0.0
        var unit = "股"
        val split = value.split('\n')
        // A single part keeps 0.0 in 股, and a second part that does not parse as a number also
        // falls back to 0.0.
        if (split.size > 2) {
            amount = split[1].toDoubleOrNull() ?: 0.0
            unit = split[2]
        } else if (split.size > 1) {
            amount = split[1].toDoubleOrNull() ?: 0.0
        }

        return OEMAvailableOrderAmount(amount, unit)
    }
}
