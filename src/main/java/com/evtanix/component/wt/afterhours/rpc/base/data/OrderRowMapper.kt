/*
 * Turns an order query result into one-click cancel rows. Each row gets a WithDrawlInfo under the
 * key "stock_info", built from the order at the given index of a successful result.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.afterhours.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.component.wt.afterhours.rpc.base.component.util.StockOrderInfoHelper
import stock.standard.StockStandard.OrderInfo
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.MarketType

internal class OrderRowMapper(
        private val result: AfterHourResult<List<OrderInfo>>
) : (Int, OrderInfo) -> Row {
    /**
     * Reads the order from the result's Success payload at index and does not use info; for a
     * non-Success result the returned Row is empty.
     */
    override fun invoke(index: Int, info: OrderInfo): Row {
        return Row().also { row ->
            (result as? AfterHourResult.Success)?.payload?.let { list ->
                // 下标越界时仍按默认值填充条目。
                val order = list.getOrNull(index)
                // A missing order gives ActionType_UNDEFINED, zero quantity and price, empty
                // strings and MarketType_Undefine, so every field still gets a value.
                val action = order?.action ?: ActionType.ActionType_UNDEFINED
                // Direction flag: 1 for buy actions, 0 for sell actions, -1 otherwise. For
                // example, ActionType_RZRQ_RZMR gives 1.
                val stockInfoText = action.let {
                    when {
                        StockOrderInfoHelper.isBuyAction(it) -> 1
                        StockOrderInfoHelper.isSellAction(it) -> 0
                        else -> -1
                    }
                }
                val resultText = getCancelOrderText(action)

                row["stock_info"] = WithDrawlInfo(
                        stockInfoText,
                        resultText,
                        order?.symbolName ?: "",
                        order?.symbol ?: "",
                        // 一键撤单条目显示剩余数量。
                        QuantityFormatHelper.formatQuantity(order?.quantityLeft ?: 0.0),
                        // 一键撤单价格，直接用委托价格。
                        PriceFormatHelper.formatPrice(order?.price ?: 0.0),
                        order?.orderNo ?: "",
                        order?.stockHolder ?: "",
                        getMarketCode(order?.exchangeId ?: MarketType.MarketType_Undefine),
                        // 可撤销（1）、已全部成交（0）、其他（-1）
                        when {
                            // Status example: ALL_TRADED is not pending, so it reaches the second
                            // check and gives 0; OrderStatusType_WAIT is in the invalid set and
                            // gives -1.
                            order == null -> -1
                            StockOrderInfoHelper.isPendingOrder(order) -> 1
                            StockOrderInfoHelper.isFullyTraded(order) -> 0
                            else -> -1
                        },
                        order?.insertTime ?: ""
                )
            }
        }
    }
}
