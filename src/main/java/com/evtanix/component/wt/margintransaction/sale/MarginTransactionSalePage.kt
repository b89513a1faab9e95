package com.evtanix.component.wt.margintransaction.sale

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class MarginTransactionSalePage: Hilt_MarginTransactionSalePage() {

    /**
     * The delegate is built from this during construction of an open class, so the leaking-this
     * warning is suppressed.
     */
    @Suppress("LeakingThis")
    private val viewModelDelegate =
        viewModels<MarginFlashOrderTransactionSaleViewModel>()

    override val viewModel5: MarginFlashOrderTransactionSaleViewModel
        get() = viewModelDelegate.value

    /**
     * Both viewModel and viewModel5 resolve to the one instance held by viewModelDelegate.
     */
    override val viewModel: HXBladeViewModel
        get() = viewModel5

    override val titleRes
        get() = R.string.hx_wt_margin_transaction_stock_num_could_sell

    override val confirmTextRes
        get() = R.string.hx_wt_margin_transaction_sale

    override val quantityHintRes
        get() = R.string.hx_wt_margin_flash_order_et_stock_num_sale_hint

    override val priceHintRes
        get() = R.string.hx_wt_margin_flash_order_et_stock_price_sale_hint

    override val minusRes
        get() = R.drawable.hx_wt_margin_flash_order_sale_stock_price_minus_bg

    override val stepBackgroundRes
        get() = R.drawable.hx_wt_margin_flash_order_sale_stock_price_background

    override val plusRes
        get() = R.drawable.hx_wt_margin_flash_order_sale_stock_price_plus_bg

    override val tradeDirection
        get() = HXUITradeTypeButton.TRADE_DIRECTION.SALE

    override val defaultTextColorRes
        get() = R.string.hx_wt_margin_transaction_sale_btn_confirm

    override val transactionStyleRes
        get() = R.string.hx_wt_margin_transaction_sale_btn_continue
}
