/*
 * Sell-side trading page that plugs in a sell amount calculator and its own view model, and
 * returns sell-styled drawable and string resource ids from its overridden members.
 */
package com.evtanix.component.wt.transaction.sale

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R

/**
 * 卖出页面
 */
@HXPageEntryPoint
open class SaleElderPage : Hilt_SaleElderPage() {

    /**
     * Obtained through the viewModels delegate and exposed both by getViewModel9 and by the
     * viewModel override, which calls it.
     */
    private val saleElderViewModel: SaleElderViewModel by viewModels()

    /**
     * Built once per page with both arguments null; createTradeAmountCalculator hands back this
     * same object on every call.
     */
    private val amountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)

    /** 卖出数量计算器 */
    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return amountCalculator
    }

    /**
     * Returns a drawable resource id. The Int members below also return drawable ids, except
     * loadingState, getDecimalDigits, titleColor and pageIndex, which return string ids.
     */
    override val defaultTabIndex: Int get() {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    override val tipBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_sell_button_bg
    }

    override val orderTypeBackgroundRes: Int get() {
        return R.drawable.hx_wt_transaction_order_type_sell_button_bg
    }

    fun getViewModel9(): SaleElderViewModel {
        return saleElderViewModel
    }

    override val loadingState: Int get() {
        return R.string.hx_wt_transaction_et_stock_num_hint_sale
    }

    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_sell
    }

    override val titleColor: Int get() {
        return R.string.hx_wt_transaction_et_stock_price_hint_sale
    }

    override val errorColor: Int get() {
        return R.drawable.hxui_icon_step_input_view_plus_sell_bg
    }

    override val layoutResId: Int get() {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override val inputType: Int get() {
        return R.drawable.hxui_stock_name_view_sell_bg
    }

    override val viewModel: SaleElderViewModel get() {
        return getViewModel9()
    }

    override val pageIndex: Int get() {
        return R.string.hx_wt_transaction_sale
    }
}
