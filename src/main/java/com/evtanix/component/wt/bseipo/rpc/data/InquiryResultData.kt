/*
 * Wraps one inquiry result response as a table row: every field is read once when the object is
 * built and served unchanged by the AbsInquiryResultData getters. Only the trade amount and trade
 * price are formatted, and the exchange is turned into a display name; the rest are raw response
 * strings.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.component.wt.bseipo.util.RPCUtils
import com.evtanix.component.wt.bseipo.util.Utils
import stock.bse.StockBse

/**
 * The response stays public alongside the copied fields, so callers can still read fields this
 * class does not expose.
 */
class InquiryResultData(val response: StockBse.QueryIssueInquiryResultRsp) : AbsInquiryResultData() {

    private val tradeDate: String = response.tradeDate // 成交日期
    private val symbolName: String = response.symbolName // 证券名称
    private val symbol: String = response.symbol // 证券代码
    private val insertDate: String = response.insertDate // 委托日期
    /**
     * Unlike tradeAmount, the quantity string is copied as received, with no compact formatting.
     */
    private val quantity: String = response.quantity // 成交数量(股)
    private val tradeAmount: String = Utils.formatNumberCompact(response.tradeAmount) // 成交金额(元)
    private val tradePrice: String = Utils.formatPrice(response.tradePrice) // 成交价格(元/股)
    private val notes: String = response.notes //成交属性
    private val tradeTime: String = response.tradeTime // 成交时间
    private val tradeNo: String = response.tradeNo // 成交编号
    private val seqNo: String = response.seqNo // 委托序号
    private val withdrawCause: String = response.withdrawCause // 废单原因
    /**
     * Holds the market name looked up from the numeric exchange value rather than the raw id, and
     * exchangeId() returns this name.
     */
    private val exchangeId: String = RPCUtils.getExchangeName(response.exchangeIdValue) // 交易市场

    override fun insertDate(): String {
        return insertDate
    }

    override fun notes(): String {
        return notes
    }

    override fun quantity(): String {
        return quantity
    }

    override fun seqNo(): String {
        return seqNo
    }

    override fun symbol(): String {
        return symbol
    }

    override fun symbolName(): String {
        return symbolName
    }

    override fun tradeAmount(): String {
        return tradeAmount
    }

    override fun tradeDate(): String {
        return tradeDate
    }

    override fun exchangeId(): String {
        return exchangeId
    }

    override fun tradeNo(): String {
        return tradeNo
    }

    override fun tradePrice(): String {
        return tradePrice
    }

    override fun tradeTime(): String {
        return tradeTime
    }

    override fun withdrawCause(): String {
        return withdrawCause
    }

}
