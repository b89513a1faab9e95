/*
 * Container cell that shows the US stock list from MeiGuPageNew; every bind calls initAll without
 * reading anything from the cell, and unbinding does nothing.
 */
package com.evtanix.hq.ui.controller.us.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.ui.controller.us.base.MeiGuPageNew

class HangQingUSStockListItem @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : MeiGuPageNew(context, attr), IContainerCellLifecycle {

    override fun postBindView(cell: Cell) {
        initAll()
    }

    override fun postUnbindView(cell: Cell) {
    }
}
