/*
 * Margin buy page that plugs the flash-order buy view model and BUY-side resources into the base
 * page's hooks. Each hook returns one fixed resource ID: the title, the price and quantity hints,
 * the plus, minus and step backgrounds, the layout and the theme color.
 */
package com.evtanix.component.wt.margintransaction.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.plat.android.R

/**
 * 融资买入页面
 */
@HXPageEntryPoint
open class MarginTransactionBuyPage : Hilt_MarginTransactionBuyPage() {

    /**
     * Typed as the flash-order buy view model, so stock changes on this page also refresh the debt
     * number.
     */
    override val viewModel : MarginFlashOrderTransactionBuyViewModel by viewModels()

    /**
     * Kept as BUY to match the view model's TransactionDirection.BUY.
     */
    override fun getTradeDirection(): HXUITradeTypeButton.TRADE_DIRECTION {
        return HXUITradeTypeButton.TRADE_DIRECTION.BUY
    }

    override fun getTitleRes(): Int {
        return R.string.hx_wt_margin_transaction_stock_num_could_buy
    }

    override fun getPlusRes(): Int {
        return R.drawable.hx_wt_margin_flash_order_buy_stock_price_plus_bg
    }

    override fun getMinusRes(): Int {
        return R.drawable.hx_wt_margin_flash_order_buy_stock_price_minus_bg
    }

    override fun getConfirmTextRes(): Int {
        return R.string.hx_wt_margin_transaction_buy
    }

    fun getTransactionStyleRes(): Int {
        return R.string.hx_wt_margin_transaction_buy_btn_continue
    }

    fun getDefaultTextColorRes(): Int {
        return R.string.hx_wt_margin_transaction_buy_btn_confirm
    }

    override fun getPriceHintRes(): Int {
        return R.string.hx_wt_margin_flash_order_et_stock_price_buy_hint
    }

    override fun getQuantityHintRes(): Int {
        return R.string.hx_wt_margin_flash_order_et_stock_num_buy_hint
    }

    override fun getStepBackgroundRes(): Int {
        return R.drawable.hx_wt_margin_flash_order_buy_stock_price_background
    }

    /**
     * Uses the regular flash-order dialog layout; the elder page supplies its own binding instead.
     */
    override fun getLayoutRes(): Int {
        return R.layout.hx_wt_margin_flash_order_transaction_dialog
    }

    /**
     * Red is the theme color for the buy side here.
     */
    override fun getThemeColorRes(): Int {
        return R.color.hxui_common_color_transform_red
    }
}
