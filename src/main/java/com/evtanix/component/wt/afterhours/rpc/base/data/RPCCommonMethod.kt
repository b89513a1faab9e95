/*
 * Turns after-hours order and trade query results into table models for a query list, and converts
 * between market types and string market codes. getOrderHeaders and getTradeHeaders first ask a
 * custom header callback on AppLikeAfterHours.service, chosen by today or history and by
 * IFunction.isTradeEnabled(), and otherwise use built-in headers. buildQueryModel wraps a result
 * in an HXQueryModel whose cells are filled by buildCell. buildCell picks an order or trade layout
 * from the list's element type, then passes each filled cell to the matching service callback. The
 * same callbacks serve both jobs: with three nulls they supply headers, and with a cell, column
 * and record they can adjust a cell.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.afterhours.AppLikeAfterHours
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.afterhours.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.base.extension.createEmptyQueryModel
import com.evtanix.component.wt.afterhours.rpc.base.component.Constants
import com.evtanix.component.wt.afterhours.rpc.base.component.util.StockOrderInfoHelper
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import stock.tag.StockEnum

const val STOCK_INFO = "stock_info"

/**
 * Only one of the four branches runs, chosen by isToday and the trade-enabled state. If the
 * service or its callback is missing, or the callback returns null, control falls through to the
 * defaults. Example: isToday=false with trading enabled tries mgHistoryOrderHeadByCustom and
 * nothing else. These four callbacks are the ones buildCell later calls for each cell of the same
 * kind of query.
 */
fun getOrderHeaders(isToday: Boolean): List<String> {
    if (isToday && !IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.ptTodayOrderHeadByCustom?.invoke(null, null, null)
            ?.let { return@getOrderHeaders it }
    } else if (isToday && IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.mgTodayOrderHeadByCustom?.invoke(null, null, null)
            ?.let { return@getOrderHeaders it }
    } else if (!isToday && !IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.ptHistoryOrderHeadByCustom?.invoke(null, null, null)
            ?.let { return@getOrderHeaders it }
    } else if (!isToday && IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.mgHistoryOrderHeadByCustom?.invoke(null, null, null)
            ?.let { return@getOrderHeaders it }
    }
    // Default order headers have four columns. When isSupported() is true, the two-part labels are
    // split with a newline; otherwise they are joined with a slash.
    return if (IFunction.instance.isSupported()) {
        listOf("委托时间", "委托\n均价", "委托\n成交", "状态")
    } else {
        listOf("委托时间", "委托/均价", "委托/成交", "状态")
    }
}

/**
 * Uses the same four-way callback lookup as getOrderHeaders, but with the trade callbacks. A null
 * result from the chosen callback falls through to the default list.
 */
fun getTradeHeaders(isToday: Boolean): List<String> {
    if (isToday && !IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.ptTodayTradeHeadByCustom?.invoke(null, null, null)
            ?.let { return@getTradeHeaders it }
    } else if (isToday && IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.mgTodayTradeHeadByCustom?.invoke(null, null, null)
            ?.let { return@getTradeHeaders it }
    } else if (!isToday && !IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.ptHistoryTradeHeadByCustom?.invoke(null, null, null)
            ?.let { return@getTradeHeaders it }
    } else if (!isToday && IFunction.instance.isTradeEnabled()) {
        AppLikeAfterHours.service?.mgHistoryTradeHeadByCustom?.invoke(null, null, null)
            ?.let { return@getTradeHeaders it }
    }

    // The default trade headers have four columns, but buildCell also fills trade columns 4 to 6,
    // which these defaults do not include.
    return listOf("成交时间", "成交价", "成交量", "成交额")
}

/**
 * 处理查询列表结果
 */
fun <T> buildQueryModel(
    result4Rsp: AfterHourResult<List<T>>,
    headers: List<String>,
    queryType: QueryListType? = null,
    rowFunction: ((Int, T) -> Row)? = null
): HXQueryModel {
    // Only a Success result gets rows. Any other result yields an empty model that still carries
    // the given headers.
    return if (result4Rsp is AfterHourResult.Success) {
        result4Rsp.payload.let {
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return headers
                }

                // Creates one row per payload element, in order. Without rowFunction each row is a
                // blank Row, so cell content comes only from createCell.
                override fun createRows(): MutableList<Row> {
                    return mutableListOf<Row>().also { list ->
                        it.forEachIndexed { index, t ->
                            list.add(
                                rowFunction?.invoke(index, t) ?: Row()
                            )
                        }
                    }
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    // The row and header arguments are ignored. The cell is rebuilt from the whole
                    // payload list by row and column index, so the rows must keep the same order
                    // as the list.
                    return buildCell(it, rowIndex, columnIndex, queryType)
                }
            })
        }
    } else {
        HXQueryModel.createEmptyQueryModel(headers)
    }
}

