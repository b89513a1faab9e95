/*
 * Sets up a page that hands its base class a SaleViewModel, a SaleAmountCalculator and sell-side
 * string and drawable resource IDs through overridden members. The view model is built lazily in
 * the page's own ViewModelStore when viewModel is first read. queryViewModel returns that same
 * instance, so both names reach one object. The calculator is created once per page and returned
 * on every call.
 */
package com.evtanix.component.wt.transaction.booking.sale

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.createViewModelLazy
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.plat.android.R

@HXPageEntryPoint
class SalePage : Hilt_SalePage() {

    /**
     * Resolves to the page itself. LazyThreadSafetyMode.NONE does no locking, so it should only be
     * read from one thread, such as the main thread.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * One calculator per page, built with two null arguments when the page is constructed and
     * never replaced afterwards.
     */
    private val amountCalculator: TradeAmountCalculator = SaleAmountCalculator(null, null)

    // Scoped to this page; uses the owner's default factory when it has one, else the page's own
    private val viewModelDelegate =
        createViewModelLazy(SaleViewModel::class, { owner.value.viewModelStore }) {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }

    /**
     * Reads go through the lazy delegate, so the SaleViewModel is not created until something
     * first asks for viewModel.
     */
    override val viewModel get() = viewModelDelegate.value

    override fun getTradeAmountCalculator(): TradeAmountCalculator {
        return amountCalculator
    }

    override val pageIndex = R.string.hx_wt_transaction_sale

    override val layoutResId: Int get() {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override val titleColor: Int
        get() = R.string.hx_wt_transaction_booking_et_stock_price_hint_sale

    override val inputType: Int get() {
        return R.drawable.hxui_stock_name_view_sell_bg
    }

    override val errorColor: Int
        get() = R.drawable.hxui_icon_step_input_view_plus_sell_bg

    override fun getOrderTypeButtonBg(): Int =
        R.drawable.hx_wt_transaction_order_type_sell_button_bg

    override val defaultTabIndex: Int get() {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    override fun getSubmitButtonBg(): Int {
        return R.drawable.hx_wt_transaction_sell_button_bg
    }

    override fun getDecimalDigits(): Int {
        return R.string.hx_wt_transaction_stock_num_could_sell
    }

    override val loadingState: Int get() {
        return R.string.hx_wt_transaction_booking_et_stock_num_hint_sale
    }

    /**
     * Returns the same object as viewModel, so query code and trade code work on one shared
     * instance instead of two separate view models.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }
}
