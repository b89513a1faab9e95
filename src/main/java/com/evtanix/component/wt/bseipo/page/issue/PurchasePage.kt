/*
 * Sets up the purchase variant of the issue page: it fixes the issue type to Purchase, shows a
 * risk dialog when the page is created, and picks the tip text based on where the tip was
 * requested. Each time the page comes to the foreground, it may reveal the available-amount tip
 * and ask the view model for the amount, which the view model posts to availableAmountLiveData.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.property.BSEIPOPropertyUtils
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 申购买入页面
 */
@HXPageEntryPoint
open class PurchasePage @Inject constructor() : Hilt_PurchasePage() {

    override val issueType = IPOType.Purchase

    /**
     * 展示风险提示对话框
     */
    fun showRiskDialog() {
        // Nothing is shown when the showRiskTip property is off, and the single neutral button
        // only dismisses the dialog.
        if (BSEIPOPropertyUtils.getInstance().showRiskTip) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.resources.getString(R.string.hx_wt_bseipo_zcz_dialog_risk_title))
                .setContent(context.resources.getString(R.string.hx_wt_bseipo_zcz_dialog_risk_content))
                .addNeutralButton(
                    context.resources.getString(R.string.hx_wt_bseipo_zcz_dialog_risk_get_it),
                    TextStyle.Builder()
                        .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_4))
                        .setLineSpacing(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16))
                        .build(),
                    // 关闭对话框
                    { _: View, dialog: IDialog -> dialog.dismiss() }
                )
                .build(context)
                .show()
        }
    }

    override fun buildTipMessage(isFromTitleClick: Boolean): String {
        // A title click gets the warm tip text, and any other caller gets the confirmation tip.
        return if (isFromTitleClick) {
            context.getString(R.string.hx_wt_bseipo_purchase_warm_tip)
        } else {
            context.getString(R.string.hx_wt_bseipo_purchase_confirm_tip)
        }
    }

    override fun onCreate() {
        super.onCreate()
        showRiskDialog()
    }

    override fun onForeground() {
        super.onForeground()
        // This is checked on every foreground, so the amount is requested again each time the page
        // returns while the property is on.
        if (BSEIPOPropertyUtils.getInstance().showTradeAmountTip) {
            viewBinding.tradeAmountTip.visibility = View.VISIBLE
            viewModel.requestAvailableAmount()
        }
    }
}
