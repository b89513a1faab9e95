/*
 * Builds the table models for the margin-trading query screens. It defines one list of column
 * titles per screen, and one cell builder per record type that turns the record at (rowIndex,
 * columnIndex) into a Cell. Each cell holds formatted strings in "cellData1" and "cellData2", and
 * may also carry a text colour and an icon. createQueryModel wraps a Result list in an
 * HXQueryModel whose creator calls cellForQueryType for every cell. cellForQueryType picks a
 * builder from the runtime type of the list's first element and, for CompactInfo and OrderInfo,
 * from the QueryListType. Several titles and builders change layout on
 * Utils.instance.isPropertyFlagO, so a header list and its builder must agree on column positions
 * under the same flag value.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.emptyQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source.Constants
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.actionColor
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.actionIcon

import stock.rzrq.StockRzrq.CompactInfo
import stock.rzrq.StockRzrq.QueryDeferCompactOrderRsp
import stock.rzrq.StockRzrq.QueryGuaranteeSecurityRsp
import stock.rzrq.StockRzrq.QueryMarginSecurityRsp
import stock.rzrq.StockRzrq.QueryModifyCreditQuotaRsp
import stock.rzrq.StockRzrq.QueryShortSecurityRsp
import stock.standard.StockStandard.OrderInfo
import stock.standard.StockStandard.QueryDeliveryOrderRsp
import stock.standard.StockStandard.QueryFundFlowRsp
import stock.standard.StockStandard.TradeReportInfo

/**
 * Five titles. The header lists in this file are passed to createQueryModel, whose createHeaders
 * hands them back unchanged. The builders below fill cells by column position, so reordering a
 * list without changing its builder puts titles over the wrong data.
 */
val entrustHeaders = listOf("名称/代码", "开仓/了结日期", "已还金额/数量", "已还利息", "盈亏/状态")
/**
 * Four titles. It differs from entrustHeaders by having no interest column.
 */
val expiredHeaders = listOf("名称/代码", "开仓/截止日期", "成交金额/数量", "盈亏/状态")
/**
 * Same five-column shape as entrustHeaders, but the third title lists quantity before amount.
 */
val repaidQuantityHeaders = listOf("名称/代码", "开仓/了结日期", "已还数量/金额", "已还利息", "盈亏/状态")
/**
 * Four titles. The third column pairs debt quantity with amount.
 */
val shortDebtHeaders = listOf("名称/代码", "开仓/截止日期", "负债数量/金额", "盈亏/状态")
// 合约Headers
val debtContractHeaders = listOf(
    "名称/代码", "开仓日/到期日", "未还金额/利息", "已还金额/利息",
    "合约数量/金额", "负债总额", "合约编号"
)
/**
 * Five titles for order and trade lists. tradeReportCell, orderInfoCell and sloOrderCell fill
 * cells for indices 0–3 or 0–4.
 */
val tradeHeaders = listOf("名称/时间", "委托/成交价", "委托/成交量", "业务/状态", "备注")
/**
 * Four titles. Each title covers the primary and secondary text of one cell.
 */
val fundFlowHeaders = listOf("名称/时间", "成交价", "成交量", "业务/成交额")
/**
 * Four single-value titles.
 */
val dealHeaders = listOf("日期", "操作", "发生金额", "证券名称")
/**
 * Ten titles, one for each column 0–9 that deliveryOrderCell fills, in the same order: date/time,
 * business name, price, quantity/amount, clearing amount, four fee columns and order number.
 */
