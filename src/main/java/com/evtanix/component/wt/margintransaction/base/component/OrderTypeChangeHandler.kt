/*
 * Applies the selected order type to the order page controls. A limit order shows the price input
 * and hides the price type label, and a market order does the reverse. Each of the two sets button
 * text from a string resource. A null or any other order type leaves the page unchanged.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.view.View
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

private class OrderTypeChangeHandler(
    private val model: BaseMarginTransactionViewModel,
    private val view: HXUITextView,
    private val page: MarginBaseTransactionPage,
) : (BaseTransactionOrderTypeViewModel.OrderType?) -> Unit {

    override fun invoke(type: BaseTransactionOrderTypeViewModel.OrderType?) {
        when (type) {
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> {
                val tradeType = model.tradeType.value
                if (tradeType == HXUITradeTypeButton.TRADE_TYPE.RONG && !model.isBuy()) {
                    // 融资卖出时显示不可用背景并禁止点击
                    view.setBackgroundResource(R.drawable.hx_wt_margin_trade_type_sell_btn_unable_bg)
                    view.isEnabled = false
                }
                view.text = view.context.getString(R.string.hx_wt_margin_transaction_order_limit_vertical)
                page.priceInputView.setVisibility(View.VISIBLE)
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so
                // swapping between the price input and the price type label does not shift the
                // surrounding controls.
                page.tvPriceType.setVisibility(View.INVISIBLE)
            }

            BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET -> {
                page.btnOrderType.text = view.context.getString(R.string.hx_wt_margin_transaction_order_market_vertical)
                // Mirrors the limit branch: the price input is hidden while its space is kept, and
                // the price type label is shown in its place.
                page.priceInputView.setVisibility(View.INVISIBLE)
                page.tvPriceType.setVisibility(View.VISIBLE)
            }

            else -> {}
        }
    }
}
