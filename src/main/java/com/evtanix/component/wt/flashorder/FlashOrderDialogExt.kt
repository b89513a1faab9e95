/*
 * Wraps FlashOrderDialog's properties and listener setters as internal one-line functions, so a
 * caller can configure the dialog inside the newDialog block. newDialog hands the optional block
 * straight to the companion's create.
 */
package com.evtanix.component.wt.flashorder

import android.content.Context
import android.content.DialogInterface
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderDialog
import com.evtanix.component.wt.flashorder.support.FlashOrderFullScreenDialog

/**
 * Builder-style setters for [FlashOrderDialog], as the service uses them; each one sets the
 * dialog property or listener of the same meaning.
 */
internal fun FlashOrderDialog.Companion.newDialog(
    context: Context,
    build: (FlashOrderDialog.() -> Unit)? = null
): FlashOrderDialog = create(context, build)

internal fun FlashOrderDialog.setPageId(pageId: Int) {
    this.pageId = pageId
}

internal fun FlashOrderDialog.setIntentFlags(intentFlags: Int) {
    this.intentFlags = intentFlags
}

/**
 * Stores the array reference as given.
 */
internal fun FlashOrderDialog.setAllowedIds(allowedIds: Array<Int>) {
    this.allowedIds = allowedIds
}

internal fun FlashOrderDialog.setConfig(config: FlashOrderConfig?) {
    this.config = config
}

internal fun FlashOrderDialog.setLayoutType(layoutType: FlashOrderFullScreenDialog.Type) {
    this.layoutType = layoutType
}

internal fun FlashOrderDialog.setDismissListener(listener: (DialogInterface) -> Unit) {
    // Adapts a Kotlin lambda to the OnDismissListener2 interface, passing the dismissed
    // DialogInterface through.
    setOnDismissListener2(object : FlashOrderDialog.OnDismissListener2 {
        override fun onDismiss(dialog: DialogInterface) {
            listener(dialog)
        }
    })
}

internal fun FlashOrderDialog.setCloseCallback(callback: () -> Unit) {
    // The callback is passed to setOnCloseListener as is.
    setOnCloseListener(callback)
}

internal fun FlashOrderDialog.setActionListener(listener: FlashOrderDialog.OnActionListener?) {
    setOnActionListener(listener)
}

/**
 * A read-only view of the dialog's paused flag.
 */
internal val FlashOrderDialog.isPaused: Boolean
    get() = paused
