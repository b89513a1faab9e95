/*
 * Shows the step input only when the observed flag is true. False or null sets it to GONE, which
 * also frees its layout space.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.view.View
import com.evtanix.lib.hxui.widget.HXUIStepInputView

internal class StepInputVisibilityUpdater(
    private val view: HXUIStepInputView
) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

}
