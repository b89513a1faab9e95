/*
 * Extension helpers for bond matching-deal trading turn a control-struct response into
 * BondTransactionInfo, turn that into the stock types other components take, and turn rows of a
 * query model into withdrawal entries. Before submit, an order is checked, and the result counts
 * as valid only when its tip text is empty. Numbers and buy/sell text are also formatted here for
 * display.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.CheckResult
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.WithdrawalItem
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import java.math.BigDecimal

internal fun StuffCtrlStruct.toBondTransactionInfo(): BondTransactionInfo {
    return BondTransactionInfo(
        code = getCtrlContent(2102) ?: "",
        name = getCtrlContent(2103) ?: "",
        price = getCtrlContent(2127).toBigDecimalOrNull() ?: "-1.0".toBigDecimal(),
        numAvaliable = getCtrlContent(36614).toBigDecimalOrNull()?.toInt() ?: 0,
        unit = getCtrlContent(35539) ?: "",
        numStep = getCtrlContent(35540).toIntOrNull() ?: 1000,
        minApplyNum = getCtrlContent(35541).toBigDecimalOrNull()?.toInt() ?: 0,
        priceStep = getCtrlContent(35542).toBigDecimalOrNull() ?: "0.001".toBigDecimal(),
        profit = getCtrlContent(35543) ?: "",
        settlementMethod = getCtrlContent(35544) ?:"",
    )
}

internal fun BondTransactionInfo.toStockInfo(): StockInfo {
    return StockInfo(stockCode = this.code, market = market)
}

/**
 * 获取方向
 */
internal fun WithdrawalItem.WithdrawalInfo.getDirectionText(): String {
    // Any type containing 买 counts as buy; everything else, an empty type included, is treated as
    // sell. getTradeEventName uses the same test.
    return if (type.contains("买")) {
        "买入"
    } else {
        "卖出"
    }
}

/**
 * 转换查询数据，便于使用
 *
 */
internal fun HXQueryModel.toWithdrawalInfo(row: Int): WithdrawalItem.WithdrawalInfo {

    val code = getCellValue("2102", row, "symbol")
    val name = getCellValue("2103", row, "symbol_name")
    val tradeMarket = getCellValue("2167", row, "exchange_id")
    val time = getCellValue("2140", row, "insert_date")
    val priceOrder = getCellValue("2127", row, "price")
    val priceDeal = getCellValue("2129", row, "avg_price")
    val amountOrder = getCellValue("2126", row, "quantity_left")
    val amountDeal = getCellValue("2128", row, "quantity_traded")
    val type = getCellValue("2109", row, "action")
    val status = getCellValue("2105", row, "status")
    val withdrawalId = getCellValue("2135", row, "order_no")
    // An empty phase value becomes "0". It is stored in phaseTrade, while the 2200 value goes to
    // category.
    val phaseTrade = getCellValue("4001", row).takeIf {
        it.isNotEmpty()
    } ?: "0"
    val category = getCellValue("2200", row)
    // realRow records the row index this entry was read from.
    return WithdrawalItem.WithdrawalInfo(
        code = code,
        name = name,
        tradeMarket = tradeMarket,
        time = time,
        priceOrder = priceOrder,
        priceDeal = priceDeal,
        amountOrder = amountOrder,
        amountDeal = amountDeal,
        type = type,
        status = status,
        withdrawalId = withdrawalId,
        phaseTrade = phaseTrade,
        category = category,
        realRow = row
    )
}

internal fun CheckResult.isValid(): Boolean {
    return this.tip.isEmpty()
}

/**
 * 检查是否合法
 */
internal fun BondTransactionInfo.validateOrder(isBuy: Boolean = true): CheckResult {
    return when {
        // Price is checked before quantity, so when both are zero or negative only the price tip
        // comes back; an empty CheckResult means the order passes.
        this.price <= BigDecimal.ZERO -> CheckResult(
                tip = "价格不能为0，请确认后重新输入"
        )
        this.num <= BigDecimal.ZERO -> CheckResult(
                tip = "数量不能为0，请确认后重新输入"
        )
        else -> CheckResult()
    }
}

internal fun BondTransactionInfo.toEQBasicStockInfo(): EQBasicStockInfo {
    return EQBasicStockInfo(name, code, market)
}

/**
 * Int 大于等于0显示该字段，小于0显示"--"
 */
internal fun Int.toDisplayString(): String {
    // For example, 0 gives "0" and -1 gives "--".
    return if (this >= 0) {
        this.toString()
    } else {
        "--"
    }
}

internal fun WithdrawalItem.WithdrawalInfo.getTradeEventName(): String {
    return if (this.type.contains("买")) {//为买入
        "jiaoyi_zq_ppcj_mairu"
    } else {//卖出
        "jiaoyi_zq_ppcj_maichu"
    }
}
