/*
 * Builds and queues the confirm dialogs for a REITs fund subscription and for a withdrawal. Each
 * public show method renders a ConfirmMessageInfo into a styled TextView through getContentView.
 * That view becomes the custom view of a simple dialog with cancel and confirm buttons. The dialog
 * is bound to the caller's LifecycleOwner and enqueued through ConnectionStatusDialogWrapper. The
 * confirm click reaches the caller's onClick through a private forwarder, and cancel has no
 * handler here.
 */
package com.evtanix.component.wt.reitsfund.base.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object DialogHelper {

    /**
     * 认购确认弹出框
     */
    fun showSubscriptionDialog(
            context: Context,
            info: ConfirmMessageInfo,
            lifecycleOwner: LifecycleOwner,
            onClick: (View) -> Unit
    ) {
        // Fills a missing label before the view is built and writes it back into info, so the
        // caller's object keeps it. With isSzREITsFund the label is the literal 认购份额, otherwise it
        // comes from a string resource. Because this runs first, the null fallback in
        // getContentView never applies on this path.
        if (info.amountLabel.isNullOrEmpty()) {
            info.amountLabel = if (info.isSzREITsFund) "认购份额" else context.getString(R.string.hx_wt_reitsfund_subscription_amount_label)
        }
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.resources.getString(R.string.hx_wt_reitsfund_confirm_dialog_title_subscription))
            .setCustomView(getContentView(context, info, false))
            .setCancelable(true)
            .addNegativeButton(R.string.hx_wt_reitsfund_common_dialog_cancel_btn, null as TextStyle?)
            .addPositiveButton(
                    R.string.hx_wt_reitsfund_common_dialog_ok_btn,
                    TextStyle.POSITIVE_BUTTON.toBuilder()
                            .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red))
                            .build()
            ) { view, dialog -> this.onSubscriptionClick(onClick, view, dialog) }
            .build(context)
        // No show() call is made here; the lifecycle-bound dialog is handed to
        // ConnectionStatusDialogWrapper and display is left to its enqueue.
        val bindLifecycle = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(bindLifecycle, lifecycleOwner).enqueue()
    }

    /**
     * 认购确认点击回调
     */
    private fun onSubscriptionClick(onSubscriptionClick: (View) -> Unit, view: View, dialog: IDialog) {
        // Only the clicked view is passed on, and the dialog argument is not used here.
        onSubscriptionClick.invoke(view)
    }

    fun showWithdrawalDialog(
        context: Context,
        info: ConfirmMessageInfo,
        lifecycleOwner: LifecycleOwner,
        onClick: (view: View) -> Unit
    ) {
        // Differs from the subscription dialog in its title and in the literal 撤单 button text in
        // the yellow transform color. Its content is built with isWithdrawal set, and amountLabel
        // is not defaulted here.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_reitsfund_confirm_dialog_title_withdrawal))
            .setCustomView(getContentView(context, info, true))
            .setCancelable(true)
            .addNegativeButton(R.string.hx_wt_reitsfund_common_dialog_cancel_btn, null as TextStyle?)
            .addPositiveButton(
                "撤单",
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColor(
                        HXUIResHelper.getColor(
                            context,
                            R.color.hxui_common_color_transform_yellow
                        )
                    )
                    .build()
            ) { view, dialog -> this.onWithdrawalClick(onClick, view, dialog) }
            .build(context)
        val bindLifecycle = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(bindLifecycle, lifecycleOwner).enqueue()
    }

    private fun onWithdrawalClick(onWithdrawalClick: (view: View) -> Unit, view: View, dialog: IDialog) {
        onWithdrawalClick.invoke(view)
    }

    /**
     * Returns a new, unattached TextView whose text is built line by line: gray labels, each
     * followed by its value in a stronger color. The resolved color ints are passed to
     * setColorRes, which uses its argument directly as the color, so a resource ID must not be
     * passed there.
     */
    fun getContentView(context: Context, info: ConfirmMessageInfo, isWithdrawal: Boolean = false): TextView {
        val gray = HXUIResHelper.getColor(context, R.color.hxui_common_color_gray_a3a3a3)
        val textColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_dialog_text)
        val redColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)
        val orangeColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow)
        return TextView(context).apply {
            // Padding is given in left, top, right, bottom order: 16dp on the sides and 20dp on
            // top and bottom.
            setPadding(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16), context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20), context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16), context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20))
            setLineSpacing(0f, 1.5f)
            setTextColor(gray)
            // For example, a subscription with isSzREITsFund true yields code, name, 认购价格 and the
            // amount label, then one blank line, then the confirm question.
            buildSpannableString {
                addText("基金代码")
                addText("  ${info.fundCode}\n") {
                    setColorRes(textColor)
                }
                addText("基金名称")
                addText("  ${info.fundName}\n") {
                    setColorRes(textColor)
                }
                if (isWithdrawal) { // 撤单确认
                    if (info.isSzREITsFund){
                        addText("认购价格")
                        addText("  ${info.price}\n") {
                            setColorRes(orangeColor)
                        }
                    }
                    // A null actionType falls back to 交易数量, and the value shown is actionNum, not
                    // amount.
                    addText(info.actionType ?: "交易数量")
                    addText("  ${info.actionNum}\n\n") {
                        setColorRes(orangeColor)
                    }
                    addText("是否确认以上撤单?")
                } else { // 普通确认
                    if (info.isSzREITsFund){
                        addText("认购价格")
                        addText("  ${info.price}\n") {
                            setColorRes(redColor)
                        }
                    }
                    addText(info.amountLabel ?: "交易数量")
                    addText("  ${info.amount}\n\n") {
                        setColorRes(redColor)
                    }
                    addText("是否确认提交以上委托?")
                }
            }
        }
    }

}
