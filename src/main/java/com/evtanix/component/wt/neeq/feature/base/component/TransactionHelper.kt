/*
 * Builds and shows the pickers and confirmation dialogs for a trading order screen. Each dialog
 * comes from the HXDialogHelper builder, is bound to the lifecycle owner, wrapped in
 * ConnectionStatusDialogWrapper and then shown. Selections and button presses are written back to
 * the view model passed in. The transaction confirmation dialog parses multi-line text into
 * key-value rows and note rows, colours the notes differently and may add a do-not-prompt-again
 * checkbox.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import android.content.Context
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.custom.CheckTip
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionBuyView
import com.evtanix.android.dialogmanager.custom.customTransactionSaleView
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import java.util.regex.Pattern

internal object TransactionHelper {

    /**
     * A tip counts as a note when its text starts with "注". TipItem keeps the text with the number
     * prefix removed, so a line such as "2.注..." also qualifies.
     */
    private fun Item.TipItem.isNoteItem(): Boolean {
        return content.startsWith("注")
    }

    fun showDialogPriceTypes(lifecycleOwner: LifecycleOwner, context: Context, @ColorRes colorRes: Int, viewModel: BaseTransactionOrderTypeViewModel) {
        // If the price types are not loaded yet, no dialog is shown. If no index is set, -1 is
        // passed as the initial selection.
        val originalData = viewModel.priceTypes.value ?: return
        val originalPos = viewModel.priceTypeIndex.value ?: -1
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(originalData.map { it.subTypeName })
                    .setInitialSelection(originalPos)
                    .setColorRes(colorRes)
                    .setOnItemSelected { position, _ ->
                        viewModel.updatePriceTypeIndex(position)
                    }
            ).addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)
            .bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
    }

    /**
     * Labels come from getDeclarationTypeFullName for each entry's priceType, in list order, so a
     * position maps straight back to declarationTypes.
     */
    fun showDialogDeclarationTypes(lifecycleOwner: LifecycleOwner, context: Context, @ColorRes colorRes: Int, viewModel: BaseTransactionOrderTypeViewModel) {
        val originalData = viewModel.declarationTypes.value ?: return
        val originalPos = viewModel.declarationTypeIndex.value ?: -1
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(originalData.map { viewModel.getDeclarationTypeFullName(it.priceType) })
                    .setInitialSelection(originalPos)
                    .setColorRes(colorRes)
                    .setOnItemSelected { pos, _ ->
                        val prePos = viewModel.declarationTypeIndex.value
                        // Acts only when the selection changes or nothing was selected before, so
                        // re-tapping the current item skips the price-limit query. If
                        // tradeStockInfo is null, the index still updates but no query runs.
                        if (prePos == null || pos != prePos) {
                            viewModel.updateDeclarationTypeIndex(pos)
                            viewModel.tradeStockInfo.value?.let { viewModel.queryPriceLimit(it) }
                        }
                    }
            ).addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)
            .bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
    }

    fun showContinueDialog(
        lifecycleOwner: LifecycleOwner, context: Context, title: CharSequence, content: CharSequence?,
        @ColorRes colorRes: Int, viewModel: BaseTransactionViewModel
    ) {
        // The positive button only dismisses the dialog. The neutral continue button, tinted with
        // colorRes, calls requestTransactionConfirm(false).
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .addNeutralButton(
                R.string.hx_wt_neeq_btn_continue, TextStyle.R3.toBuilder()
                    .setTextColor(HXUIResHelper.getColor(context, colorRes))
                    .build()
            ) { _, _ ->
                viewModel.requestTransactionConfirm(false)
            }.build(context).bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
    }

    fun showDialogTransactionConfirm(
        lifecycleOwner: LifecycleOwner, context: Context, title: CharSequence,
        content: CharSequence?, positiveButton: CharSequence, actionType: ActionType, viewModel: BaseTransactionViewModel
    ) {
        // Null content shows no dialog at all.
        if (content == null) return
        val items = ArrayList<Item>()
        // Removes a leading "number." prefix: "1.Price:10.5" matches, and group(1) gives
        // "Price:10.5".
        val pattern = Pattern.compile("^\\d+\\.(.*)")
        var needShowTip = false
        //每行按全角或半角冒号拆分为键和值，以“注”开头的行作为提示
        content.split("\n").forEach {
            // Empty lines, such as the one after a trailing newline, produce no item.
            if (it.isNotEmpty()) {
                val matcher = pattern.matcher(it)
                val text = if (matcher.matches()) {
                    matcher.group(1)
                } else {
                    it
                }
                // Splits on a full-width or half-width colon. Limit 0 drops trailing empty parts,
                // so "Price:" gives ["Price"] and the value "". "Time:10:30" gives three parts,
                // and only "Time" and "10" are used.
                val key_value = text?.split("[：:]".toRegex(), 0)
                // The note check uses the stripped text, and a TipItem keeps the stripped text
                // as well.
                items.add(if (!key_value!![0].startsWith("注")) {
                    Item.KeyValueItem(
                        key_value[0], if (key_value.size > 1) {
                            key_value[1]
                        } else {
                            ""
                        }
                    )
                } else {
                    // A single note line is enough to make the checkbox eligible.
                    needShowTip = true
                    Item.TipItem(text ?: it)
                })
            }
        }

        // The checkbox appears only when notes exist and the user has not opted out. Toggling it
        // stores the choice through setLXJKTipPrompt.
        val checkTip = if (!viewModel.isLXJKTipNotPrompt() && needShowTip) {
            CheckTip("下次不再提示", checkedChangeListener = { _, isChecked ->
                viewModel.setLXJKTipPrompt(isChecked)
            })
        } else {
            null
        }
        val builder = HXDialogHelper.getSimpleDialogBuilder().setTitle(title)
        // Only SELL uses the sale view; every other action type gets the buy view. Both use the
        // same note and tip colours.
        if (actionType == ActionType.SELL) {
            builder.customTransactionSaleView(context, items, checkTip = checkTip, itemTipColorRes = {
                if (it.isNoteItem()) {
                    R.color.hxui_common_color_transform_red
                } else {
                    R.color.hxui_common_color_gray_a3a3a3
                }
            })
        } else {
            builder.customTransactionBuyView(context, items, checkTip = checkTip, itemTipColorRes = {
                if (it.isNoteItem()) {
                    R.color.hxui_common_color_transform_red
                } else {
                    R.color.hxui_common_color_gray_a3a3a3
                }
            })
        }
        // The positive button only dismisses the dialog. The optional button, labelled with the
        // caller's text, submits through requestTransactionDirectly.
        val dialog = builder.addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .addOptionalButton(positiveButton) { _, _ ->
                viewModel.requestTransactionDirectly()
            }.build(context).bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
    }
}
