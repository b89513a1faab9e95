/*
 * Conversion page: it reuses the shared RPC layout, hides the price group, applies the conversion
 * label, hint and button strings, and reports trade type 1.
 */
package com.evtanix.component.wt.bondconversionresale.conversion

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

// 转股
class RPCConversionPage : BaseRPCConvertResalePage() {

    /**
     * Conversion needs no price entry, so only the quantity label, input hint, available-amount
     * label and button text are set.
     */
    override fun initChildViews() {
        viewBinding.apply {
            gpResalePrice.visibility = View.GONE
            tvTradevolumeLabel.text = context.resources.getString(R.string.hx_conversionresale_zg_num_text)
            etInputNum.hint = context.resources.getString(R.string.hx_conversionresale_zg_num_text_hint)
            tvZghsAvailLabel.text = context.resources.getString(R.string.hx_conversionresale__avaluable_num_text)
            tvBtn.text = context.resources.getString(R.string.hx_conversionresale_zg_btn_text)
        }
    }

    /**
     * The margin-trading counterpart returns 4, and the cancel pages return 3 and 6.
     */
    override fun resolveTradeType(): Int {
        return 1
    }

}
