/*
 * Wraps an RPC action type as an Action, computing its label, buy/sell flags and color once at
 * construction.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.describeActionType
import com.evtanix.plat.android.R
import stock.tag.StockEnum

class ActionRPC(val actionType: StockEnum.ActionType) : Action() {
    private val text: String = actionType.describeActionType()
    private val isBuy = actionType == StockEnum.ActionType.ActionType_BUY
    private val isSell = actionType == StockEnum.ActionType.ActionType_SELL
    /**
     * Buy maps to red, sell maps to blue, and any other type falls back to the dark text color.
     * isBuy() and isSell() read the fields declared above during initialization, so those flag
     * initializers must stay before this one or both would still be false here.
     */
    private val colorRes = when {
        isBuy() -> R.color.hxui_common_color_transform_red
        isSell() -> R.color.hxui_common_color_transform_blue
        else -> R.color.hx_base_text_dark_color
    }

    override fun getText(): String = text
    override fun isBuy(): Boolean = isBuy
    override fun isSell(): Boolean = isSell
    override fun getColorRes(): Int = colorRes
}
