/*
 * Binds the day profit-and-loss capital row. It shows a tips icon that opens an explanatory dialog
 * when tapped. It also shows the model's value with a sign, or masks it, depending on the
 * inherited isMarginCapitalVisible flag.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.margintransaction.setMaskedText
import com.evtanix.component.wt.margintransaction.setSignedValueText
import com.evtanix.plat.android.R

class DayProfitLossViewHolder(val activity: Context, view: View) : CapitalViewHolder(view) {

    override fun bind(model: CapitalDisplayModel) {
        super.bind(model)

        setVisible(R.id.title_text_icon, true)
        getView<ImageView>(R.id.title_text_icon).also {
            it.setImageDrawable(
                VectorDrawableCompat.create(
                    it.context.resources,
                    R.drawable.hx_ic_wt_margin_view_dryk_tips,
                    null
                )
            )
            // setOnClickListener replaces any earlier listener, so rebinding the holder never
            // stacks several dialogs on one tap. The dialog is created with the constructor's
            // activity, not with the icon's context.
            it.setOnClickListener { _ ->
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(it.context.getString(R.string.hx_wt_margin_transaction_day_profit_loss_title))
                    .setContent(it.context.getString(R.string.hx_wt_margin_transaction_day_profit_loss_content))
                    .setPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_positive)
                    .create(activity)
                    .show()
            }
        }

        // The flag is read only at bind time, so the text changes between value and mask only
        // after the row is bound again.
        getView<TextView>(R.id.value_text).also { valueTV ->
            if (isMarginCapitalVisible) {
                valueTV.setSignedValueText(model.displayValue)
            } else {
                valueTV.setMaskedText()
            }
        }
    }
}
