/*
 * Shows a card title as a container cell: each bind sets the title from the cell's title value, or
 * empty text when the cell has none, and unbinding does nothing.
 */
package com.evtanix.hq.ui.controller.convertible.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.hangqing.material.CardTitle
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle

class HangQingConvertibleHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardTitle(context, attrs, defStyleAttr), IContainerCellLifecycle {

    override fun postBindView(cell: Cell) {
        setTitleText(cell.getStringOrEmpty("title"))
    }

    override fun postUnbindView(cell: Cell) {

    }
}
