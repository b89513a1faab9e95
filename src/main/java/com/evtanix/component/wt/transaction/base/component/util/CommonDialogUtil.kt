/*
 * Shows a tip dialog with only a confirm button, holding an icon, a main message and an optional
 * detail line, and inflates a fresh layout on each call. The three modify-cost shortcuts differ
 * only in the icon they pass and in whether they pass detail text. Each returns the dialog already
 * shown.
 */
package com.evtanix.component.wt.transaction.base.component.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionDialogTipsBinding
import com.evtanix.plat.android.R

/**
 * 弹窗工具类
 *
 */

object CommonDialogUtil {
    fun showModifyCostFailDialog(context: Context, tips: String, detailTips: String): IDialog {
        return showDialog(context, R.drawable.hx_wt_transaction_icon_modify_cost_fail, tips, detailTips)
    }

    fun showModifyCostSuccessDialog(context: Context, tips: String): IDialog {
        return showDialog(context, R.drawable.hx_wt_transaction_icon_modify_cost_success, tips)
    }

    fun showModifyCostInvalidParamDialog(context: Context, tips: String): IDialog {
        return showDialog(context, R.drawable.hx_wt_transaction_icon_modify_cost_invalid_param, tips)
    }

    /**
     * detailTips defaults to null, which keeps the detail line GONE; the success and invalid-param
     * shortcuts never pass it.
     */
    fun showDialog(context: Context, tipsDrawable: Int, tips: String, detailTips: String? = null): IDialog {
        val dialogBinding = HxWtTransactionDialogTipsBinding.inflate(LayoutInflater.from(context))
        dialogBinding.ivTipIcon.setImageResource(tipsDrawable)
        dialogBinding.tvTipsContent.text = tips
        dialogBinding.tvTipsDetails.visibility = if (detailTips.isNullOrEmpty()) View.GONE else View.VISIBLE
        dialogBinding.tvTipsDetails.text = detailTips
        // show is called inside also, so the caller gets the dialog back already on screen.
        return HXDialogHelper.getSimpleDialogBuilder().setContentView(dialogBinding.root)
            .setConfirmText(R.string.hx_wt_transaction_confirm)
            .create(context).also {
                it.show()
            }
    }
}
