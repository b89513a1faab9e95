package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingInquiryDeclarationBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

/**
 * 询价成交-询价申报。
 *
 * Shows its binding with its view model, and the holding list that the view model queries
 * ("zq_xj") with the holding columns the other bond pages use.
 */
@HXPageEntryPoint
internal class InquiryDeclarationPage : Hilt_InquiryDeclarationPage() {

    override val viewBinding: PageWtBondTradingInquiryDeclarationBinding by
        ViewBindingLazy(PageWtBondTradingInquiryDeclarationBinding::class, this, null)

    override val viewModel: InquiryDeclarationViewModel by viewModels()

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter =
        HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_holding_header,
            R.array.hx_wt_bond_trading_holding_ids,
            keyRes = R.array.hx_wt_bond_trading_holding_keys,
        )
}
