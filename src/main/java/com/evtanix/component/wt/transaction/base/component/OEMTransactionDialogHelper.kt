/*
 * Builds and shows simple OEM trading dialogs through HXDialogHelper's builder. Each dialog is
 * built with the caller's context, bound to the given LifecycleOwner and shown at once, and no
 * state is kept between calls. Button callbacks either navigate to a page through the router or
 * report back to a TransactionModel. Only the risk-warning dialog reports to the model: continuing
 * confirms the delisted-stock trade, while the negative button or a cancel both call
 * refreshStockPriceOrCancel.
 */
package com.evtanix.component.wt.transaction.base.component

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXGotoSDKUriRequest
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.wt.transaction.transaction.TransactionModel
import com.evtanix.plat.android.R

/**
 * OEM 交易对话框统一管理
 * 提供申请开通页、风险警示页打开及各类提示弹框的显示
 */
object OEMTransactionDialogHelper {

    /**
     * 打开风险警示提示页面
     */
    fun openRiskWarningPage(context: Context, view: View, dialog: IDialog) {
        // Opens the fixed risk-warning route through a frame request built from the given context.
        // This is what the apply-open dialog's positive button triggers.
        val request = HXRouterHelper.newFrameRequest(context)
            .setPath("jiaoyi_risk_warning")
        request.navigation()
    }

    /**
     * 显示 OEM 申请开通对话框（通用）
     */
    fun showOemApplyOpenDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        content: String
    ) {
        // The dialog is cancelable and uses the caller's title and content. The positive button
        // leads to the risk-warning page, and the negative button has no listener of its own.
        val simpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setTitle(title)
            .setContent(content)
            .setPositiveButton(R.string.hx_wt_transaction_oem_apply_open_tips) { view, dialog ->
                openRiskWarningPage(context, view, dialog)
            }
            .setNegativeButton(R.string.hx_wt_transaction_dialog_btn_negative)
        // Build, bind to the lifecycle owner, then show. Every show function in this object
        // follows this order.
        simpleDialogBuilder.build(context).bindLifecycle(lifecycleOwner).show()
    }

    /**
     * 显示仅确认的单按钮对话框（通用）
     */
    fun showPositiveOnlyDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        content: String
    ) {
        // Same as the apply-open dialog, but with a single positive button that has no listener.
        val simpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setTitle(title)
            .setContent(content)
            .setPositiveButton(R.string.hx_wt_transaction_dialog_btn_positive)
        simpleDialogBuilder.build(context).bindLifecycle(lifecycleOwner).show()
    }

    /**
     * 显示 OEM 风险警示对话框
     */
    fun showOemRiskWarningDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        transactionModel: TransactionModel,
        content: String
    ) {
        val simpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_oem_risk_warning_tips)
            .setContent(content)
            .setCancelable(true)
            .setPositiveButton(R.string.hx_wt_transaction_buy_btn_continue) { view, dialog ->
                handlePositiveClick(transactionModel, view, dialog)
            } //继续交易
            .setNegativeButton(R.string.hx_wt_transaction_dialog_btn_negative) { view, dialog ->
                handleNegativeClick(transactionModel, view, dialog)
            }
        // The cancel listener handles the cancelable dialog being closed without a button press.
        // It sends that case down the same refresh-or-cancel path as the negative button, so a
        // cancel is treated like declining.
        simpleDialogBuilder.build(context).apply {
            bindCancelListener(lifecycleOwner) {
                handleDialogCancel(transactionModel, it)
            }
        }.bindLifecycle(lifecycleOwner).show()
    }

    /**
     * 处理“取消”按钮点击事件
     */
    private fun handleNegativeClick(
        transactionModel: TransactionModel,
        view: View,
        dialog: IDialog
    ) {
        // Shares its outcome with handleDialogCancel, so declining and cancelling behave the same.
        transactionModel.refreshStockPriceOrCancel()
    }

    /**
     * 处理“继续交易”按钮点击事件
     */
    private fun handlePositiveClick(
        transactionModel: TransactionModel,
        view: View,
        dialog: IDialog
    ) {
        // Continuing the trade after the warning is confirmed through the model.
        transactionModel.confirmTransactionDelistedStock()
    }

    /**
     * 处理对话框被取消事件
     */
    private fun handleDialogCancel(
        transactionModel: TransactionModel,
        dialog: IDialog
    ) {
        transactionModel.refreshStockPriceOrCancel()
    }

    /**
     * 显示 OEM 标题对话框，并在点击时跳转到指定页面
     */
    fun showOemTitleDialogWithNavigation(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        content: String,
        targetPageAlisa: String
    ) {
        // There is no negative button; only the positive button navigates, to the caller-supplied
        // page alias.
        val simpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_oem_title_tips)
            .setContent(content)
            .setPositiveButton(R.string.hx_wt_transaction_dialog_btn_positive) { view, dialog ->
                navigateToTargetPage(context, targetPageAlisa, view, dialog)
            }
            .setCancelable(true)
        simpleDialogBuilder.build(context).bindLifecycle(lifecycleOwner).show()
    }

    /**
     * 点击按钮跳转到指定页面
     */
    private fun navigateToTargetPage(
        context: Context,
        targetPageAlisa: String,
        view: View,
        dialog: IDialog
    ) {
        // Unlike openRiskWarningPage, this uses an HXGotoSDKUriRequest with the alias passed
        // straight in as the path.
        HXGotoSDKUriRequest(context)
            .setPath(targetPageAlisa)
            .navigation()
    }

    /**
     * 显示无 HLT 权限对话框
     */
    fun showNoHltPermissionDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        // Title and message both come from string resources, so this dialog needs no text from the
        // caller. Its one positive button has no listener.
        val simpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_oem_title_tips)
            .setMessageRes(R.string.hx_wt_transaction_oem_organization_no_hlt_permission_tips)
            .setPositiveButton(R.string.hx_wt_transaction_dialog_btn_positive)
            .setCancelable(true)
        simpleDialogBuilder.build(context).bindLifecycle(lifecycleOwner).show()
    }
}
