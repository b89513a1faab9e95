/*
 * Ties a dialog to a lifecycle owner: whenever the owner pauses while the dialog is showing, the
 * dialog is dismissed. The same dialog is returned so calls can be chained.
 */
@file:JvmName("IDialogKtKt")

package com.evtanix.component.base.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog

fun IDialog.bindLifecycle(
    lifecycleOwner: LifecycleOwner
): IDialog {

    lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    if (isShowing) {
                        dismiss()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // Removing the observer on destroy means the owner's lifecycle stops holding
                    // this dialog once the owner is finished.
                    source.lifecycle.removeObserver(this)
                }
                else -> {
                }
            }
        }
    })
    return this
}
