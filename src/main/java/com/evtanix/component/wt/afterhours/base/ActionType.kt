/*
 * Models the trade direction as a closed set of two injectable kinds, buy carrying "B" and sell
 * "S", each mapping itself to the matching core ActionType constant.
 */
package com.evtanix.component.wt.afterhours.base

import com.evtanix.component.wt.appropriate.core.ActionType as CoreActionType
import javax.inject.Inject

sealed class ActionType(val action: String) {

    companion object {
        const val BUY_VALUE = "B"

        const val SELL_VALUE = "S"
    }

    abstract fun toCoreActionType(): CoreActionType

    class Buy @Inject constructor(): ActionType(BUY_VALUE) {
        override fun toCoreActionType(): CoreActionType = CoreActionType.BUY
    }

    class Sell @Inject constructor(): ActionType(SELL_VALUE) {
        override fun toCoreActionType(): CoreActionType = CoreActionType.SELL
    }
}
