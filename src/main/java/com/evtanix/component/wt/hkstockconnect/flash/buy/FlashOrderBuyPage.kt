/*
 * Sets up the shared transaction page for buying. Each override returns a fixed value that the
 * base page reads: a resource id, the action type or a list of labels. The view model comes from
 * the framework's viewModels delegate. The same instance is returned as both the page's view model
 * and its query view model, so both roles share one state.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionPage
import com.evtanix.plat.android.R

@HXPageEntryPoint
class FlashOrderBuyPage : Hilt_FlashOrderBuyPage() {
    override val viewModel: FlashOrderBuyViewModel by viewModels()

    /**
     * Returns the same id as FlashOrderBuyPageElder.
     */
    override val pageId: Int
        get() = 3181

    override fun getButtonBackgroundResource(): Int {
        return R.drawable.hx_wt_hkstockconnect_flash_order_btn_buy_bg
    }

    override fun getActionType(): BaseTransactionPage.ActionType {
        return BaseTransactionPage.ActionType.BUY
    }

    /**
     * Returns viewModel itself, not a separate query model, so queries and trading share one
     * object.
     */
    override fun getQueryViewModel(): HXBladeQueryViewModel = viewModel


    /**
     * The labels are literal strings, not resources, so they are not localised, and each call
     * builds a new list.
     */
    override fun getPriceLimitOptions(): List<String> {
        return listOf("增强限价盘", "竞价限价盘")
    }

    override fun getActionTextResource(): Int {
        return R.string.hx_wt_hkstockconnect_buy
    }

    override fun getAmountLabelResource(): Int {
        return R.string.hx_wt_hkstockconnect_buy_amount
    }

    override fun getCanBuyAmountLabel(): Int {
        return R.string.hx_wt_hkstockconnect_can_buy_amount
    }

    override fun getPriceHintResource(): Int {
        return R.string.hx_wt_hkstockconnect_et_stock_price_hint_buy
    }

    override fun getInputBackground(): Int {
        return R.drawable.hxui_step_input_view_buy_bg
    }

    override fun getPlusIconResource(): Int {
        return R.drawable.hxui_icon_step_input_view_plus_buy_bg
    }

    override fun getMinusIconResource(): Int {
        return R.drawable.hxui_icon_step_input_view_minus_buy_bg
    }
}