val deliveryOrderHeaders = listOf(
    "成交日期/时间", "业务名称", "成交价格", "成交数量/金额", "清算金额",
    "过户费", "印花税", "结算费", "佣金", "订单编号"
)
// 展期合约Headers
val deferCompactHeaders = if (Utils.instance.isPropertyFlagO) {
    // Thirteen titles, matching columns 0–12 of the flagged branch in deferCompactOrderCell.
    listOf(
        "证券名称/代码", "申请日期", "负债日期", "归还截止日",
        "申请状态", "展期天数", "展期次数", "负债类别", "成交金额",
        "未偿还合约金额", "未偿还合约利息", "合约编号", "备注"
    )
} else {
    // Fourteen titles, matching columns 0–13 of the unflagged branch in deferCompactOrderCell.
    listOf(
        "证券名称/代码", "申请日期", "归还截止日", "开仓日期",
        "展期审批状态", "已展期次数", "负债类别", "负债总额",
        "未偿还合约金额", "未偿还合约数量", "未偿还手续费", "未偿还合约利息",
        "合约编号", "备注"
    )
}
/**
 * Read once at initialization, like deferCompactHeaders. guaranteeSecurityCell checks the flag
 * again on every cell.
 */
val guaranteeSecurityHeaders = if (Utils.instance.isPropertyFlagO) {
    // Flagged layout: name and code in separate columns 0 and 1, ratio in column 2, market label
    // in column 3.
    listOf("证券名称", "证券代码", "折扣比率", "市场名称")
} else {
    // Unflagged layout: name with code stacked in column 0, then discount ratio, float ratio and
    // asset price.
    listOf("证券名称", "折扣比率", "浮动比率", "市值价")
}
// 融资标的Headers
val marginSecurityHeaders =
    if (Utils.instance.isPropertyFlagO) {
        // Code comes before name here, matching marginSecurityCell's flagged branch, where column
        // 0 holds the symbol.
        listOf("证券代码", "证券名称", "融资保证金比例", "融资状态")
    } else {
        // Name and code share column 0 in marginSecurityCell. The float ratio moves to the last
        // column.
        listOf("证券名称", "融资保证金比例", "融资状态", "融资浮动比率")
    }
// 融券标的Headers
val shortSecurityHeaders =
    if (Utils.instance.isPropertyFlagO) {
        // Columns 0–2 are the same in both layouts. Only column 3 changes, and shortSecurityCell
        // fills it from useRate as a percentage.
        listOf("证券代码", "证券名称", "可融数量", "使用费率")
    } else {
        // In the unflagged layout, column 3 is filled from sloRatio with the price formatter.
        listOf("证券代码", "证券名称", "可融数量", "融券保证金比例")
    }
// 负债合约Headers
val contractSummaryHeaders = listOf(
    "名称/代码", "开仓日/到期日", "未还金额/利息", "已还金额/利息",
    "合约数量/金额", "负债总额", "合约编号"
)
// 融资融券额度Headers
val creditQuotaHeaders = listOf("申请总额度", "审批总额度", "状态", "有效日期", "备注")
/**
 * Eight titles, matching columns 0–7 of sloSummaryCell.
 */
val sloContractHeaders = listOf(
    "名称/代码", "融券盈亏", "开仓日/到期日", "未还数量/利息",
    "已还数量/利息", "合约数量", "合约金额", "合约编号"
)

/**
 * Builds one cell from a TradeReportInfo. The list element must be a TradeReportInfo or null,
 * otherwise the cast throws. The colour is applied before the column switch, so every column of a
 * row shares it. The icon goes only on column 0. Indices outside 0–3 get a cell with only the
 * colour.
 */
fun <T> tradeReportCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    // getOrNull returns null for an out-of-range rowIndex, so the cell stays blank instead of
    // throwing. A list whose elements are of another type fails the cast with ClassCastException.
    val model = repList.getOrNull(rowIndex) as TradeReportInfo?
    model?.let {
        // actionColor returns a nullable value. When it is null, neither colour key is set and the
        // Cell keeps its own default.
        val cellTextColor = it.action.actionColor()
        cellTextColor?.let {
            cell.setInt("cellTextColor", cellTextColor)
            cell.setInt("cellTextColor2", cellTextColor)
        }
        // Column 0 stacks symbol name over trade time. Column 3 stacks trade name over the
        // formatted trade amount. Columns 1 and 2 fill only the primary slot.
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", it.symbolName)
                cell.setString("cellData2", it.tradeTime)
                it.action.actionIcon()?.let { icon ->
                    cell.setInt("cellImage", icon)
                }
            }
            1 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(it.price))
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(it.quantity))
            }
            3 -> {
                cell.setString("cellData1", it.tradeName)
                cell.setString("cellData2", PriceFormatHelper.formatPrice(it.tradeAmount))
            }
        }
    }
    return cell
}


