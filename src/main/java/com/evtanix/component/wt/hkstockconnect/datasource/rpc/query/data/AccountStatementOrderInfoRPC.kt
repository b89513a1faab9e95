/*
 * Holds one account statement line from an RPC response in the shape AccountStatementOrderInfo
 * expects. Every value is read from rsp once during construction, first into private copies and
 * then into the overridden properties, so the properties stay fixed for the object's life. The
 * table factory reads these properties by their inherited names when it builds a row, and it uses
 * actionColor for cell colouring.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.query.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.TransactionBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.AccountStatementOrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.ActionRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.TransactionBusinessRPCType
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

class AccountStatementOrderInfoRPC(
    val rsp: StockStandard.QueryAccountStatementRsp
) :
    AccountStatementOrderInfo() {

    private val fundAccount = rsp.fundAccount

    private val stockHolder = rsp.stockHolder

    private val orderNo = rsp.orderNo

    /**
     * The market is derived from the response's exchange id by ConverModelUtils.toTradeMarketType.
     */
    override val market: TradeMarketType = ConverModelUtils.toTradeMarketType(rsp.exchangeId)

    private val symbol = rsp.symbol

    private val symbolName = rsp.symbolName

    /**
     * Wraps the response action in ActionRPC; actionColor at the end of this class depends on it.
     */
    override val action: Action = ActionRPC(rsp.action)

    override val businessType: TransactionBusinessType = TransactionBusinessRPCType(rsp.businessType)

    private val insertDate = rsp.insertDate

    private val insertTime = rsp.insertTime

    private val tradeNo = rsp.tradeNo

    private val tradeDate = rsp.tradeDate

    private val tradeTime = rsp.tradeTime

    private val tradeAmount = rsp.tradeAmount

    private val reportIndex = rsp.reportIndex

    private val stampTax = rsp.stampTax

    private val transferFees = rsp.transferFees

    private val settlementFees = rsp.settlementFees

    private val exchangeFees = rsp.exchangeFees

    private val fees = rsp.fees

    private val currentAmount = rsp.currentAmount

    private val stockBalance = rsp.stockBalance

    private val bankAccount = rsp.bankAccount

    private val bankCode = rsp.bankCode

    private val rate = rsp.rate

    private val occurrenceAmount = rsp.occurrenceAmount

    /**
     * Each override takes its value from a private copy above or directly from rsp, and this list
     * alone decides the pairing. The factory's convertRow reads these override names, so the
     * column a response field appears in depends on both places.
     */
    override val serialNo: String = tradeDate

    override val stockName: String = tradeNo

    override val exchangeName: String = symbol

    override val remarks: String = symbolName

    override val quantity: Double = rsp.commission

    override val amount: Double = exchangeFees

    override val currency: String = bankCode

    override val interest: Double = rsp.price

    override val status: String = orderNo

    override val settledAmount: Double = tradeAmount

    override val netAmount: Double = rsp.quantity

    override val price: Double = currentAmount

    /**
     * reportIndex is numeric on the response and is turned into text with toString.
     */
    override val accountNo: String = reportIndex.toString()

    override val commission: Double = rate

    override val stockCode: String = bankAccount

    override val fee: Double = fees

    override val stampDuty: Double = stampTax

    override val orderDate: String = insertDate

    override val orderId: String = insertTime

    override val tradingFee: Double = stockBalance

    override val levy: Double = settlementFees

    override val balance: Double = transferFees

    override val orderTime: String = fundAccount

    override val tax: Double = occurrenceAmount

    override val remark: String = tradeTime

    override val description: String = stockHolder

    /**
     * Re-read from action on each access, so it is ActionRPC's red, blue or dark colour resource
     * id for buy, sell or any other action.
     */
    val actionColor: Int
        get() {
            return action.getTextColor()
        }
}
