/*
 * Shows the bottom-sheet pickers and confirmation dialogs of a trading order screen, and sends
 * each user choice back to the view model that is passed in. The two list pickers read their items
 * and current index from view model LiveData values and write the picked index back. The
 * declaration picker also reloads the price limit for the current stock. The confirmation dialog
 * parses multi-line text into key/value rows in a two-column grid, with an optional "do not
 * prompt" checkbox whose state is stored through the view model. Every dialog goes through the
 * same chain: build, bind to the lifecycle owner, wrap in ConnectionStatusDialogWrapper, then
 * show.
 */
package com.evtanix.component.wt.bse.feature.base.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.bse.base.databinding.HxWtBseTransactionConfirmDialogContentBinding
import com.evtanix.component.wt.bse.feature.base.DialogConfirmAdapter
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object TransactionHelper {

    /**
     * Does nothing when no declaration types are loaded; each row is labelled with the full name
     * the view model returns for that item's priceType.
     */
    fun showDialogDeclarationTypes(lifecycleOwner: LifecycleOwner, context: Context, colorRes: Int, viewModel: BaseTransactionOrderTypeViewModel) {
        val declarationTypes = viewModel.declarationTypes.value ?: return
        // When no index is stored yet, -1 is passed as the initial selection.
        val currentIndex = viewModel.declarationTypeIndex.value
            ?: -1
        HXDialogHelper.getSimpleDialogBuilder()
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(declarationTypes.map { viewModel.getDeclarationTypeFullName(it.priceType) })
                    .setInitialSelection(currentIndex)
                    .setColorRes(colorRes)
                    .setOnItemSelected { index: Int, _ ->
                        if (index != viewModel.declarationTypeIndex.value) {
                            // A pick of the index already stored is ignored. Otherwise the index
                            // is written, then the price limit is queried again for the current
                            // stock, and that query is skipped if no stock info is loaded.
                            viewModel.updateDeclarationTypeIndex(index)
                            val stockInfo = viewModel.tradeStockInfo.value ?: return@setOnItemSelected
                            viewModel.queryPriceLimit(stockInfo)
                        }
                    })
            .addPositiveButton(R.string.hx_wt_bse_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    /**
     * Does nothing when no price types are loaded. Unlike the declaration picker, every pick,
     * including the current one, is written through updatePriceTypeIndex, and no further request
     * follows.
     */
    fun showDialogPriceTypes(lifecycleOwner: LifecycleOwner, context: Context, colorRes: Int, viewModel: BaseTransactionOrderTypeViewModel) {
        val priceTypes = viewModel.priceTypes.value ?: return
        val currentIndex = viewModel.priceTypeIndex.value ?: -1
        HXDialogHelper.getSimpleDialogBuilder()
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(priceTypes.map { it.subTypeName })
                    .setInitialSelection(currentIndex)
                    .setColorRes(colorRes)
                    .setOnItemSelected { index, _ ->
                        viewModel.updatePriceTypeIndex(index)
                    })
            .addPositiveButton(R.string.hx_wt_bse_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    /**
     * Each non-empty line of content becomes one row; a null content gives an empty list and so an
     * empty grid.
     */
    fun showDialogTransactionConfirm(lifecycleOwner: LifecycleOwner, context: Context, title: CharSequence, content: CharSequence?, positiveButton: CharSequence, colorRes: Int, viewModel: BaseTransactionViewModel) {
        var hasLastPrompt = false
        val confirmItems =
            content?.run {
                toString().split("\n").filter { it.isNotEmpty() }.map {
                    // Splits on an ASCII or full-width colon: "价格：10" gives key "价格" and value
                    // "10". A line with no colon gets an empty value, and with several colons only
                    // the text between the first and second colon becomes the value.
                    val pair = it.split("[:：]".toRegex())
                    when {
                        // A line whose key starts with "注" is kept whole as one full-width row in
                        // the highlight colour, and it allows the checkbox to be offered. Other
                        // rows highlight their value only when the key contains "价格" or "数量".
                        pair[0].startsWith("注") -> {
                            hasLastPrompt = true
                            DialogConfirmAdapter.Item(it, split = "    ", keyTextColorRes = colorRes, matchParent = true)
                        }
                        else        ->
                            DialogConfirmAdapter.Item(pair[0], if (pair.size > 1) pair[1] else "", " ", valueTextColorRes = if (pair[0].contains("价格") || pair[0].contains("数量")) colorRes else R.color.hxui_common_color_dialog_text, matchParent = true)
                    }


                }.toList()
            } ?: ArrayList()
        //是否显示“今日不再提示”
        val showLXJKTipNoPros = hasLastPrompt && !viewModel.isLXJKTipNotPrompt()
        val binding = HxWtBseTransactionConfirmDialogContentBinding.inflate(LayoutInflater.from(context))
        binding.rvContent.apply {
            val adapter = DialogConfirmAdapter(confirmItems)
            this.adapter = adapter
            // Two columns: any item whose view type is not 2 fills one column, so two such items
            // share a row.
            val layoutManager = GridLayoutManager(context, 2)
            // items of view type 2 take the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter.getItemViewType(position)
                    return if (viewType == 2) 2 else 1
                }
            }
            this.layoutManager = layoutManager

            // The 16dp margin always goes above the list, and below it only when the checkbox is
            // hidden. The cast requires the list's layout params to be LinearLayout.LayoutParams.
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                .apply {
                    if (showLXJKTipNoPros) {
                        (binding.rvContent.layoutParams as LinearLayout.LayoutParams).setMargins(0, this, 0, 0)
                    } else {
                        (binding.rvContent.layoutParams as LinearLayout.LayoutParams).setMargins(0, this, 0, this)
                    }
                }
        }

        binding.cbNotPrompt.apply {
            visibility = if (showLXJKTipNoPros) View.VISIBLE else View.GONE
            // The checked state is set before the listener is attached, so this initial value
            // never reaches the view model. A hidden box is left checked; a shown one starts
            // unchecked.
            isChecked = !showLXJKTipNoPros
            if (showLXJKTipNoPros) {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onTipPromptChanged(viewModel, buttonView, isChecked)
                }
            }
        }

        // The optional button sends the order through requestTransactionDirectly; the positive
        // button gets no click handler here.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setCustomView(binding.root)

            .addPositiveButton(R.string.hx_wt_bse_btn_negative)
            .addOptionalButton(positiveButton, TextStyle.R3.toBuilder().setTextColor(HXUIResHelper.getColor(context, colorRes)).build()) { view, dialog -> onDirectTransactionConfirmed(viewModel, view, dialog) }
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    /**
     * Stores the new checkbox state through setLXJKTipPrompt; the button argument is not used.
     */
    private fun onTipPromptChanged(viewModel: BaseTransactionViewModel, button: CompoundButton, isChecked: Boolean) {
        viewModel.setLXJKTipPrompt(isChecked)
    }

    /**
     * Plain message dialog; its neutral button goes through onContinueClicked, which calls
     * requestTransactionConfirm(false).
     */
    fun showDialogContinueConfirm(lifecycleOwner: LifecycleOwner, context: Context, title: CharSequence, content: CharSequence?, colorRes: Int, viewModel: BaseTransactionViewModel) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_bse_btn_negative)
            .addNeutralButton(R.string.hx_wt_bse_btn_continue, TextStyle.R3.toBuilder().setTextColor(HXUIResHelper.getColor(context, colorRes)).build()) { view, dialog -> onContinueClicked(viewModel, view, dialog) }
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    /**
     * Leads to the same view model call as the confirmation dialog's optional button, but shows a
     * plain message instead of parsed rows.
     */
    fun showDialogDirectConfirm(lifecycleOwner: LifecycleOwner, context: Context, title: CharSequence, content: CharSequence?, positiveButton: CharSequence, colorRes: Int, viewModel: BaseTransactionViewModel) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_bse_btn_negative)
            .addOptionalButton(positiveButton, TextStyle.R3.toBuilder().setTextColor(HXUIResHelper.getColor(context, colorRes)).build()) { view, dialog -> onDirectTransactionClicked(viewModel, view, dialog) }
            .build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    //region 弹窗点击事件
    private fun onContinueClicked(viewModel: BaseTransactionViewModel, view: View, dialog: IDialog) {
        viewModel.requestTransactionConfirm(false)
    }

    /**
     * Makes the same call as onDirectTransactionConfirmed; both ignore their view and dialog
     * arguments.
     */
    private fun onDirectTransactionClicked(viewModel: BaseTransactionViewModel, view: View, dialog: IDialog) {
        viewModel.requestTransactionDirectly()
    }

    private fun onDirectTransactionConfirmed(viewModel: BaseTransactionViewModel, view: View, dialog: IDialog) {
        viewModel.requestTransactionDirectly()
    }
    //endregion 弹窗点击事件
}
