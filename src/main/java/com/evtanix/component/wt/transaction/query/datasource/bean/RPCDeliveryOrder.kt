package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import stock.standard.StockStandard.QueryDeliveryOrderRsp
import stock.tag.StockEnum.ActionType
import kotlin.collections.emptyList

/**
 * A fixed snapshot of one delivery-order response, with all values copied out at construction.
 */
class RPCDeliveryOrder(rsp: QueryDeliveryOrderRsp) : AbsDeliveryOrder() {

    /**
     * Delivery orders add no placeholder rows.
     */
    override fun emptyEntries(): List<Map.Entry<String, String>> {
        return emptyList()
    }

    private val tradeDate = rsp.tradeDate

    private val tradeTime = rsp.tradeTime

    private val insertDate = rsp.insertDate

    /**
     * Any action other than buy or sell maps to UNDEFINED.
     */
    private val transactionDirectionLazy = lazy(LazyThreadSafetyMode.NONE) {
        when (rsp.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY

            ActionType.ActionType_SELL -> TransactionDirection.SELL

            else -> TransactionDirection.UNDEFINED
        }
    }

    override fun transactionDirection(): TransactionDirection {
        return transactionDirectionLazy.value
    }

    private val actionName = rsp.action.describeActionType()

    override fun getActionName() = actionName

    private val price = rsp.price
    override fun getPrice() = price

    /**
     * Only the quantity and the occurred amount are turned into whole numbers. toLong() drops the
     * fraction, so 300.0 gives 300. The money fields keep the response's own type.
     */
    private val quantity = rsp.quantity.toLong()
    override fun getQuantity() = quantity

    private val tradeAmount = rsp.tradeAmount
    override fun getTradeAmount() = tradeAmount

    private val occurAmount = rsp.occurAmount.toLong()
    override fun getOccurAmount() = occurAmount

    private val occurrenceAmount = rsp.occurrenceAmount
    override fun getOccurrenceAmount() = occurrenceAmount

    private val transferFees = rsp.transferFees
    override fun getTransferFees() = transferFees

    private val stampTax = rsp.stampTax

    private val fees = rsp.fees

    private val commission = rsp.commission

    private val orderNo = rsp.orderNo

    private val stockHolder = rsp.stockHolder
    override fun getStockHolder() = stockHolder

    private val symbol = rsp.symbol
    override fun getSymbol() = symbol

    private val symbolName = rsp.symbolName
    override fun getSymbolName() = symbolName

    /**
     * This stays NaN until setFilledRatio is called. NaN is not equal even to itself, so test it
     * with isNaN() rather than ==.
     */
    private var filledRatio: Double = Double.NaN
    override fun setFilledRatio(ratio: Double) {
        filledRatio = ratio
    }

    override fun getFilledRatio() = filledRatio

    private val businessName = rsp.businessName

    override fun getBusinessName() = businessName

    private val invigilatorFee = rsp.invigilatorFee
    private val handlingFee = rsp.handlingFee
    private val totalCost = rsp.totalCost
    private val netCommission = rsp.netCommission

    override fun getTotalCost() = totalCost
    override fun getNetCommission() = netCommission
    override fun getFees() = fees
    override fun getStampTax() = stampTax
    override fun getCommission() = commission
    override fun getOrderNo() = orderNo
    override fun getInsertDate() = insertDate
    override fun getTradeTime() = tradeTime
    override fun getHandlingFee() = handlingFee

    override fun getInvigilatorFee() = invigilatorFee

    override fun getTradeDate() = tradeDate
}
