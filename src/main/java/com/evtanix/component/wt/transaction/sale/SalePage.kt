/*
 * Supplies the sell-side settings for a trade page: each overridden property returns a fixed
 * string or drawable resource id from R, and the view model and amount calculator are
 * sale-specific instances. A single SaleViewModel, obtained lazily through viewModels(), backs
 * both viewModel and queryViewModel, so both reads return the same object.
 */
package com.evtanix.component.wt.transaction.sale

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R
import kotlin.Lazy

@HXPageEntryPoint
open class SalePage : Hilt_SalePage() {

    /**
     * The Lazy creates the view model on its first value read, so nothing is built until one of
     * the accessors below is called.
     */
    private val saleViewModelLazy: Lazy<SaleViewModel> = viewModels()

    /**
     * Built once per page with both arguments null and returned unchanged on every read of
     * amountCalculator.
     */
    private val saleAmountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)

    /**
     * These overrides return constant resource ids; none of them depends on page state.
     */
    override val pageIndex: Int get() {
        return R.string.hx_wt_transaction_sale
    }

    override val loadingState: Int get() {
        return R.string.hx_wt_transaction_et_stock_num_hint_sale
    }

    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_sell
    }

    override val errorColor: Int get() {
        return R.drawable.hxui_icon_step_input_view_plus_sell_bg
    }

    override val inputType: Int get() {
        return R.drawable.hxui_stock_name_view_sell_bg
    }

    override val titleColor: Int get() {
        return R.string.hx_wt_transaction_et_stock_price_hint_sale
    }

    override val layoutResId: Int get() {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override val defaultTabIndex: Int get() {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    override val tipBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_sell_button_bg
    }

    override val orderTypeBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_order_type_sell_button_bg
    }

    fun getSaleViewModel(): SaleViewModel {
        return saleViewModelLazy.value
    }

    /**
     * Returns the same instance as queryViewModel; this getter exposes it with the narrower
     * SaleViewModel type.
     */
    override val viewModel: SaleViewModel get() {
        return getSaleViewModel()
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return getSaleViewModel()
    }

    override val amountCalculator: TradeAmountCalculator get() {
        return saleAmountCalculator
    }
}
