package com.evtanix.component.wt.bondtransaction.matchingdeal.buy

import androidx.viewbinding.ViewBinding
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealBuyBinding
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionPage
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BondTransactionViewData
import com.evtanix.plat.android.R

/**
 * Buy-side page: supplies the buy drawables and strings to the shared transaction layout and shows
 * the title bar.
 */
@HXPageEntryPoint
class BuyPage :
    BaseTransactionPage<BuyViewModel>(
        bondTransactionViewData = BondTransactionViewData(
            inputBackground = R.drawable.hx_wt_bond_trading_item_stock_buy_bg,
            numIconPlusId = R.drawable.hxui_icon_step_input_view_plus_buy,
            numIconMinusId = R.drawable.hxui_icon_step_input_view_minus_buy,
            priceAvailableId = R.string.hx_wt_bond_trading_stock_num_could_buy,
            orderButtonBackgroundId = R.drawable.hx_wt_bond_trading_matchingdeal_btn_buy_bg,
            orderButtonTextId = R.string.hx_wt_bond_trading_buy,
            1,
        ),
        showTitleBar = true
    ) {
    /**
     * Binding is created lazily through ViewBindingLazy, so it is only built on first access.
     */
    override val viewBinding: ViewBinding by ViewBindingLazy(PageWtBondTradingMatchingDealBuyBinding::class, this, null)
    /**
     * View model comes from viewModels(), so it is scoped by the page framework.
     */
    override val viewModel: BuyViewModel by viewModels()
}
