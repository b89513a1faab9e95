/*
 * Buy side of the matching-deal bond trading screen. It gives the generated base class buy-styled
 * drawables and strings, plus a positional 1 and a true flag. It binds the buy layout and supplies
 * BuyViewModel as the transaction view model the base code drives.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.buy

import androidx.viewbinding.ViewBinding
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealBuyBinding
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BaseTransactionViewModel
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.BondTransactionViewData
import com.evtanix.plat.android.R

@HXPageEntryPoint
class BuyPage :
    Hilt_BuyPage(
        BondTransactionViewData(
            stockCodeBgResId = R.drawable.hx_wt_bond_trading_item_stock_buy_bg,
            stepPlusBgResId = R.drawable.hxui_icon_step_input_view_plus_buy,
            stepMinusBgResId = R.drawable.hxui_icon_step_input_view_minus_buy,
            couldNumTipResId = R.string.hx_wt_bond_trading_stock_num_could_buy,
            btnTransactionBgResId = R.drawable.hx_wt_bond_trading_matchingdeal_btn_buy_bg,
            btnTransactionTxtResId = R.string.hx_wt_bond_trading_buy,
            1,
        ),
        true
    ) {
    /**
     * The binding is created lazily from the generated layout class, with this page as owner and
     * no parent view.
     */
    override val viewBinding: ViewBinding by ViewBindingLazy(PageWtBondTradingMatchingDealBuyBinding::class, this, null)
    override val viewModel: BuyViewModel by viewModels()
    /**
     * Returns the same BuyViewModel instance typed as BaseTransactionViewModel, so shared base
     * logic can call it without knowing the buy subtype.
     */
    override fun getViewModel4(): BaseTransactionViewModel = viewModel
}