/**
 * Builds a seven-column cell (0–6) from a CompactInfo. cellForQueryType uses it for the
 * FinUnRepaid_MQHK and FinUnRepaid_DirectRepayment query types. A null or out-of-range record
 * yields a blank Cell.
 */
fun <T> compactSummaryCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.repaidEndDate)
            }
            2 -> {
                // Unpaid balance over unpaid interest. Both money values go through
                // PriceFormatHelper.
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactBalance))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.currentCompactInterest))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.repaidBalance))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.repaidInterest))
            }
            4 -> {
                // Opening quantity goes through QuantityFormatHelper and opening balance through
                // PriceFormatHelper. Swapping the helpers would change how each number is
                // formatted.
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.beginCompactAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.beginCompactBalance))
            }
            5 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.totalDebt))
            }
            6 -> {
                cell.setString("cellData1", model.compactNo)
            }
        }
    }
    return cell
}

/**
 * Builds a guarantee-security cell. The flag is read on every call, so the layout follows its
 * current value. Both branches fill columns 0–3.
 */
fun <T> guaranteeSecurityCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryGuaranteeSecurityRsp?
    model?.let {
        // Flagged layout spreads name, symbol, discount ratio and market label over four
        // single-value columns.
        if (Utils.instance.isPropertyFlagO) {
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbolName)
                }
                1 -> {
                    cell.setString("cellData1", model.symbol)
                }
                2 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.discountRatio))
                }
                3 -> {
                    // exchangeId is shown as the label returned by Constants.getMarketTypeLabel,
                    // not as the raw id.
                    cell.setString("cellData1", Constants.getMarketTypeLabel(model.exchangeId))
                }
            }
        } else {
            // Unflagged layout stacks name over symbol in column 0 and formats all three ratios
            // and prices with PriceFormatHelper.
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbolName)
                    cell.setString("cellData2", model.symbol)
                }
                1 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.discountRatio))
                }
                2 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.floatRatio))
                }
                3 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.assetPrice))
                }
            }

        }
    }
    return cell
}

/**
 * Builds a deferral-contract cell from a QueryDeferCompactOrderRsp. The flagged branch fills
 * columns 0–12 and the unflagged branch fills 0–13, in the order of the matching
 * deferCompactHeaders list.
 */
fun <T> deferCompactOrderCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryDeferCompactOrderRsp?
    model?.let {
        if (Utils.instance.isPropertyFlagO) {
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbolName)
                    cell.setString("cellData2", model.symbol)
                }
                1 -> {
                    cell.setString("cellData1", model.insertDate)
                }
                2 -> {
                    cell.setString("cellData1", model.compactDate)
                }
                3 -> {
                    cell.setString("cellData1", model.repaidEndDate)
                }
                4 -> {
                    cell.setString("cellData1", model.statusInfo)
                }
                5 -> {
                    // Day and count fields are shown with toString, without a formatter, so 30
                    // becomes "30".
                    cell.setString("cellData1", model.deferDays.toString())
                }
                6 -> {
                    cell.setString("cellData1", model.extensionTimes.toString())
                }
                7 -> {
                    // compactType is shown through Constants.getCompactTypeLabel. The unflagged
                    // branch does the same in column 6.
                    cell.setString("cellData1", Constants.getCompactTypeLabel(model.compactType))
                }
                8 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.tradeBalance))
                }
                9 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactBalance))
                }
                10 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactInterest))
                }
                11 -> {
                    cell.setString("cellData1", model.compactNo)
                }
                12 -> {
                    cell.setString("cellData1", model.notes)
                }
            }
        } else {
            // Unflagged order: apply date, repay deadline, then open date (tradeDate). It also
            // adds total debt, outstanding quantity and fee columns that the flagged branch lacks.
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbolName)
                    cell.setString("cellData2", model.symbol)
                }
                1 -> {
                    cell.setString("cellData1", model.insertDate)
                }
                2 -> {
                    cell.setString("cellData1", model.repaidEndDate)
                }
                3 -> {
                    cell.setString("cellData1", model.tradeDate)
                }
                4 -> {
                    cell.setString("cellData1", model.statusInfo)
                }
                5 -> {
                    cell.setString("cellData1", model.extensionTimes.toString())
                }
                6 -> {
                    cell.setString("cellData1", Constants.getCompactTypeLabel(model.compactType))
                }
                7 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.totalDebt))
                }
                8 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactBalance))
                }
                9 -> {
                    cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.currentCompactAmount))
                }
                10 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactFare))
                }
                11 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactInterest))
                }
                12 -> {
                    cell.setString("cellData1", model.compactNo)
                }
                13 -> {
                    cell.setString("cellData1", model.notes)
                }
            }
        }
    }
    return cell
}

