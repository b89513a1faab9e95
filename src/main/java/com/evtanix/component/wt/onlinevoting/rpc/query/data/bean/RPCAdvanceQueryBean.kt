/*
 * Turns one reparation query reply into a row for the advance payment table. Every field is read
 * or converted once in the constructor, so the overridden getters only return stored strings.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryBean
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import stock.reparation.StockReparation

class RPCAdvanceQueryBean(rsp: StockReparation.ReparationQueryResultRsp) : AdvancePaymentQueryBean() {
    private val orderDate: String = rsp.orderDate
    private val fundAccount: String = rsp.fundAccount
    private val symbol: String = rsp.symbol
    private val symbolName: String = rsp.symbolName
    private val amount = rsp.amount.toString()
    /**
     * Going through BigDecimal.toPlainString keeps the text free of exponent notation, which a
     * plain toString of a very small or very large number could produce.
     */
    private val reparationResult: String = rsp.reparationResult.toBigDecimal().toPlainString()
    private val reparationFailReason: String = rsp.reparationFailReason
    /**
     * The raw exchange id is first mapped by market type, then turned into a display name.
     */
    private val exchangeName = VotingUtils.getMarketNameByExchangeId(VotingUtils.getExchangeIdByMarketType(rsp.exchangeId))

    /**
     * This row supplies no extra columns.
     */
    override fun getExtraInfo(): Map<Int, String> {
        return emptyMap()
    }

    override fun getFundAccount(): String {
        return fundAccount
    }

    override fun getReparationFailReason(): String {
        return reparationFailReason
    }

    override fun getReparationResult(): String {
        return reparationResult
    }

    override fun getExchangeName(): String {
        return exchangeName
    }

    override fun getAmount(): String {
        return amount
    }

    override fun getSymbol(): String {
        return symbol
    }

    override fun getSymbolName(): String {
        return symbolName
    }

    override fun getOrderDate(): String {
        return orderDate
    }
}
