/*
 * Resale cancel page: it reuses the shared RPC layout, hides the price group, switches every label
 * to the cancel strings and reports trade type 3.
 */
package com.evtanix.component.wt.bondconversionresale.cancel

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

// 回售撤销
class RPCResaleCancelPage : BaseRPCConvertResalePage() {

    /**
     * Only the resale price group is hidden. The quantity label, input hint, available-amount
     * label and button text all use the cancel wording.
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
     * The other pages here return 1, 4 and 6, so this value alone marks the page as a plain resale
     * cancel.
     */
    override fun resolveTradeType(): Int {
        return 3
    }

}
