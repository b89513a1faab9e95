/*
 * Buy page for ordinary flash orders. It gives its generated base class the buy-side page id, text
 * and drawable resources and a buy amount calculator. It mirrors TransactionBuyElderPage but
 * overrides differently named hooks and uses another submit background.
 */
package com.evtanix.component.wt.transaction.flashorder.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R

@HXPageEntryPoint
class TransactionBuyPage : Hilt_TransactionBuyPage() {

    /**
     * A single calculator is kept for the page's lifetime and returned on each
     * tradeAmountCalculator call.
     */
    private val amountCalculator: TradeAmountCalculator = BuyAmountCalculator(null, null)
    override fun tradePageId(): Int = 2682
    /**
     * Uses the plain buy button background instead of the flash-order one used by the Elder page.
     */
    override fun submitButtonBackgroundRes(): Int = R.drawable.hx_wt_transaction_btn_buy_bg
    override fun tradeAmountCalculator(): TradeAmountCalculator = amountCalculator
    override fun availableQuantityLabelRes(): Int = R.string.hx_wt_transaction_stock_num_could_buy

    /**
     * Each access reads the lazy delegate below, so the view model is resolved once, on first use.
     */
    override val viewModel: TransactionBuyViewModel get() {
        return viewModelLazy.value
    }

    override fun priceHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_price_hint_buy
    }

    override fun quantityHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_num_hint_buy
    }

    override fun submitTextRes(): Int {
        return R.string.hx_wt_transaction_buy
    }

    override fun minusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_buy_bg
    }

    override fun plusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_buy_bg
    }

    override fun stepInputBackgroundRes(): Int {
        return com.evtanix.plat.android.R.drawable.hxui_step_input_view_buy_bg
    }

    private val viewModelLazy: Lazy<TransactionBuyViewModel> = viewModels<TransactionBuyViewModel>()
}
