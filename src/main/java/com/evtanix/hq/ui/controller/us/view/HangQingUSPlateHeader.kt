/*
 * Container cell that renders a section title: postBindView sets the text from the cell's "title"
 * field, falling back to an empty string when it is absent, and gives the More control an empty
 * handler.
 */
package com.evtanix.hq.ui.controller.us.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.hangqing.material.CardTitle
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle

class HangQingUSPlateHeader @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : CardTitle(context, attr, defStyle), IContainerCellLifecycle {

    override fun postBindView(cell: Cell) {
        setTitleText(cell.getStringOrEmpty("title"))
        // "More" click does nothing here
        setMoreClickListener { }
    }

    override fun postUnbindView(cell: Cell) {
    }


}