/**
 * Builds a delivery-order cell over columns 0–9. Only column 0 (date over time) and column 3
 * (quantity over amount) fill both text slots.
 */
fun <T> deliveryOrderCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryDeliveryOrderRsp?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.tradeTime)
            }
            1 -> {
                cell.setString("cellData1", model.businessName)
            }
            2 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.price))
            }
            3 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.quantity))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.tradeAmount))
            }
            4 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.occurrenceAmount))
            }
            5 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.transferFees))
            }
            6 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.stampTax))
            }
            7 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.settlementFees))
            }
            8 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.commission))
            }
            9 -> {
                cell.setString("cellData1", model.orderNo)
            }
        }
    }
    return cell
}

/**
 * Same as compactSummaryCell except column 4. That column shows traded quantity and balance
 * instead of opening quantity and balance. cellForQueryType chooses this for
 * QueryType_FinCompact_HOLDING.
 */
fun <T> compactTradeCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.repaidEndDate)
            }
            2 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.currentCompactBalance))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.currentCompactInterest))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.repaidBalance))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.repaidInterest))
            }
            4 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.tradeAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.tradeBalance))
            }
            5 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.totalDebt))
            }
            6 -> {
                cell.setString("cellData1", model.compactNo)
            }
        }
    }
    return cell
}

/**
 * Builds a five-column repaid-financing cell. Column 1 pairs trade date with clear date. Column 2
 * puts repaid balance first and quantity second. Column 4 shows financing profit over contract
 * status. It is chosen for QueryType_FinRepaid.
 */
fun <T> finProfitCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.clearDate)
            }
            2 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.repaidBalance))
                cell.setString("cellData2", QuantityFormatHelper.formatQuantity(model.repaidAmount))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.repaidInterest))
            }
            4 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.finProfit))
                cell.setString("cellData2", model.compactStatus)
            }
        }
    }
    return cell
}

/**
 * Builds a fund-flow cell with four columns: date over time, trade name, occurrence amount
 * formatted as a price, and symbol name.
 */
fun <T> fundFlowCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryFundFlowRsp?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.tradeTime)
            }
            1 -> {
                cell.setString("cellData1", model.tradeName)
            }
            2 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.occurrenceAmount))
            }
            3 -> {
                cell.setString("cellData1", model.symbolName)
            }
        }
    }
    return cell
}

/**
 * Builds a margin-security cell. The flag is read per call. The flagged branch places symbol and
 * name in separate columns. The unflagged branch stacks them in column 0 and moves the float ratio
 * to column 3.
 */
fun <T> marginSecurityCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryMarginSecurityRsp?
    model?.let {
        if (Utils.instance.isPropertyFlagO) {
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbol)
                }
                1 -> {
                    cell.setString("cellData1", model.symbolName)
                }
                2 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.finRatio))
                }
                3 -> {
                    // finStatus is shown as received, with no label lookup.
                    cell.setString("cellData1", model.finStatus)
                }
            }
        } else {
            when (columnIndex) {
                0 -> {
                    cell.setString("cellData1", model.symbolName)
                    cell.setString("cellData2", model.symbol)
                }
                1 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.finRatio))
                }
                2 -> {
                    cell.setString("cellData1", model.finStatus)
                }
                3 -> {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.finFloatRatio))
                }
            }

        }
    }
    return cell
}

