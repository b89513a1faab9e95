/*
 * Shows a list of withdrawable entries whose table is rebuilt from the view model's query model
 * each time it emits, with a refresh action on the title bar and a refresh on return to the
 * foreground. When the parent is an MvvmPageNavi, an isBjs flag is resolved once, saved back into
 * the navi and handed to the view model. Custom messages of type 10 open a three-button withdrawal
 * confirmation that calls confirmWithdrawal with or without the continue flag. Type 11 shows a
 * notice whose dismissal jumps to bond transaction using the view model's current withdrawalInfo.
 * Only the confirmation dialog is kept in a field, so it can be closed before a new one opens and
 * when the page goes to the background.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applyWithdrawalContent
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.getDirectionText
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.getTradeEventName
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.jumpBondTransaction
import com.evtanix.component.wt.bondtransaction.widget.navibar.MvvmPageNavi
import com.evtanix.plat.android.R

/**
 * 撤单页面
 */
@HXPageEntryPoint
class WithdrawalPage : Hilt_WithdrawalPage() {

    override val viewBinding: PageWtBondTradingMatchingDealWithdrawalBinding by ViewBindingLazy(
        PageWtBondTradingMatchingDealWithdrawalBinding::class,
        this,
        null
    )

    override val viewModel: WithdrawalViewModel by viewModels()

    /**
     * Lazily built once and shared: createAdapter returns it, and the query observer swaps its
     * tableModel on every emission.
     */
    private val adapter by lazy { MatchingDealWithdrawalAdapter(context, viewModel) }

    /**
     * Holds only the dialog built by showConfirm; the notice from showConfirmDialog is a local and
     * is not tracked here.
     */
    private var dialog: IDialog? = null

    override fun useElderTitle() = isCustomFontEnabled

    override fun createAdapter() = adapter

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val refreshOnForeground: Boolean get() = true

    override val noDataTip: String get() = Constants.withdrawNoDataTip

    override fun onCreate() {
        super.onCreate()
        titleBar.addRefreshOnTitle { viewModel.queryWithdrawalList() }

        // Outside an MvvmPageNavi, setIsBjs is never called, so the view model keeps whatever
        // default it has.
        if (parent is MvvmPageNavi) {
            val navi = parent as MvvmPageNavi
            // 优先取导航中已保存的值，没有时从页面参数判断
            val isBjs =
                navi.getExtra("isBjs") as? Boolean
                    ?: kotlin.run {
                        // False when the intent or its param is null, or when the value is
                        // anything other than "isBjs".
                        intent?.param?.value == "isBjs"
                    }
            // Writing the value back means any later read of the navi's extra gets this result
            // instead of re-deriving it from the intent.
            navi.putExtra("isBjs", isBjs)
            viewModel.setIsBjs(isBjs)
        }
        // Load-more is turned off on every update, and finishLoadMore(true) closes any pending
        // load-more state so the table does not stay in a loading footer.
        viewModel.queryModel.observe(this) { model: HXQueryModel? ->
            adapter.tableModel = MatchingDealWithdrawalTableModel(model)
            getQueryView().setEnableLoadMore(false)
            getQueryView().setModel(model)
            getQueryView().tableView.finishLoadMore(true)
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        val type = messageInfo.type
        // Any type other than 10 or 11 is ignored by this page.
        when (type) {
            10 -> {
                showConfirm(messageInfo)
            }
            11 -> {
                showConfirmDialog(messageInfo)
            }
        }
    }

    private fun showConfirmDialog(messageInfo: MessageInfo) {
        val dialog =
            HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(false)
                .addPositiveButton("确定") { _, dialog -> dialog.dismiss() }
                .setTitle(messageInfo.title)
                .setMessage(messageInfo.content)
                .build(context)
        // 弹窗关闭后跳转到债券交易
        dialog.addDismissListener {
            // If withdrawalInfo is null at dismissal time, every argument falls back to an empty
            // string and the jump still happens.
            viewModel.run {
                jumpBondTransaction(
                    dialog.context,
                    withdrawalInfo?.code ?: "",
                    withdrawalInfo?.name ?: "",
                    withdrawalInfo?.tradeMarket ?: "",
                    withdrawalInfo?.getTradeEventName() ?: ""
                )
            }
        }
        dialog.show()
    }

    override fun onBackground() {
        // Closing the tracked dialog first keeps a confirmation from staying open while the page
        // is in the background.
        dismissCurrentDialog()
        super.onBackground()
    }

    /**
     * 撤单确认弹窗
     */
    private fun showConfirm(messageInfo: MessageInfo) {
        // Prevents two confirmation dialogs from stacking when messages of type 10 arrive back to
        // back.
        dismissCurrentDialog()

        val dialog: IDialog =
            HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(false)
                .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog -> dialog.dismiss() }
                .addNegativeButton(
                    "撤单后继续" + viewModel.withdrawalInfo?.getDirectionText(),
                    Constants.withdrawTextStyle
                ) { _, dialog ->
                    viewModel.confirmWithdrawal(true)
                    dialog.dismiss()
                }
                .addOptionalButton("撤单", Constants.withdrawTextStyle) { _, dialog ->
                    viewModel.confirmWithdrawal()
                    dialog.dismiss()
                }
                .setTitle(messageInfo.title)
                .applyWithdrawalContent(context, messageInfo.content, true)
                .setOnInflateListener(object : ISimpleDialogBuilder.OnInflateListener {
                    // The mode is fixed at 1 whatever buttons are passed in.
                    override fun getOrientationMode(witchButtons: IntArray): Int {
                        return 1
                    }

                    override fun onContentInflated(view: View, dialog: IDialog, witch: Int) {

                    }
                })
                .build(context)
        // The dialog is shown through a wrapper that receives this page, and the field is set only
        // after show is called.
        ConnectionStatusDialogWrapper(dialog, this).show()
        this.dialog = dialog
    }

    private fun dismissCurrentDialog() {
        dialog?.run {
            // Dismisses only a dialog that is still showing; the field is cleared in either case.
            if (isShowing) {
                dismiss()
            }
        }
        dialog = null
    }
}
