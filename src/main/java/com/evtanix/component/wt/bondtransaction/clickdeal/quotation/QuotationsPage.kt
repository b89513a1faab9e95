package com.evtanix.component.wt.bondtransaction.clickdeal.quotation

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingClickDealQuotationBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

/**
 * 点击成交-报价。
 *
 * Shows its binding with its view model, and the holding list that the view model queries
 * ("zq_djcj") with the holding columns the other bond pages use.
 */
@HXPageEntryPoint
class QuotationsPage : Hilt_QuotationsPage() {

    override val viewBinding: PageWtBondTradingClickDealQuotationBinding by
        ViewBindingLazy(PageWtBondTradingClickDealQuotationBinding::class, this, null)

    override val viewModel: QuotationViewModel by viewModels()

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter =
        HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_holding_header,
            R.array.hx_wt_bond_trading_holding_ids,
            keyRes = R.array.hx_wt_bond_trading_holding_keys,
        )
}
