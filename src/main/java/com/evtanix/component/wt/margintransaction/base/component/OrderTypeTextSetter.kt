/*
 * Writes each observed order-type name straight into the auto-adapting text view, and passes null
 * through unchanged.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView

internal class OrderTypeTextSetter(private val view: HXUIAutoAdaptContentTextView) : (String?) -> Unit{
    override fun invoke(orderTypeName: String?) {
        view.text = orderTypeName
    }

}
