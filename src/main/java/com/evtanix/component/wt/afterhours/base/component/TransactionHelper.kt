/*
 * Builds and shows the after-hours confirmation dialogs. Each dialog has a fixed negative-text
 * button and a caller-labelled confirm button in the caller's color, and only the confirm button
 * forwards its click to onConfirm. The dialog is bound to the lifecycle owner and then shown
 * through ConnectionStatusDialogWrapper. The host extension does the same binding and wrapping for
 * a dialog built elsewhere, but returns the wrapper without showing it.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 盘后交易页面的对话框工具
 */
object TransactionHelper {

    /**
     * 展示确认对话框，按钮文字为“继续”，点击后执行 onConfirm
     */
    fun showConfirm(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        colorId: Int,
        onConfirm: (View, IDialog) -> Unit
    ) {
        // Passes the continue string as the confirm text and leaves commonBaseViewModel at its
        // null default.
        showConfirm(
            lifecycleOwner,
            context,
            title,
            content,
            context.getString(R.string.hx_wt_after_hours_dialog_btn_continue),
            colorId = colorId,
            onConfirm = onConfirm
        )
    }

    /**
     * 展示确认对话框，positiveButton 为确认按钮文字，按钮颜色取 colorId；对话框随 lifecycleOwner 关闭，
     * 断线时由 ConnectionStatusDialogWrapper 处理
     */
    fun showConfirm(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        positiveButton: CharSequence,
        colorId: Int,
        commonBaseViewModel: ViewModel? = null,
        onConfirm: (View, IDialog) -> Unit
    ) {
        // The fixed string goes in as the positive button and the caller's text as the optional
        // button, and only the optional button gets a handler. ColorStateList.valueOf gives every
        // button state the single color resolved from colorId.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_after_hours_dialog_btn_negative)
            .addOptionalButton(
                positiveButton,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, colorId)))
                    .build()
            ) { view, dialog -> onConfirm(view, dialog) }
            .build(context)

        // The wrapper is built from the bound dialog, so binding must come first. show is called
        // on the wrapper, not on the dialog itself.
        val boundDialog = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner).show()
    }

    /**
     * 对话框随 lifecycleOwner 关闭，断线时由 ConnectionStatusDialogWrapper 处理
     */
    fun IDialog.host(lifecycleOwner: LifecycleOwner): ConnectionStatusDialogWrapper =
        ConnectionStatusDialogWrapper(bindLifecycle(lifecycleOwner), lifecycleOwner)
}
