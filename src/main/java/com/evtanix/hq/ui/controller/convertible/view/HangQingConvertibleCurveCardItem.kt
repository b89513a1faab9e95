/*
 * Wraps the curve card as a container cell view: each bind calls initCurveCard without reading the
 * cell's data, and unbinding does nothing.
 */
package com.evtanix.hq.ui.controller.convertible.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.ui.controller.convertible.curve.CbondCurveCard

internal class HangQingConvertibleCurveCardItem @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : CbondCurveCard(context, attr), IContainerCellLifecycle {

    override fun postBindView(cell: Cell) {
        initCurveCard()
    }

    override fun postUnbindView(cell: Cell) {

    }
}
