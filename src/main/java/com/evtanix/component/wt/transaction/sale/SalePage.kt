package com.evtanix.component.wt.transaction.sale

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R
import kotlin.Lazy

/**
 * Sell-side trading page. Each resource getter below returns a sell-variant string or drawable id,
 * regardless of what its name suggests.
 */
@HXPageEntryPoint
open class SalePage : Hilt_SalePage() {

    /**
     * Created lazily on the first read of value, which happens through getPageViewModel.
     */
    private val saleViewModelLazy: Lazy<SaleViewModel> = viewModels()

    /**
     * One calculator per page, built with both arguments null. getAmountCalculator returns this
     * same instance on every call.
     */
    private val amountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)

    override fun getPageIndex(): Int {
        return R.string.hx_wt_transaction_sale
    }

    override fun getLoadingState(): Int {
        return R.string.hx_wt_transaction_et_stock_num_hint_sale
    }

    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_sell
    }

    override fun getErrorColor(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_sell_bg
    }

    override fun getInputType(): Int {
        return R.drawable.hxui_stock_name_view_sell_bg
    }

    override fun getTitleColor(): Int {
        return R.string.hx_wt_transaction_et_stock_price_hint_sale
    }

    override fun getLayoutResId(): Int {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override fun getDefaultTabIndex(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    override fun getButtonBackground(): Int {
        return R.drawable.hx_wt_transaction_sell_button_bg
    }

    override fun getOrderType(): Int {
        return R.drawable.hx_wt_transaction_order_type_sell_button_bg
    }

    override fun getPageViewModel(): SaleViewModel {
        return saleViewModelLazy.value
    }

    /**
     * getViewModel and getQueryViewModel both resolve to the same SaleViewModel instance.
     */
    override val viewModel: HXBladeViewModel get() {
        return getPageViewModel()
    }

    override fun getQueryViewModel(): HXBladeQueryViewModel {
        return getPageViewModel()
    }

    override fun getAmountCalculator(): TradeAmountCalculator {
        return amountCalculator
    }
}
