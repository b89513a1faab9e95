/*
 * Drives the dialogs of a batch sale. A bottom settings sheet picks the quantity and price models
 * and writes them back to the view model. A confirm dialog summarises a pending batch and submits
 * it through requestBatchTransactionConfirm. The result is then reported either as a toast or as a
 * failure dialog whose button leads to a toast. Every dialog is bound to the caller's lifecycle
 * owner before it is shown. On full or partial success, the flow resets the view model to BATCH_NO
 * and routes to the frame built from the holding and order account navigation params.
 */
package com.evtanix.component.wt.transaction.holding.batch

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionSaleView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.NavigationParamConstant
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionBatchSaleSettingsDialogBinding
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.BatchTransactionViewModel
import com.evtanix.component.wt.transaction.holding.SelectorItem
import com.evtanix.component.wt.transaction.holding.SingleSelectorAdapter
import com.evtanix.plat.android.R

object BatchSaleDialogHelper {

    fun showSettingsDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModel: BatchTransactionViewModel,
    ) {
        // Inflated without a parent, because the root becomes the dialog's custom view.
        val viewBinding = HxWtTransactionBatchSaleSettingsDialogBinding.inflate(
            LayoutInflater.from(context)
        )
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(viewBinding.root)
            .setGravity(Gravity.BOTTOM)
            .setCanceledOnTouchOutside(true)
            .build(context).bindLifecycle(lifecycleOwner)
        // Adapters and listeners are attached before show, so the sheet is fully set up when it
        // first appears.
        initBatchSaleSettingDialogView(context, viewBinding, viewModel, dialog)
        dialog.show()
    }

    fun showResultDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        batchViewModel: BatchTransactionViewModel,
        result: BatchTransactionConfirmResult,
    ) {
        // CODE_ONE counts as full success: show a toast, navigate, then leave batch mode. The
        // early return skips the failure dialog.
        if (result.resultCode == BatchService.CODE_ONE) {
            HXToast.makeText(
                context,
                context.getString(R.string.hx_wt_transaction_view_batch_sale_success_all),
                HXToast.DURATION_MEDIUM
            ).show()

            HXRouterHelper
                .newFrameRequest(context)
                .setPathNode(NavigationParamConstant.getHoldingAccountParam())
                .setFragmentNode(NavigationParamConstant.getOrderAccountParam())
                .navigation()
            batchViewModel.updateBatchPattern(BatchPattern.BATCH_NO)
            return
        }

        // Errors are joined one per line, so an empty list gives an empty message.
        val strBuilder = StringBuilder()
        result.errors.joinTo(strBuilder, "\n")

        // Any code other than CODE_ONE lands here. The final toast waits until the user taps the
        // dialog's button.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_view_batch_sale_fail_title)
            .setMessage(strBuilder.toString())
            .addNeutralButton(R.string.hx_wt_transaction_dialog_btn_positive) { _, _ ->
                onResultConfirmed(result, batchViewModel, context)
            }
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .show()
    }

    /**
     * Shows the second-stage message after the failure dialog is acknowledged. Only CODE_THREE
     * (partial success) exits batch mode and navigates. Every other code, CODE_TWO included, shows
     * the fail-all toast and leaves the batch pattern as it was.
     */
    private fun onResultConfirmed(
        result: BatchTransactionConfirmResult,
        batchViewModel: BatchTransactionViewModel,
        context: Context,
    ) {
        val message = when (result.resultCode) {
            BatchService.CODE_THREE -> {
                batchViewModel.updateBatchPattern(BatchPattern.BATCH_NO)

                HXRouterHelper
                    .newFrameRequest(context)
                    .setPathNode(NavigationParamConstant.getHoldingAccountParam())
                    .setFragmentNode(NavigationParamConstant.getOrderAccountParam())
                    .navigation()
                R.string.hx_wt_transaction_view_batch_sale_success_part
            }

            else -> R.string.hx_wt_transaction_view_batch_sale_fail_all
        }

        HXToast.makeText(
            context,
            context.getString(message),
            HXToast.DURATION_MEDIUM
        )
            .show()
    }

    /**
     * The four rows pair fixed literal labels with values from the pending result: the formatted
     * account, the target text, the price model text and the quantity model text.
     */
    fun showConfirmDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        batchTransactionViewModel: BatchTransactionViewModel,
        batchTransactionResult: BatchTransactionViewModel.BatchTransactionResult,
    ) {
        val items = mutableListOf<Item.KeyValueItem>()
        items.add(
            Item.KeyValueItem(
                "账户",
                context.getString(
                    R.string.hx_wt_transaction_view_batch_transaction_confirm_account,
                    batchTransactionResult.account
                )
            )
        )
        items.add(Item.KeyValueItem("清仓对象", batchTransactionResult.resultMessage))
        items.add(
            Item.KeyValueItem("清仓价格", batchTransactionResult.priceModel.displayText)
        )
        items.add(
            Item.KeyValueItem("清仓比例", batchTransactionResult.quantityModel.displayText)
        )

        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_view_batch_sale_confirm_title)

        // The neutral button is the one that submits. The colour lambda gives the text colour for
        // the rows.
        builder.customTransactionSaleView(context, items) { R.color.hxui_common_color_dialog_text }
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative)
            .addNeutralButton(R.string.hx_wt_transaction_view_batch_sale_confirm_positive_btn) { _, _ ->
                onConfirmClicked(
                    batchTransactionViewModel,
                    batchTransactionResult
                )
            }
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .show()
    }

    /**
     * Forwards the same result object the dialog was built from, unchanged.
     */
    private fun onConfirmClicked(
        batchTransactionViewModel: BatchTransactionViewModel,
        batchTransactionResult: BatchTransactionViewModel.BatchTransactionResult,
    ) {
        batchTransactionViewModel.requestBatchTransactionConfirm(batchTransactionResult)
    }

    /**
     * Builds one single-choice list for each model from its getAll options and preselects the
     * current view-model value. Nothing is written back until confirm is tapped.
     */
    private fun initBatchSaleSettingDialogView(
        context: Context,
        viewBinding: HxWtTransactionBatchSaleSettingsDialogBinding,
        viewModel: BatchTransactionViewModel,
        dialog: IDialog,
    ) {
        val qtModelInModel = viewModel.quantityModel
        val quantityItems = mutableListOf<SelectorItem<QuantityModel>>()
        QuantityModel.getAll(context).forEach {
            quantityItems.add(
                SelectorItem(it.displayText, it)
            )
        }
        // Matched by equality of the model objects. The index is -1 when the current value is null
        // or is not among the getAll results.
        val quantityIndex = quantityItems.indexOfFirst {
            it.data == qtModelInModel.value
        }
        val quantityAdapter = SingleSelectorAdapter(
            items = quantityItems,
            selectedIndex = quantityIndex
        )

        val pridModelInModel = viewModel.priceModel.value

        val priceItems = mutableListOf<SelectorItem<PriceModel>>()
        PriceModel.getAll(context).forEach {
            priceItems.add(SelectorItem(it.displayText, it))
        }
        // Matched by modelId instead of equality. If the current price model is null, only an item
        // whose modelId is null can match, and otherwise the index is -1.
        val priceIndex = priceItems.indexOfFirst {
            it.data.modelId == pridModelInModel?.modelId
        }
        val priceAdapter = SingleSelectorAdapter(
            items = priceItems,
            selectedIndex = priceIndex
        )

        viewBinding.rvStockPositionSelector.adapter = quantityAdapter
        viewBinding.rvPriceSelector.adapter = priceAdapter

        // Cancel only dismisses, so earlier selections in the view model are kept.
        viewBinding.tvCancel.setDebouncedClickListener {
            dialog.dismiss()
        }
        viewBinding.tvConfirm.setDebouncedClickListener {
            dialog.dismiss()
            // getSelectedItem may return null, and then null is passed on to the update method.
            viewModel.updateBatchSaleQuantityModel(quantityAdapter.getSelectedItem()?.data)
            viewModel.updateBatchSalePriceModel(priceAdapter.getSelectedItem()?.data)
        }
    }
}
