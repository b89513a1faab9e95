/*
 * Elder-mode counterpart of the sell flash order page, returning the same resources, SELL action
 * type, order-type labels and function id 3182 as FlashOrderSellPage. Its FlashOrderSellViewModel
 * doubles as the query ViewModel. Nothing is shared between the two pages, so a change to any of
 * these values in one page does not reach the other.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionPage
import com.evtanix.plat.android.R

@HXPageEntryPoint
class FlashOrderSellPageElder : Hilt_FlashOrderSellPageElder() {

    /**
     * Obtained via viewModels(); getQueryViewModel hands this same instance to the base page.
     */
    override val viewModel: FlashOrderSellViewModel by viewModels()

    override fun getAvailableAmountLabelRes(): Int {
        return R.string.hx_wt_hkstockconnect_can_sale_amount
    }

    override fun getStepInputBackgroundRes(): Int {
        return R.drawable.hxui_step_input_view_sell_bg
    }

    override fun getActionType(): BaseTransactionPage.ActionType {
        return BaseTransactionPage.ActionType.SELL
    }

    override fun getOrderTypes(): List<String> {
        // Literal labels, duplicated from FlashOrderSellPage rather than shared with it.
        return listOf("增强限价盘", "竞价限价盘", "零股限价盘")
    }

    override fun getConfirmButtonBackgroundRes(): Int {
        return R.drawable.hx_wt_hkstockconnect_flash_order_btn_sell_bg
    }

    override fun getMinusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_sell_bg
    }

    override fun getConfirmButtonTextRes(): Int {
        return R.string.hx_wt_hkstockconnect_sale
    }

    override fun getPriceHintRes(): Int {
        return R.string.hx_wt_hkstockconnect_et_stock_price_hint_sell
    }

    override fun getPlusIconRes(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_sell_bg
    }

    override fun getAmountLabelRes(): Int {
        return R.string.hx_wt_hkstockconnect_sale_amount
    }

    override fun getQueryViewModel(): HXBladeQueryViewModel {
        return viewModel
    }

    /**
     * Fixed id, identical to the one in FlashOrderSellPage.
     */
    override fun getFunctionId(): Int {
        return 3182
    }

}
