/*
 * Buy variant of the Elder flash order page. It gives its generated base class the buy-side page
 * id, strings, drawables and a buy amount calculator, and it reads its view model through a lazy
 * delegate.
 */
package com.evtanix.component.wt.transaction.flashorder.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R

/**
 * Declared open, unlike TransactionBuyPage, so it can be subclassed.
 */
@HXPageEntryPoint
open class TransactionBuyElderPage : Hilt_TransactionBuyElderPage() {

    /**
     * One calculator is created per page and returned by every getTradeAmountCalculator call. Both
     * of its constructor arguments are null.
     */
    private val amountCalculator: TradeAmountCalculator = BuyAmountCalculator(null, null)
    /**
     * Same page id, 2682, as TransactionBuyPage.
     */
    override fun getTradePageId(): Int = 2682
    override fun getSubmitBackgroundRes(): Int = R.drawable.hx_wt_transaction_flash_order_btn_buy_bg
    override fun getTradeAmountCalculator(): TradeAmountCalculator = amountCalculator
    override fun getLimitQuantityTextRes(): Int = R.string.hx_wt_transaction_stock_num_could_buy
    /**
     * The getter reads viewModelLazy12, so the view model is created on first access and not when
     * the page is constructed.
     */
    override val viewModel: TransactionBuyViewModel get() {
        return viewModelLazy12.value
    }

    override fun getPriceHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_price_hint_buy
    }

    override fun getQuantityHintRes(): Int {
        return R.string.hx_wt_transaction_et_stock_num_hint_buy
    }

    override fun getSubmitTextRes(): Int {
        return R.string.hx_wt_transaction_buy
    }

    override fun getMinusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_buy_bg
    }

    override fun getPlusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_buy_bg
    }

    override fun getStepInputBackgroundRes(): Int {
        return com.evtanix.plat.android.R.drawable.hxui_step_input_view_buy_bg
    }

    private val viewModelLazy12: Lazy<TransactionBuyViewModel> = viewModels<TransactionBuyViewModel>()
}
