/*
 * Configures the standard buy trading page by returning buy-specific string and drawable resource
 * ids and a buy amount calculator to the inherited page framework, with a BuyViewModel obtained
 * through the viewModels() delegate. The class is open, so subclasses can replace any of these
 * values.
 */
package com.evtanix.component.wt.transaction.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.common.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionPage
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class BuyPage : Hilt_BuyPage() {

    override val viewModel: BuyViewModel by viewModels()

    /**
     * Created once with both arguments null and returned by the amountCalculator getter, so every
     * read gives back this same instance.
     */
    private val buyAmountCalculator: TradeAmountCalculator = BuyAmountCalculator(null, null)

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

    override val amountCalculator: TradeAmountCalculator get() {
        return buyAmountCalculator
    }

    /**
     * Returns a string resource id rather than a computed number of digits.
     */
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
