/*
 * Returns a fresh, empty keyboard list on each call, so no extra keyboards are supplied.
 */
package com.evtanix.component.wt.afterhours.base.component

import com.evtanix.input.keyboard.impl.IHXBaseKeyboard

internal object KeyboardListProvider : () -> ArrayList<IHXBaseKeyboard> {
    override fun invoke(): ArrayList<IHXBaseKeyboard> {
        return ArrayList()
    }
}
