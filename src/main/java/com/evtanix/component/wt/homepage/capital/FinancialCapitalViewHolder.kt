/*
 * Adds a tip icon after the title of the financing-balance cell. After the base binding, a
 * property flag decides whether the icon shows, and tapping the icon opens a simple dialog. The
 * dialog's title, content and confirm text come from string resources. The text is read through
 * the icon's own context, while the dialog is created with the activity context given to the
 * constructor.
 */
package com.evtanix.component.wt.homepage.capital

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.R

/**
 * 融资余额专用 ViewHolder，在标题后补充一个提示图标
 */
internal class FinancialCapitalViewHolder(
    val activity: Context,
    view: View,
    business: HomeBusiness,
) : CapitalViewHolder(view, business) {

    override fun bindModel(model: CapitalDisplayModel) {
        super.bindModel(model)
        val showIcon = HomePagePropertyUtils.getInstance().showFinancialCapitalTip
        // Visibility comes only from the global flag. The image and click listener below are still
        // set when the flag is false, but a hidden icon cannot be tapped.
        setVisible(R.id.title_text_icon, showIcon)
        val iconView = getView(R.id.title_text_icon) as ImageView
        iconView.setImageResource(
            ThemeManager.getDrawableRes(
                iconView.context,
                R.drawable.hx_wt_homepage_ic_financial_tip
            )
        )
        // Each bind replaces the listener rather than adding one, so a recycled holder never opens
        // more than one dialog per tap.
        iconView.setOnClickListener {
            showFinancialTipDialog(iconView, activity)
        }
    }

    /**
     * 显示融资余额提示
     */
    private fun showFinancialTipDialog(iconView: ImageView, context: Context) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(iconView.context.getString(R.string.hx_wt_transaction_financial_capital_dialog_title))
            .setContent(
                iconView.context.getString(
                    R.string.hx_wt_transaction_financial_capital_dialog_content
                )
            )
            .setConfirmText(R.string.hx_wt_transaction_financial_capital_dialog_confirm)
            .create(context)
            .show()
    }
}
