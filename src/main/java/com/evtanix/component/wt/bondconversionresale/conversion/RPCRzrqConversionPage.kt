/*
 * Margin-trading conversion page: its views match RPCConversionPage, but it reports trade type 4
 * and reloads default data each time it returns to the foreground.
 */
package com.evtanix.component.wt.bondconversionresale.conversion

import android.view.View
import com.evtanix.component.wt.bondconversionresale.base.BaseRPCConvertResalePage
import com.evtanix.plat.android.R

// 融资融券 转股
class RPCRzrqConversionPage : BaseRPCConvertResalePage() {

    /**
     * These are the same hidden group and the same four conversion strings as RPCConversionPage,
     * so a wording change has to be made in both pages.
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

    override fun resolveTradeType(): Int {
        return 4
    }

    /**
     * super.onForeground runs before loadDefaultData. The reload repeats on every return to the
     * foreground, not only on the first display, and this is the only page here that overrides
     * this hook.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.loadDefaultData()
    }

}
