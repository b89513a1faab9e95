/*
 * Implements the buy-side booking page as a Hilt entry point that gets its BuyViewModel through
 * viewModels(). It fills the base page's hooks with buy-specific string and drawable resource IDs.
 * It also gives the base one BuyAmountCalculator and reports the same view model as its query view
 * model.
 */
package com.evtanix.component.wt.transaction.booking.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R

@HXPageEntryPoint
class BuyPage : Hilt_BuyPage() {

    /**
     * This is built once per page, so every getTradeAmountCalculator call returns the same
     * calculator instance.
     */
    private val amountCalculator: TradeAmountCalculator = BuyAmountCalculator(null, null)

    override val viewModel: BuyViewModel by viewModels()

    /**
     * This hook and the overrides below each return a fixed R.string or R.drawable ID, never a
     * computed value.
     */
    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_buy
    }

    override fun getSubmitButtonBg(): Int {
        return R.drawable.hx_wt_transaction_buy_button_bg
    }

    override fun getOrderTypeButtonBg(): Int {
        return R.drawable.hx_wt_transaction_order_type_buy_button_bg
    }

    override val defaultTabIndex: Int get() {
        return R.drawable.hxui_icon_step_input_view_minus_buy_bg
    }

    override val pageIndex: Int get() {
        return R.string.hx_wt_transaction_buy
    }

    override val titleColor: Int get() {
        return R.string.hx_wt_transaction_booking_et_stock_price_hint_buy
    }

    override val errorColor: Int get() {
        return R.drawable.hxui_icon_step_input_view_plus_buy_bg
    }

    override val loadingState: Int get() {
        return R.string.hx_wt_transaction_booking_et_stock_num_hint_buy
    }

    override val layoutResId: Int get() {
        return R.drawable.hxui_step_input_view_buy_bg
    }

    override val inputType: Int get() {
        return R.drawable.hxui_stock_name_view_buy_bg
    }

    /**
     * This returns the very same BuyViewModel, so query and trade logic share one state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun getTradeAmountCalculator(): TradeAmountCalculator {
        return amountCalculator
    }
}
