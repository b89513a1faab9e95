/*
 * Calls the fragment's addEditTextKeyboardListener only when passed false; true does nothing.
 */
package com.obdatro.business.opening.ui

internal class CardUploadKeyboardListener(private val fragment: CardUploadFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            fragment.addEditTextKeyboardListener()
        }
    }
}
