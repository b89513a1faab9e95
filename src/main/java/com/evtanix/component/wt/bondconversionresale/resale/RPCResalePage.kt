/*
 * Resale page on the shared BaseRPCConvertResalePage. It shows the price group, puts resale texts
 * on the quantity input, the available label and the button, and reloads default data on every
 * return to the foreground.
 */
package com.evtanix.component.wt.bondconversionresale.resale

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

class RPCResalePage : BaseRPCConvertResalePage() {

    override fun initChildViews() {
        viewBinding.gpResalePrice.visibility = View.VISIBLE
        viewBinding.tvTradevolumeLabel.text = context.resources.getString(R.string.hx_conversionresale_hs_num_text)
        viewBinding.etInputNum.hint = context.resources.getString(R.string.hx_conversionresale_hs_num_text_hint)
        viewBinding.tvZghsAvailLabel.text = context.resources.getString(R.string.hx_conversionresale__avaluable_num_text)
        viewBinding.tvBtn.text = context.resources.getString(R.string.hx_conversionresale_hs_btn_text)
    }

    /**
     * Value 2 falls in the 2, 5 branch of WTConfirmContentView.setText, so that confirmation shows
     * the price.
     */
    override fun resolveTradeType(): Int = 2

    override fun onForeground() {
        super.onForeground()
        viewModel.loadDefaultData()
    }
}
