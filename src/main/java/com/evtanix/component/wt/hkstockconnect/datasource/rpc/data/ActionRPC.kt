/*
 * Turns an RPC action type into a display Action. BUY is enabled and red, SELL is selectable and
 * blue, and every other action is neither and uses the dark base text colour.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import com.evtanix.plat.android.R
import stock.tag.StockEnum

class ActionRPC(private val actionType: StockEnum.ActionType) : Action() {
    override fun getTextColor(): Int {
        // The enabled test runs first. The two tests compare against different constants, so they
        // cannot both hold.
        return if (isEnabled()) {
            R.color.hxui_common_color_transform_red
        } else if (isSelectable()) {
            R.color.hxui_common_color_transform_blue
        } else {
            R.color.hx_base_text_dark_color
        }
    }

    override fun getText(): String {
        return ConverModelUtils.describeActionType(actionType)
    }

    override fun isEnabled(): Boolean =
        actionType == StockEnum.ActionType.ActionType_BUY

    override fun isSelectable(): Boolean =
        actionType == StockEnum.ActionType.ActionType_SELL
}
