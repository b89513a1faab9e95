/*
 * Container cell that shows the ETF block from MeiGuETFBanKuaiLayout; on every bind it runs
 * onFinishInflate again and then sends a request with false, and unbinding does nothing.
 */
package com.evtanix.hq.ui.controller.us.view

import android.content.Context
import android.util.AttributeSet
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle
import com.evtanix.hq.ui.controller.us.meigu.MeiGuETFBanKuaiLayout

class HangQingUSEtfItem @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : MeiGuETFBanKuaiLayout(context, attr), IContainerCellLifecycle {
    override fun postBindView(cell: Cell) {
        onFinishInflate()
        sendRequest(false)
    }

    override fun postUnbindView(cell: Cell) {

    }
}
