/*
 * A string callback that accepts any string and does nothing.
 */
package com.obdatro.business.opening.ui

internal object AccountSettingStringIgnorer6 : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
