/*
 * Extension helpers that build MessageInfo objects with the module's system title and show simple
 * dialogs from an HXUIController. showDialogById resolves a string resource through
 * buildMessageFromResId and buildMessage, then passes the result to showDialog, which shows a
 * single-confirm dialog. showDialogWithButtons shows a confirm/cancel dialog and can take a
 * lifecycle owner. dismissOnPause ties a dialog to a LifecycleOwner so that it closes when the
 * owner pauses.
 */
package com.evtanix.component.wt.hkstockconnect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * Returns the localized unit label from resources.
 */
fun HXUIController.unit(): String {
    return context.getString(R.string.hx_wt_hkstockconnect_unit)
}

/**
 * The title is always the system-title resource; only the content varies.
 */
fun HXUIController.buildMessage(content: String): MessageInfo {
    return MessageInfo.Builder().setTitle(
        context.resources.getString(R.string.hx_wt_hkstockconnect_dialog_system_title)
    ).setContent(content).build()
}

fun HXUIController.buildMessageFromResId(id: Int): MessageInfo {
    return buildMessage(context.resources.getString(id))
}

fun HXUIController.showDialogById(
    id: Int, callBack: ((MessageInfo) -> Unit)? = null
): IDialog {
    return showDialog(buildMessageFromResId(id), callBack)
}

/**
 * 展示dialog
 */
fun HXUIController.showDialog(
    message: MessageInfo, callBack: ((MessageInfo) -> Unit)? = null
): IDialog {
    // The confirm handler runs the callback before dismissing, so the callback sees the dialog
    // still open; with a null callback the button only dismisses.
    val dialog = HXDialogHelper.getSimpleDialogBuilder()
        .setCancelable(true).setTitle(message.title).setContent(message.content)
        .setPositiveButton(
            context.resources.getString(
                R.string.hx_wt_hkstockconnect_dialog_tip_confirm
            )
        ) { _, dialog ->
            callBack?.invoke(message)
            dialog.dismiss()
        }.build(context)
    // Animation is turned off before show, and the shown dialog is returned so callers can chain
    // dismissOnPause.
    dialog.setAnimated(false)
    dialog.show()
    return dialog
}

fun IDialog.dismissOnPause(lifecycleOwner: LifecycleOwner): IDialog {
    // Reacts only to ON_PAUSE, and the isShowing check skips dialogs that are already closed.
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (this@dismissOnPause.isShowing) {
                    this@dismissOnPause.dismiss()
                }
            }
        }
    }
    // Any dismissal, including the one triggered on pause, removes the observer, so the lifecycle
    // no longer holds the dialog afterward.
    this.addDismissListener {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return this
}

/**
 * 展示dialog
 * @param message 提示消息内容
 * @param callBack 确定按钮回调
 * @param cancelCallBack 取消按钮回调，取消按钮默认消失
 * @param positiveButtonStr 确定按钮显示文本
 * @param negativeButtonStr 取消按钮显示文本
 * @param textStyle 确定按钮文本配置色
 */
fun HXUIController.showDialogWithButtons(
    message: MessageInfo,
    callBack: ((MessageInfo) -> Unit)? = null,
    cancelCallBack: ((MessageInfo) -> Unit)? = null,
    positiveButtonStr: String = context.resources.getString(R.string.hx_wt_hkstockconnect_dialog_confirm),
    negativeButtonStr: String = context.resources.getString(R.string.hx_wt_hkstockconnect_dialog_cancel),
    textStyle: TextStyle? = null,
    lifecycleOwner: LifecycleOwner? = null
): IDialog {
    // Neither button handler calls dismiss itself; each only forwards the message to its callback
    // when one is given.
    val dialog =
        HXDialogHelper.getSimpleDialogBuilder().setCancelable(true).setTitle(message.title)
            .setContent(message.content)
            .addPositiveButton(positiveButtonStr, textStyle) { _, dialog ->
                callBack?.invoke(message)
            }
            .addNegativeButton(negativeButtonStr) { _, dialog ->
                cancelCallBack?.invoke(message)
            }.build(context)
    dialog.setAnimated(false)
    // The wrapper is built but not stored, so any effect comes from its construction; this step is
    // skipped when no owner is passed.
    lifecycleOwner?.let {
        ConnectionStatusDialogWrapper(dialog, it)
    }
    dialog.show()
    return dialog
}