/**
 * 设置cell 文本或者图片，用于[HXQueryModel.createQueryModel] 生成！
 */
fun <T> buildCell(
    repList: List<T>?,
    rowIndex: Int,
    columnIndex: Int,
    queryType: QueryListType? = null
): Cell {
    // A null or empty list, or an element type that is neither OrderInfo nor TradeReportInfo,
    // returns this blank cell without calling any service callback.
    val cell = Cell()
    if (!repList.isNullOrEmpty()) {
        // The layout is chosen from the first element only, and each row is then cast to that
        // type. A rowIndex past the end of the list leaves the cell blank, because getOrNull
        // returns null.
        if (repList[0] is StockStandard.OrderInfo) {
            // 指令
            repList.getOrNull(rowIndex)?.let { t ->
                val orderInfo = t as StockStandard.OrderInfo
                // Colour rule: orders for which isPendingOrder is true, and every order in the
                // history query, are coloured by direction (buy red, sell blue, otherwise text1).
                // All other orders use text3. Example: a buy order that is not pending gets text3
                // on today's list but red on the history list.
                val textColor = if (StockOrderInfoHelper.isPendingOrder(orderInfo) || (queryType == QueryListType.QueryType_HistoryOrder)) {
                    when {
                        StockOrderInfoHelper.isBuyAction(orderInfo.action) -> {
                            // 买入单
                            R.color.hxui_common_color_transform_red
                        }
                        StockOrderInfoHelper.isSellAction(orderInfo.action) -> {
                            // 卖出单
                            R.color.hxui_common_color_transform_blue
                        }
                        else -> {
                            R.color.hxui_common_color_text1
                        }
                    }
                } else {
                    R.color.hxui_common_color_text3
                }

                // Columns 0 to 3 match the four order headers. Any other columnIndex sets no data
                // but still reaches the callbacks below.
                when (columnIndex) {
                    0 -> {
                        val name: String = orderInfo.symbolName
                        cell.setString("cellData1", name)
                        // History rows show the date and time joined by a space, plus the plain
                        // buy or sell icon. Rows of other queries show only the time.
                        if (queryType == QueryListType.QueryType_HistoryOrder) {
                            cell.setString("cellData2", "${orderInfo.insertDate} ${orderInfo.insertTime}")
                            // 历史指令设置买卖方向图标
                            when {
                                StockOrderInfoHelper.isBuyAction(orderInfo.action) -> {
                                    // 买入
                                    cell.setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_buy)
                                }
                                StockOrderInfoHelper.isSellAction(orderInfo.action) -> {
                                    // 卖出
                                    cell.setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_sell)
                                }
                            }
                        } else {
                            cell.setString("cellData2", orderInfo.insertTime)
                            // Withdrawal lists get no direction icon.
                            if (queryType != QueryListType.QueryType_Withdrawal) {
                                // 不是可撤单时
                                when {
                                    // The disabled icon is used only when the status is none of
                                    // READY, PART_TRADED or INIT and AuthHelper.hasAuth() is
                                    // false. Either an open status or auth keeps the normal icon.
                                    // The sell branch below applies the same test.
                                    StockOrderInfoHelper.isBuyAction(orderInfo.action) -> {
                                        // 买入
                                        val buyImageDrawable = if (!(orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_READY ||
                                                orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_PART_TRADED ||
                                                orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INIT) &&
                                            !AuthHelper.hasAuth()
                                        ) R.drawable.hx_wt_after_hours_icon_opt_buy_disable else R.drawable.hx_wt_after_hours_icon_opt_buy

                                        cell.setInt("cellImage", buyImageDrawable)
                                    }
                                    StockOrderInfoHelper.isSellAction(orderInfo.action) -> {
                                        // 卖出
                                        val sellImageDrawable = if (!(orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_READY ||
                                                orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_PART_TRADED ||
                                                orderInfo.orderStatus == StockEnum.OrderStatusType.OrderStatusType_INIT) &&
                                            !AuthHelper.hasAuth()
                                        ) R.drawable.hx_wt_after_hours_icon_opt_sell_disable else R.drawable.hx_wt_after_hours_icon_opt_sell

                                        cell.setInt("cellImage", sellImageDrawable)
                                    }
                                }
                            }
                        }
                        // Both text lines of the name cell use the colour computed above. Columns
                        // 1 to 3 do the same.
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }

                    1 -> {
                        // Column 1 pairs the order price with the average price, both formatted by
                        // PriceFormatHelper. Column 2 pairs the ordered quantity with the traded
                        // quantity.
                        val price = PriceFormatHelper.formatPrice(orderInfo.price)
                        cell.setString("cellData1", price)
                        val tradePrice = PriceFormatHelper.formatPrice(orderInfo.avgPrice)
                        cell.setString("cellData2", tradePrice)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }

                    2 -> {
                        val quantity = QuantityFormatHelper.formatQuantity(orderInfo.quantity)
                        cell.setString("cellData1", quantity)
                        val tradeQuantity = QuantityFormatHelper.formatQuantity(orderInfo.quantityTraded)
                        cell.setString("cellData2", tradeQuantity)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }

                    3 -> {
                        val orderStatusName =
                            Constants.orderStatusName(orderInfo.orderStatus)
                        val statusBuilder = StringBuilder()
                        statusBuilder.append(orderStatusName)
                        // The status text is the status name, followed by the price-type name in
                        // brackets when the price type is not LIMIT and its name is not empty.
                        // Example: status name S with a non-limit type named P gives S[P]; a limit
                        // order gives just S.
                        if (orderInfo.priceType != StockEnum.PriceType.PriceType_LIMIT) {
                            val priceTypeName = Constants.priceTypeName(orderInfo.priceType)
                            if (priceTypeName.isNotEmpty()) {
                                statusBuilder.append("[").append(priceTypeName).append("]")
                            }
                        }
                        val status = statusBuilder.toString()
                        // Column 3 puts the action name on the first line and the status text on
                        // the second.
                        cell.setString(
                            "cellData1",
                            Constants.actionTypeName(orderInfo.action)
                        )
                        cell.setString("cellData2", status)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }
                }

                // The callback is chosen the same way as in the header lookup. HistoryOrder uses
                // the history callback; any other query type, including null and Withdrawal, uses
                // the today callback, each split by the trade-enabled state. It runs after the
                // defaults are written, and its return value is ignored.
                if (queryType == QueryListType.QueryType_HistoryOrder) {
                    if (IFunction.instance.isTradeEnabled()) {
                        AppLikeAfterHours.service?.mgHistoryOrderHeadByCustom
                            ?.invoke(cell, columnIndex, orderInfo)
                    } else {
                        AppLikeAfterHours.service?.ptHistoryOrderHeadByCustom
                            ?.invoke(cell, columnIndex, orderInfo)
                    }
                } else {
                    if (IFunction.instance.isTradeEnabled()) {
                        AppLikeAfterHours.service?.mgTodayOrderHeadByCustom
                            ?.invoke(cell, columnIndex, orderInfo)
                    } else {
                        AppLikeAfterHours.service?.ptTodayOrderHeadByCustom
                            ?.invoke(cell, columnIndex, orderInfo)
                    }
                }
            }
        } else if (repList[0] is StockStandard.TradeReportInfo) {
            // 获取成交记录
            repList.getOrNull(rowIndex)?.let { t ->
                val trade = t as StockStandard.TradeReportInfo
                // Trade rows are always coloured by direction, without the pending or history
                // check that orders have.
                val textColor = when {
                    StockOrderInfoHelper.isBuyAction(trade.action) -> {
                        // 买入单
                        R.color.hxui_common_color_transform_red
                    }
                    StockOrderInfoHelper.isSellAction(trade.action) -> {
                        // 卖出单
                        R.color.hxui_common_color_transform_blue
                    }
                    else -> R.color.hxui_common_color_text1
                }

                when (columnIndex) {
                    0 -> {
                        val name: String = trade.symbolName
                        cell.setString("cellData1", name)
                        // HistoryTrade rows show the date and time separated by a space; other
                        // trade queries show only the time. The direction icon is set for every
                        // buy or sell trade, whatever the query.
                        if (queryType == QueryListType.QueryType_HistoryTrade) {
                            cell.setString("cellData2", "${trade.tradeDate} ${trade.tradeTime}")
                        } else {
                            cell.setString("cellData2", trade.tradeTime)
                        }

                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                        when {
                            StockOrderInfoHelper.isBuyAction(trade.action) -> {
                                // 买入
                                cell.setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_buy)
                            }
                            StockOrderInfoHelper.isSellAction(trade.action) -> {
                                // 卖出
                                cell.setInt("cellImage", R.drawable.hx_wt_after_hours_icon_opt_sell)
                            }
                        }
                    }

                    // Columns 1, 2, 4, 5 and 6 fill only the first line and set only
                    // cellTextColor.
                    1 -> {
                        val price = PriceFormatHelper.formatPrice(trade.price)
                        cell.setString("cellData1", price)
                        cell.setInt("cellTextColor", textColor)
                    }

                    2 -> {
                        val quantity = QuantityFormatHelper.formatQuantity(trade.quantity)
                        cell.setString("cellData1", quantity)
                        cell.setInt("cellTextColor", textColor)
                    }

                    // Column 3 shows the trade name above the amount, which goes through the price
                    // formatter.
                    3 -> {
                        cell.setString("cellData1", trade.tradeName)
                        val amount = PriceFormatHelper.formatPrice(trade.tradeAmount)
                        cell.setString("cellData2", amount)
                        cell.setInt("cellTextColor", textColor)
                        cell.setInt("cellTextColor2", textColor)
                    }

                    4 -> {
                        // Commission, transfer fees and stamp tax in columns 4 to 6 all pass
                        // through QuantityFormatHelper.
                        val commission = QuantityFormatHelper.formatQuantity(trade.commission)
                        cell.setString("cellData1", commission)
                        cell.setInt("cellTextColor", textColor)
                    }

                    5 -> {
                        val transferFees = QuantityFormatHelper.formatQuantity(trade.transferFees)
                        cell.setString("cellData1", transferFees)
                        cell.setInt("cellTextColor", textColor)
                    }

                    6 -> {
                        val stampTax =
                            QuantityFormatHelper.formatQuantity(trade.stampTax)
                        cell.setString("cellData1", stampTax)
                        cell.setInt("cellTextColor", textColor)
                    }
                }

                // Uses the same callback selection as for orders, keyed on HistoryTrade. Every
                // other query type goes to the today callbacks.
                if (queryType == QueryListType.QueryType_HistoryTrade) {
                    if (IFunction.instance.isTradeEnabled()) {
                        AppLikeAfterHours.service?.mgHistoryTradeHeadByCustom
                            ?.invoke(cell, columnIndex, trade)
                    } else {
                        AppLikeAfterHours.service?.ptHistoryTradeHeadByCustom
                            ?.invoke(cell, columnIndex, trade)
                    }
                } else {
                    if (IFunction.instance.isTradeEnabled()) {
                        AppLikeAfterHours.service?.mgTodayTradeHeadByCustom
                            ?.invoke(cell, columnIndex, trade)
                    } else {
                        AppLikeAfterHours.service?.ptTodayTradeHeadByCustom
                            ?.invoke(cell, columnIndex, trade)
                    }
                }
            }
        }
    }
    // Every call returns a new Cell; nothing is cached between calls.
    return cell
}

