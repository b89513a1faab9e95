/*
 * Helpers that turn gateway replies and protobuf enums into the app's own types. toPageResult
 * parses a multi-row gateway reply into a Result holding converted records plus a header value. It
 * maps the empty-data code to an empty success and other failures to parse or request errors. The
 * market-type functions convert between TradeMarketType and StockEnum.MarketType in both
 * directions. The describe functions return the Chinese display label for an action type or an
 * order status.
 */
package com.evtanix.component.wt.etf.extension

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.lib.connection.reply.GateWayReply

import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * method converts one record's ByteString into R, and head builds the H value stored beside the
 * records. head is only called on the two success paths, never when an error is returned.
 */
fun <R,H> GateWayReply.toPageResult(
    method: ByteString.() -> R,
    head:()->H
): Result<PageModelWithHead<R,H>> {
    // Success needs both code 0 and a non-empty payload. Code 0 with empty bytes skips the 201
    // check and ends up as requestError(0, messageValue).
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val data = ArrayList<R>()
            // Records are converted in reply order, so three records give a three-item list. An
            // exception from method other than InvalidProtocolBufferException is not caught here
            // and reaches the caller.
            StockStandard.MultiReply.parseFrom(serializeBytes).recordList.forEach {
                data.add(method.invoke(it))
            }
            // head() runs only after every record is converted, so a parse failure never invokes
            // it.
            val pageData = PageModelWithHead(data,head())
            Result.success(data = pageData)
        } catch (e: InvalidProtocolBufferException) {
            Result.parseError()
        }
    } else if (codeValue == ERROR.NO_MULLIST_DATA.code){
        val pageData = PageModelWithHead(emptyList<R>(),head())
        Result.success(data = pageData)
    }else {
        // Any other code is passed on as-is with the gateway's own message.
        Result.requestError(codeValue, messageValue)
    }
}

/**
 * Maps each listed value to the constant of the same name. Any value not listed maps to
 * MarketType_Undefine.
 */
fun TradeMarketType.toStockMarketType() = when (this) {
    TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
    TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
    TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
    TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
    TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
    TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
    TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
    TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
    TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
    TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
    else -> StockEnum.MarketType.MarketType_Undefine
}

/**
 * This is the inverse of toStockMarketType, so listed values round-trip unchanged, e.g. SHA
 * becomes MarketType_SHA and then SHA again. Any other constant maps to UNDEFINE.
 */
fun StockEnum.MarketType.toTradeMarketType() = when (this) {
    StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
    StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
    StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
    StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
    StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
    StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
    StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
    StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
    StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
    StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
    else -> TradeMarketType.UNDEFINE
}


/**
 * Returns the Chinese display label for each listed action type. Unlisted types return an empty
 * string rather than throwing, so callers get a blank label.
 */
fun StockEnum.ActionType.describeActionType() = when (this) {
    StockEnum.ActionType.ActionType_BUY -> "买入"
    StockEnum.ActionType.ActionType_SELL -> "卖出"
    StockEnum.ActionType.ActionType_SUBSCRIBE -> "ETF网上现金认购"
    StockEnum.ActionType.ActionType_PURCHASE -> "申购"
    StockEnum.ActionType.ActionType_REDEMPTION -> "赎回"
    StockEnum.ActionType.ActionType_DIVIDEND -> "派息"
    StockEnum.ActionType.ActionType_ACCOUNT_TO_BANK -> "转账-证券转银行"
    StockEnum.ActionType.ActionType_BANK_TO_ACCOUNT -> "转账-银行转证券"
    StockEnum.ActionType.ActionType_QUERY_BANK_MONEY -> "转账-查询银行余额"
    StockEnum.ActionType.ActionType_RZRQ_DBPMR -> "担保品买入"
    StockEnum.ActionType.ActionType_RZRQ_DBPMC -> "担保品卖出"
    StockEnum.ActionType.ActionType_RZRQ_RZMR -> "融资买入"
    StockEnum.ActionType.ActionType_RZRQ_RQMC -> "融券卖出"
    StockEnum.ActionType.ActionType_RZRQ_MQHK -> "卖券还款"
    StockEnum.ActionType.ActionType_RZRQ_MQHQ -> "买券还券"
    StockEnum.ActionType.ActionType_RZRQ_ZJHK -> "直接还款"
    StockEnum.ActionType.ActionType_RZRQ_ZJHQ -> "直接还券"
    StockEnum.ActionType.ActionType_RZRQ_DBPZR -> "担保品划转-转入"
    StockEnum.ActionType.ActionType_RZRQ_DBPZC -> "担保品划转-转出"
    StockEnum.ActionType.ActionType_SPINOFF -> "分拆"
    StockEnum.ActionType.ActionType_MERGER -> "合并"
    StockEnum.ActionType.ActionType_TRANSFER -> "转换"
    StockEnum.ActionType.ActionType_ETF_OCS_SUBSCRIBE -> "ETF网下跨市股票认购"
    StockEnum.ActionType.ActionType_ETF_CROSSBORDER_PURCHASE -> "ETF网上跨境申购"
    StockEnum.ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION -> "ETF网上跨境赎回"
    StockEnum.ActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> "ETF网上跨市申购"
    StockEnum.ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION -> "ETF网上跨市赎回"
    StockEnum.ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> "ETF网下现金认购"
    StockEnum.ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> "ETF网下股票认购"
    StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY -> "可转债转股"
    StockEnum.ActionType.ActionType_CB_SELL_BACK -> "可转债回售申报"
    StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL -> "可转债回售撤销"
    StockEnum.ActionType.ActionType_NDRR_BUY -> "国债逆回购买入"
    StockEnum.ActionType.ActionType_TRANSFER_PUBLIC_ISSUE -> "股转公开发行"
    StockEnum.ActionType.ActionType_BOND_REPO_STAKE -> "债券回购质押券入库"
    StockEnum.ActionType.ActionType_BOND_REPO_UNSTAKE -> "债券回购质押券出库"
    StockEnum.ActionType.ActionType_BOND_REPO_SELL -> "债券回购融券回购"
    StockEnum.ActionType.ActionType_BOND_REPO_BUY -> "债券回购融资回购"
    StockEnum.ActionType.ActionType_ACCEPT_OFFER -> "预受要约"
    StockEnum.ActionType.ActionType_CANCEL_OFFER -> "解除要约"
    else -> ""
}


/**
 * Returns the Chinese display label for each listed order status. Any other value gives an empty
 * string, so an unmapped status shows up blank rather than failing.
 */
fun StockEnum.OrderStatusType.describeOrderStatusType() = when (this) {
    StockEnum.OrderStatusType.OrderStatusType_INIT -> "未报"
    StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> "正报"
    StockEnum.OrderStatusType.OrderStatusType_READY -> "已报(未成交)"
    StockEnum.OrderStatusType.OrderStatusType_INVALID -> "废单"
    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> "部分成交"
    StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> "全部成交"
    StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> "部撤"
    StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> "全部撤单"
    StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> "内部撤单"
    StockEnum.OrderStatusType.OrderStatusType_Unknown -> "未知"
    StockEnum.OrderStatusType.OrderStatusType_NotTouched -> "尚未触发"
    StockEnum.OrderStatusType.OrderStatusType_Touched -> "已触发"
    StockEnum.OrderStatusType.OrderStatusType_WAIT -> "待报"
    StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> "已报待撤"
    StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> "部成待撤"
    StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> "待冲正"
    StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> "已冲正"
    StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> "待确认"
    StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> "已确认"
    else -> ""
}
