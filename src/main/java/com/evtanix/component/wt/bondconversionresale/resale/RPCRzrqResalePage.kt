/*
 * Resale page on BaseRPCConvertResalePage with trade type 5. It shows the price group, sets the
 * same resale texts as RPCResalePage, and reloads default data on every return to the foreground.
 */
package com.evtanix.component.wt.bondconversionresale.resale

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

class RPCRzrqResalePage : BaseRPCConvertResalePage() {
    /**
     * Value 5 is the other type that WTConfirmContentView.setText confirms with a price row.
     */
    override fun resolveTradeType(): Int = 5

    override fun onForeground() {
        super.onForeground()
        viewModel.loadDefaultData()
    }

    override fun initChildViews() {
        viewBinding.gpResalePrice.visibility = View.VISIBLE
        viewBinding.tvTradevolumeLabel.text = context.resources.getString(R.string.hx_conversionresale_hs_num_text)
        viewBinding.etInputNum.hint = context.resources.getString(R.string.hx_conversionresale_hs_num_text_hint)
        viewBinding.tvZghsAvailLabel.text = context.resources.getString(R.string.hx_conversionresale__avaluable_num_text)
        viewBinding.tvBtn.text = context.resources.getString(R.string.hx_conversionresale_hs_btn_text)
    }
}