/**
 * Only the six listed market types have codes, and any other type returns an empty string. Each
 * type maps to the first code that parseMarketType accepts for it, so
 * getMarketCode(parseMarketType("17")) is "17".
 */
fun getMarketCode(type: StockEnum.MarketType): String {
    var marketCode = ""
    when (type) {
        StockEnum.MarketType.MarketType_SHA -> {
            marketCode = "17"
        }
        StockEnum.MarketType.MarketType_SHB -> {
            marketCode = "18"
        }
        StockEnum.MarketType.MarketType_SZA -> {
            marketCode = "33"
        }
        StockEnum.MarketType.MarketType_SZB -> {
            marketCode = "34"
        }
        StockEnum.MarketType.MarketType_HGT -> {
            marketCode = "72"
        }
        StockEnum.MarketType.MarketType_SGT -> {
            marketCode = "152"
        }
        else -> {
            // do nothing
        }
    }
    return marketCode
}

fun parseMarketType(market: String): StockEnum.MarketType {
    // Several codes map to one type, so the conversion only works one way: "19" parses to
    // MarketType_SHA, and getMarketCode then returns "17". Unknown codes give MarketType_Undefine,
    // which getMarketCode has no code for.
    return when (market) {
        "17", "19", "20", "21", "22", "23" -> StockEnum.MarketType.MarketType_SHA
        "18" -> StockEnum.MarketType.MarketType_SHB
        "33", "35", "36", "37" -> StockEnum.MarketType.MarketType_SZA
        "34" -> StockEnum.MarketType.MarketType_SZB
        "72", "73" -> StockEnum.MarketType.MarketType_HGT
        "152", "153" -> StockEnum.MarketType.MarketType_SGT
        else -> StockEnum.MarketType.MarketType_Undefine
    }
}

/**
 * Picks one of three cancel labels, using the same buy and sell tests as the cell colouring.
 * Actions that are neither buy nor sell get the generic label.
 */
fun getCancelOrderText(action: StockEnum.ActionType): String {
    return when {
        StockOrderInfoHelper.isBuyAction(action) -> {
            "撤买入单"
        }
        StockOrderInfoHelper.isSellAction(action) -> {
            "撤卖出单"
        }
        else -> {
            "撤单"
        }
    }
}