/**
 * Builds an order cell from an OrderInfo. The action colour is set for both text slots on every
 * column, and the action icon goes on column 0 only. This is the fallback builder for OrderInfo
 * lists whose query type is not TodayOrder or TodayTrade.
 */
fun <T> orderInfoCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as OrderInfo?
    model?.let {
        val cellTextColor = it.action.actionColor()
        cellTextColor?.let {
            cell.setInt("cellTextColor", cellTextColor)
            cell.setInt("cellTextColor2", cellTextColor)
        }
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                // Date and time are joined with one space: insertDate "D" and insertTime "T" give
                // "D T".
                cell.setString("cellData2", "${model.insertDate} ${model.insertTime}")
                it.action.actionIcon()?.let { icon ->
                    cell.setInt("cellImage", icon)
                }
            }
            1 -> {
                // Order price over average fill price, both through PriceFormatHelper.
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.price))
                cell.setString(
                    "cellData2", PriceFormatHelper.formatPrice(
                        model.avgPrice
                    )
                )
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.quantity))
                cell.setString("cellData2", QuantityFormatHelper.formatQuantity(model.quantityTraded))
            }
            3 -> {
                // The action code becomes a label through Constants, so the raw action value is
                // never shown.
                cell.setString("cellData1", Constants.getActionTypeLabel(model.action))
                // The server's status text wins when present. Only a null, empty or
                // whitespace-only status falls back to the label for the orderStatus code.
                cell.setString(
                    "cellData2",
                    if (it.status.isNullOrBlank()) Constants.getOrderStatusLabel(model.orderStatus) else model.status
                )
            }
            4 -> {
                cell.setString("cellData1", model.note)
            }
        }
    }
    return cell
}

/**
 * Builds a credit-quota cell over columns 0–4. Both quota totals go through QuantityFormatHelper
 * rather than PriceFormatHelper. The status code is shown through
 * Constants.getCreditQuotaStatusLabel.
 */
fun <T> creditQuotaCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryModifyCreditQuotaRsp?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.totalApplyQuota))
            }
            1 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.totalApproveQuota))
            }
            2 -> {
                cell.setString("cellData1", Constants.getCreditQuotaStatusLabel(model.quotaStatus))
            }
            3 -> {
                cell.setString("cellData1", model.validDate)
            }
            4 -> {
                cell.setString("cellData1", model.notes)
            }
        }
    }
    return cell
}

/**
 * Builds a short-security cell. Columns 0–2 do not depend on the flag. Column 3 reads the flag per
 * call.
 */
fun <T> shortSecurityCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as QueryShortSecurityRsp?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.symbolName)
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.quantityAvailable))
            }
            3 -> {
                if (Utils.instance.isPropertyFlagO) {
                    // formatPercent is applied only to useRate. The unflagged path formats
                    // sloRatio as a price instead.
                    cell.setString("cellData1", PriceFormatHelper.formatPercent(model.useRate))
                } else {
                    cell.setString("cellData1", PriceFormatHelper.formatPrice(model.sloRatio))
                }
            }
        }
    }
    return cell
}

/**
 * Builds a repaid short-selling cell. It mirrors finProfitCell, but column 2 lists quantity before
 * balance and column 4 shows sloProfit. It is chosen for QueryType_SloRepaid.
 */
fun <T> sloProfitCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.clearDate)
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.repaidAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.repaidBalance))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.repaidInterest))
            }
            4 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.sloProfit))
                cell.setString("cellData2", model.compactStatus)
            }
        }
    }
    return cell
}

/**
 * Builds a four-column outstanding short-selling cell: name/code, trade date/repay deadline,
 * outstanding quantity/balance, and short-selling profit/status. It is chosen for
 * QueryType_SloUnRepaid.
 */
fun <T> sloCurrentCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.repaidEndDate)
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.currentCompactAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.currentCompactBalance))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.sloProfit))
                cell.setString("cellData2", model.compactStatus)
            }
        }
    }
    return cell
}

