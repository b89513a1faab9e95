/*
 * Supplies a new ConfirmEnabledKeyBinder on every invocation, as a no-argument function object.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.wt.margintransaction.keyboard.ConfirmEnabledKeyBinder

internal object ConfirmKeyBinderFactory : () -> ConfirmEnabledKeyBinder {
    override fun invoke(): ConfirmEnabledKeyBinder = ConfirmEnabledKeyBinder()

}
