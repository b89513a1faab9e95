/*
 * Hands out a new multi-button dialog builder on each call, as a static method for Java callers,
 * typed only by its interface.
 */
package com.evtanix.android.component.interact

import com.evtanix.android.component.interact.dialog.IMultiButtonDialogBuilder
import com.evtanix.android.component.interact.dialog.MultiButtonsDialogBuilder

object InteractDialogHelper {

    @JvmStatic
    fun createMultiButtonDialogBuilder(): IMultiButtonDialogBuilder {
        return MultiButtonsDialogBuilder()
    }
}
