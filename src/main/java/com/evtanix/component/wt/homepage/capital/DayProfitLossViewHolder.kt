/*
 * Binds the day profit/loss figure. It reuses the base holder's title, masking and icon handling,
 * then replaces the icon state and value text. The tip icon is shown according to a property flag
 * and opens an explanatory dialog when tapped.
 */
package com.evtanix.component.wt.homepage.capital

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.setProfitLossText
import com.evtanix.plat.android.R

/**
 * 当日盈亏
 */
class DayProfitLossViewHolder(
    val activity: Context, view: View,
    business: HomeBusiness
) : CapitalViewHolder(view, business) {

    /**
     * The super call runs first, so the lines below override its icon visibility and value text.
     */
    override fun bindModel(model: CapitalDisplayModel) {
        super.bindModel(model)
        setVisible(R.id.title_text_icon, HomePagePropertyUtils.getInstance().showDayProfitLossTip)
        val icon = getView<ImageView>(R.id.title_text_icon)
        icon.setImageResource(
            ThemeManager.getDrawableRes(
                icon.context, R.drawable.hx_wt_homepage_ic_dryk_tip
            )
        )
        // The click listener is set again on every bind, replacing the one from the earlier
        // binding.
        icon.setOnClickListener {
            showDayProfitDialog(icon, this, it)
        }
        val numberProfitLossLayout =
            getView<TextView>(R.id.value_text)
        // Replaces the grouped text set by the super call with profit/loss styling applied to the
        // raw display value; a hidden value stays empty.
        numberProfitLossLayout.setProfitLossText(getDisplayValue(model), isUseThirdStyle)
    }

    private fun showDayProfitDialog(
        iconView: ImageView,
        viewHolder: DayProfitLossViewHolder,
        view: View
    ) {
        // The dialog is built with the item view's context and has a single confirm button.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(iconView.context.getString(R.string.hx_wt_transaction_day_profit_loss_title))
            .setContent(iconView.context.getString(R.string.hx_wt_transaction_day_profit_loss_content))
            .setPositiveButton(R.string.hx_wt_login_confirm).build(viewHolder.itemView.context).show()
    }
}