/**
 * Builds the eight-column short-selling contract summary, with profit in column 1 ahead of the
 * dates. It is chosen for QueryType_SloUnRepaid_MQHQ.
 */
fun <T> sloSummaryCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.sloProfit))
            }
            2 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.repaidEndDate)
            }
            3 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.currentCompactAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.currentCompactInterest))
            }
            4 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.repaidAmount))
                cell.setString("cellData2", PriceFormatHelper.formatPrice(model.repaidInterest))
            }
            5 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.beginCompactAmount))
            }
            6 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.tradeBalance))
            }
            7 -> {
                cell.setString("cellData1", model.compactNo)
            }
        }
    }
    return cell
}

/**
 * Same as orderInfoCell except that column 0's second line holds only insertDate, without the
 * time. cellForQueryType chooses it for TodayOrder and TodayTrade.
 */
fun <T> sloOrderCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as OrderInfo?
    model?.let {
        val cellTextColor = it.action.actionColor()
        if (cellTextColor != null) {
            cell.setInt("cellTextColor", cellTextColor)
            cell.setInt("cellTextColor2", cellTextColor)
        }
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.insertDate)
                it.action.actionIcon()?.let { icon ->
                    cell.setInt("cellImage", icon)
                }
            }
            1 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.price))
                cell.setString(
                    "cellData2", PriceFormatHelper.formatPrice(
                        model.avgPrice
                    )
                )
            }
            2 -> {
                cell.setString("cellData1", QuantityFormatHelper.formatQuantity(model.quantity))
                cell.setString("cellData2", QuantityFormatHelper.formatQuantity(model.quantityTraded))
            }
            3 -> {
                cell.setString("cellData1", Constants.getActionTypeLabel(model.action))
                cell.setString(
                    "cellData2",
                    if (it.status.isNullOrBlank()) Constants.getOrderStatusLabel(model.orderStatus) else model.status
                )
            }
            4 -> {
                cell.setString("cellData1", model.note)
            }
        }
    }
    return cell
}

/**
 * On failure it returns emptyQueryModel with only the headers, and queryType, positionString and
 * rowFunction are ignored. On success it builds a model whose cells are created on demand from
 * result4Rsp.data.
 */
fun <T> createQueryModel(
    result4Rsp: Result<List<T>>,
    headers: List<String>,
    queryType: QueryListType? = null,
    positionString: String? = null, rowFunction: ((Int, T?) -> Row)? = null
): HXQueryModel = if (result4Rsp.isSuccess) {
    HXQueryModel.create(object : HXQueryModelCreator {
        // Captured once when the creator is built. Null data gives 0 rows, so a successful result
        // with no list still produces an empty table.
        var rowCount = result4Rsp.data?.size ?: 0
        // The row and header arguments are not used. Every call passes the whole list to
        // cellForQueryType, which repeats the first-element type check for each cell.
        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell = cellForQueryType(result4Rsp.data, rowIndex, columnIndex, queryType)


        override fun createHeaders(): List<String> = headers

        override fun createRows(): MutableList<Row> =
            mutableListOf<Row>().apply {
                // Builds exactly rowCount rows. When rowFunction is absent, each row is a plain
                // Row(). When present, it receives the index and the element at that index.
                for (i in 0 until rowCount) {
                    // The elvis applies only when rowFunction is null, because rowFunction itself
                    // returns a non-null Row.
                    val row = rowFunction?.let { rowFunction(i, result4Rsp.data?.getOrNull(i)) } ?: Row()
                    add(row)
                }
            }

    }).apply {
        // positionString becomes the model title and may be null.
        this.title = positionString
    }
} else {
    HXQueryModel.emptyQueryModel(header = headers)
}

/**
 * Receiver form of [createQueryModel] for callbacks that hold the parsed list result.
 */
@JvmName("createQueryModelFromResult")
fun <T> Result<List<T>>.createQueryModel(
    headers: List<String>,
    queryType: QueryListType? = null,
    positionString: String? = null, rowFunction: ((Int, T?) -> Row)? = null
): HXQueryModel = createQueryModel(this, headers, queryType, positionString, rowFunction)

