/*
 * Configures the sale variant of the margin flash-order transaction dialog. The view model comes
 * from a viewModels delegate, and the resource hooks answer with sell-specific title, button,
 * hint, stepper drawables, layout, theme color and trade direction.
 */
package com.evtanix.component.wt.margintransaction.sale

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class MarginTransactionSalePage: Hilt_MarginTransactionSalePage() {

    /**
     * The suppression covers handing this page to the delegate while it is still being
     * constructed.
     */
    @Suppress("LeakingThis")
    private val viewModelDelegate =
        viewModels<MarginFlashOrderTransactionSaleViewModel>()

    val viewModel5: MarginFlashOrderTransactionSaleViewModel
        get() = viewModelDelegate.value

    /**
     * Reads through viewModel5, so both properties resolve from the same delegate.
     */
    override val viewModel: MarginFlashOrderTransactionSaleViewModel
        get() = viewModel5

    override fun getTitleRes() =
        R.string.hx_wt_margin_transaction_stock_num_could_sell

    override fun getConfirmTextRes() =
        R.string.hx_wt_margin_transaction_sale

    override fun getQuantityHintRes() =
        R.string.hx_wt_margin_flash_order_et_stock_num_sale_hint

    override fun getPriceHintRes() =
        R.string.hx_wt_margin_flash_order_et_stock_price_sale_hint

    override fun getMinusRes() =
        R.drawable.hx_wt_margin_flash_order_sale_stock_price_minus_bg

    override fun getStepBackgroundRes() =
        R.drawable.hx_wt_margin_flash_order_sale_stock_price_background

    override fun getPlusRes() =
        R.drawable.hx_wt_margin_flash_order_sale_stock_price_plus_bg

    /**
     * SALE here pairs with the SELL direction fixed in MarginFlashOrderTransactionSaleViewModel.
     */
    override fun getTradeDirection() =
        HXUITradeTypeButton.TRADE_DIRECTION.SALE

    val defaultTextColorRes
        get() = R.string.hx_wt_margin_transaction_sale_btn_confirm

    val transactionStyleRes
        get() = R.string.hx_wt_margin_transaction_sale_btn_continue

    override fun getLayoutRes() =
        R.layout.hx_wt_margin_flash_order_transaction_dialog

    override fun getThemeColorRes() =
        R.color.hxui_common_color_transform_blue
}
