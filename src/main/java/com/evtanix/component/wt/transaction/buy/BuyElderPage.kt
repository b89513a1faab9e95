/*
 * Configures the elder-mode buy trading page by returning buy-specific string and drawable
 * resource ids and a buy amount calculator to its inherited page framework, with a
 * BuyElderViewModel obtained through the viewModels() delegate. Each override returns either a
 * fixed resource id or the one calculator the page holds, so the inherited code decides when they
 * are read.
 */
package com.evtanix.component.wt.transaction.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionElderPage
import com.evtanix.plat.android.R

@HXPageEntryPoint
class BuyElderPage : Hilt_BuyElderPage() {

    /**
     * Typed as BuyElderViewModel, so the page gets BuyViewModel's buy direction and price rules
     * with the elder holding view model injected.
     */
    override val viewModel: BuyElderViewModel by viewModels()

    private val amountCalculator: TradeAmountCalculator = BuyAmountCalculator(null, null)

    override val pageIndex: Int get() {
        return R.string.hx_wt_transaction_buy
    }

    override val tipBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_buy_button_bg
    }

    override val layoutResId: Int get() {
        return R.drawable.hxui_step_input_view_buy_bg
    }

    override val titleColor: Int get() {
        return R.string.hx_wt_transaction_et_stock_price_hint_buy
    }

    override val loadingState: Int get() {
        return R.string.hx_wt_transaction_et_stock_num_hint_buy
    }

    /**
     * Returns the calculator created with the page instead of building a new one per call, so
     * every caller shares the same instance and its state.
     */
    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return amountCalculator
    }

    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_buy
    }

    override val errorColor: Int get() {
        return R.drawable.hxui_icon_step_input_view_plus_buy_bg
    }

    override val defaultTabIndex: Int get() {
        return R.drawable.hxui_icon_step_input_view_minus_buy_bg
    }

    override val inputType: Int get() {
        return R.drawable.hxui_stock_name_view_buy_bg
    }

    override val orderTypeBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_order_type_buy_button_bg
    }

}
