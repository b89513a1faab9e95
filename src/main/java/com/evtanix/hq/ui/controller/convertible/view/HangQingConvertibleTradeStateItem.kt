/*
 * Adapts the trade state component into a container cell view; each bind calls onForeground
 * without reading the cell, and unbinding does nothing.
 */
package com.evtanix.hq.ui.controller.convertible.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.uicomponent.convertiblebond.tradestate.TradeStateComponent

internal class HangQingConvertibleTradeStateItem @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : TradeStateComponent(context, attr), IContainerCellLifecycle {
    override fun postBindView(cell: Cell) {
        onForeground()
    }

    override fun postUnbindView(cell: Cell) {

    }
}
