/*
 * Shows the modify-cost result dialogs. The failure, success and invalid-parameter variants differ
 * only in their icon and in whether a detail line is passed, and all of them delegate to
 * showDialog.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.helper

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.transactionextension.databinding.HxWtTransactionextDialogTipsBinding
import com.evtanix.plat.android.R

object ModifyCostDialogHelper {

    fun showFailDialog(context: Context, tips: String, detailTips: String): IDialog {
        return showDialog(
            context,
            R.drawable.hx_wt_transactionext_icon_modify_cost_fail,
            tips,
            detailTips,
        )
    }

    fun showSuccessDialog(context: Context, tips: String): IDialog {
        return showDialog(
            context,
            R.drawable.hx_wt_transactionext_icon_modify_cost_success,
            tips
        )
    }

    fun showInvalidParamDialog(context: Context, tips: String): IDialog {
        return showDialog(
            context,
            R.drawable.hx_wt_transactionext_icon_modify_cost_invalid_param,
            tips
        )
    }

    /**
     * Inflates the tips layout, fills in the icon and text, and hides the detail view when
     * detailTips is null or empty, as it is for the success and invalid-param variants. The dialog
     * is a bottom full-width one with a single confirm button. It is shown before it is returned,
     * so callers get a dialog that is already visible and can dismiss it.
     */
    fun showDialog(
        context: Context,
        tipsDrawable: Int,
        tips: String,
        detailTips: String? = null
    ): IDialog {
        val binding = HxWtTransactionextDialogTipsBinding.inflate(LayoutInflater.from(context))
        binding.ivTipIcon.setImageResource(tipsDrawable)
        binding.tvTipsContent.text = tips
        binding.tvTipsDetails.isVisible = !detailTips.isNullOrEmpty()
        binding.tvTipsDetails.text = detailTips
        return HXDialogHelper.getSimpleDialogBuilder()
            .setContentView(binding.root)
            .setRightButtonText(R.string.hx_wt_transactionext_confirm)
            .bottomFullWidthDialog(context)
            .also { it.show() }
    }
}
