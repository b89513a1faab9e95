/*
 * Card title view used as a container cell that sets its title from the cell's "title" field each
 * time it is bound.
 */
package com.evtanix.hq.ui.controller.other.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.hangqing.material.CardTitle
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle

class HangQingOtherHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardTitle(context, attrs, defStyleAttr), IContainerCellLifecycle {
    override fun postBindView(cell: Cell) {
        setTitleText(cell.getStringOrEmpty("title"))
    }

    /**
     * Unbinding leaves the shown title in place.
     */
    override fun postUnbindView(cell: Cell) {}
}
