/*
 * Adapts the bond list component into a container cell view; every bind calls initView and then
 * onForeground, and unbinding does nothing, so the component is re-initialised each time the
 * container binds a cell to it.
 */
package com.evtanix.hq.ui.controller.convertible.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.uicomponent.convertiblebond.bondlist.CbondStockListComponent

internal class HangQingConvertibleBondListItem @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : CbondStockListComponent(context, attr), IContainerCellLifecycle {

    override fun postBindView(cell: Cell) {
        initView()
        onForeground()
    }

    override fun postUnbindView(cell: Cell) {

    }
}
