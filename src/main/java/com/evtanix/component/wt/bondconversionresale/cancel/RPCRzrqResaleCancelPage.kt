/*
 * Margin-trading resale cancel page: its views are set up exactly as in RPCResaleCancelPage, and
 * only the trade type differs.
 */
package com.evtanix.component.wt.bondconversionresale.cancel

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

// 融资融券 回售撤销
class RPCRzrqResaleCancelPage : BaseRPCConvertResalePage() {

    /**
     * This hides the price group and applies the same four cancel strings as the plain cancel
     * page, so both pages must be changed together to stay in line.
     */
    override fun initChildViews() {
        viewBinding.apply {
            gpResalePrice.visibility = View.GONE
            tvTradevolumeLabel.text = context.resources.getString(R.string.hx_conversionresale_hs_cancel_num_label)
            etInputNum.hint = context.resources.getString(R.string.hx_conversionresale_hs_cancel_text_hint)
            tvZghsAvailLabel.text = context.resources.getString(R.string.hx_conversionresale_hs_cancel_avail_label)
            tvBtn.text = context.resources.getString(R.string.hx_conversionresale_hs_cancel_btn_text)
        }
    }

    /**
     * Trade type 6 is what sets this page apart from RPCResaleCancelPage, which returns 3.
     */
    override fun resolveTradeType(): Int {
        return 6
    }

}