// Chooses the cell builder from the type of the first element and the query type
fun <T> cellForQueryType(
    rspList: List<T>?,
    rowIndex: Int,
    columnIndex: Int,
    queryType: QueryListType? = null
): Cell {
    // A null or empty list returns a blank Cell before any type check, so no builder ever sees an
    // empty list.
    val cell = if (rspList == null || rspList.isEmpty()) {
        Cell()
    } else {
        // Only the first element decides the builder. Every other element is cast to that type
        // inside the builder, so a list must hold a single record type.
        val firstData = rspList.getOrNull(0)
        when {
            firstData is CompactInfo -> {
                // A null queryType, or any type not listed, falls through to finCompactCell.
                when (queryType) {
                    QueryListType.QueryType_FinCompact_HOLDING -> {
                        compactTradeCell(rspList, rowIndex, columnIndex)
                    }
                    QueryListType.QueryType_FinRepaid -> {
                        finProfitCell(rspList, rowIndex, columnIndex)
                    }
                    QueryListType.QueryType_FinUnRepaid_MQHK,
                    QueryListType.QueryType_FinUnRepaid_DirectRepayment -> {
                        compactSummaryCell(rspList, rowIndex, columnIndex)
                    }
                    QueryListType.QueryType_SloUnRepaid_MQHQ -> {
                        sloSummaryCell(rspList, rowIndex, columnIndex)
                    }
                    QueryListType.QueryType_SloUnRepaid -> {
                        sloCurrentCell(rspList, rowIndex, columnIndex)
                    }
                    QueryListType.QueryType_SloRepaid -> {
                        sloProfitCell(rspList, rowIndex, columnIndex)
                    }
                    else -> {
                        finCompactCell(rspList, rowIndex, columnIndex)
                    }
                }
            }
            firstData is OrderInfo -> {
                // Every OrderInfo list outside the two today query types, including a null
                // queryType, uses orderInfoCell.
                when (queryType) {
                    QueryListType.QueryType_TodayOrder,
                    QueryListType.QueryType_TodayTrade -> {
                        sloOrderCell(rspList, rowIndex, columnIndex)
                    }
                    else -> {
                        orderInfoCell(rspList, rowIndex, columnIndex)
                    }
                }
            }
            firstData is TradeReportInfo -> {
                tradeReportCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryFundFlowRsp -> {
                fundFlowCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryDeliveryOrderRsp -> {
                deliveryOrderCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryDeferCompactOrderRsp -> {
                deferCompactOrderCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryGuaranteeSecurityRsp -> {
                guaranteeSecurityCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryMarginSecurityRsp -> {
                marginSecurityCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryShortSecurityRsp -> {
                shortSecurityCell(rspList, rowIndex, columnIndex)
            }
            firstData is QueryModifyCreditQuotaRsp -> {
                creditQuotaCell(rspList, rowIndex, columnIndex)
            }
            else -> {
                // Element types not listed here produce a blank cell for every position.
                Cell()
            }
        }

    }
    return cell
}

/**
 * Fallback builder for CompactInfo when the query type matches no specific case. It fills four
 * columns: name/code, trade date/repay deadline, traded balance over quantity, and financing
 * profit over status.
 */
fun <T> finCompactCell(
    repList: List<T>,
    rowIndex: Int,
    columnIndex: Int
): Cell {
    val cell = Cell()
    val model = repList.getOrNull(rowIndex) as CompactInfo?
    model?.let {
        when (columnIndex) {
            0 -> {
                cell.setString("cellData1", model.symbolName)
                cell.setString("cellData2", model.symbol)
            }
            1 -> {
                cell.setString("cellData1", model.tradeDate)
                cell.setString("cellData2", model.repaidEndDate)
            }
            2 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.tradeBalance))
                cell.setString("cellData2", QuantityFormatHelper.formatQuantity(model.tradeAmount))
            }
            3 -> {
                cell.setString("cellData1", PriceFormatHelper.formatPrice(model.finProfit))
                cell.setString("cellData2", model.compactStatus)
            }
        }
    }
    return cell
}
