/*
 * Turns a gateway reply of order records into one page of display-ready OrderInfo rows with a
 * fixed column header, then resumes the waiting coroutine. Entries decoded by OrderInfoParser are
 * first filtered by query type. Each remaining record then has its prices and quantities formatted
 * and its action, status and exchange turned into labels. The page also carries a position string
 * for requesting the next page, and failures pass the parsed result's code and message into a
 * custom error.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfoHead
import com.evtanix.component.wt.margintransaction.feature.extension.customError
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import com.evtanix.component.wt.margintransaction.rpc.util.StockOrderInfoHelper
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import stock.tag.StockEnum
import kotlin.coroutines.resume

/**
 * positionString is the cursor the caller sent; it is reused only when the reply holds no records.
 */
internal class OrderInfoQueryCallback(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
    private val queryType: QueryListType,
    private val positionString: String?
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList(method = OrderInfoParser)

        val resultModel = if (result.isSuccess) {
            val dataList = result.data
            // If result.data is null, the whole chain yields null, and success carries null data
            // instead of an empty page.
            val dataModel = dataList?.filter {
                //过滤担保品转出、担保品转入，只有查担保品相关才需要过滤
                if (queryType == QueryListType.QueryType_DbphzWithDrawal) {
                    // For this query type, these two actions are the ones kept rather than
                    // dropped, so the page shows only collateral transfer-out and transfer-in
                    // records.
                    it.action == StockEnum.ActionType.ActionType_RZRQ_DBPZC
                            || it.action == StockEnum.ActionType.ActionType_RZRQ_DBPZR
                } else {
                    // Every other query type keeps all entries unchanged.
                    true
                }
            }?.map { stockOrder ->
                OrderInfo(
                    symbol = stockOrder.symbol,
                    symbolName = stockOrder.symbolName,
                    insertDate = stockOrder.insertDate,
                    insertTime = stockOrder.insertTime,
                    price = PriceFormatHelper.formatPrice(stockOrder.price),
                    avgPrice = PriceFormatHelper.formatPrice(stockOrder.avgPrice),
                    quantity = QuantityFormatHelper.formatQuantity(stockOrder.quantity),
                    quantityTraded = QuantityFormatHelper.formatQuantity(stockOrder.quantityTraded),
                    quantityLeft = QuantityFormatHelper.formatQuantity(stockOrder.quantityLeft),
                    actionName = Constants.getActionTypeLabel(stockOrder.action),
                    tradeName = stockOrder.tradeName,
                    statusName = if (stockOrder.status.isNullOrBlank()) {
                        // When the record's status text is null or blank, a label is looked up
                        // from its orderStatus code; otherwise the server's text is shown as is.
                        Constants.getOrderStatusLabel(stockOrder.orderStatus)
                    } else {
                        stockOrder.status
                    },
                    orderNo = stockOrder.orderNo,
                    stockHolder = stockOrder.stockHolder,
                    exchangeId = StockMarketConverter.toTradeMarketType(stockOrder.exchangeId),
                    isTradedToday = false,
                    isFinished = StockOrderInfoHelper.isFinishedOrder(stockOrder),
                    isCancelable = StockOrderInfoHelper.isActiveOrder(stockOrder)
                )
            }?.let {
                // The 14 header labels are positional, and "时间" and "委托" each appear twice, so
                // their order must follow OrderInfoHead's parameters. The cursor comes from the
                // last unfiltered record, so it advances even past records the collateral filter
                // dropped. The elvis binds to the else branch only. For example, a reply with
                // three records takes the third record's positionString, while an empty reply with
                // a null caller cursor gives "".
                PageModelWithHead(
                    data = it,
                    head = OrderInfoHead(
                        "代码", "名称", "时间", "时间", "委托", "成交价", "委托",
                        "成交量", "剩余量", "业务", "状态", "订单编号", "股东账号", "交易市场"
                    ),
                    positionString = if (dataList.isNotEmpty()) dataList[dataList.size - 1].positionString else positionString
                        ?: ""
                )
            }
            // Success data may be a page with zero rows when the filter removes every entry, or
            // null when the reply had no list.
            Result.success(data = dataModel)
        } else {
            // Unlike MultipleStockHqCallback, the code and message come from the parsed result
            // rather than the raw reply.
            Result.customError(customCode = result.code, customMessage = result.message)
        }
        // Resumes once per reply.
        continuation.resume(resultModel)
    }
}
