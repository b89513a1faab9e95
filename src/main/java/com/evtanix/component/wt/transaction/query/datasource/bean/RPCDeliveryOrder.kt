/*
 * Adapts one delivery-order reply into the AbsDeliveryOrder shape: most values are copied from the
 * reply at construction, and the base's abstract properties are answered from them, with several
 * properties pointing at the same source field. The direction is resolved lazily from the action.
 * The filled ratio is the only mutable state; it starts at NaN and is shared between
 * setFilledRatio and profit.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import stock.standard.StockStandard.QueryDeliveryOrderRsp
import stock.tag.StockEnum.ActionType
import kotlin.collections.emptyList

class RPCDeliveryOrder(rsp: QueryDeliveryOrderRsp) : AbsDeliveryOrder() {

    /**
     * Always an empty list; extraFields returns it, so delivery orders add no detail rows.
     */
    fun emptyEntries(): List<Map.Entry<String, String>> {
        return emptyList()
    }

    override val tradeDate: String = rsp.tradeDate

    override val tradeTime: String = rsp.tradeTime

    private val insertDate = rsp.insertDate

    /**
     * BUY and SELL map to their directions and any other action to UNDEFINED; NONE mode computes
     * without locking on first access.
     */
    private val transactionDirectionLazy = lazy(LazyThreadSafetyMode.NONE) {
        when (rsp.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY

            ActionType.ActionType_SELL -> TransactionDirection.SELL

            else -> TransactionDirection.UNDEFINED
        }
    }

    fun transactionDirection(): TransactionDirection {
        return transactionDirectionLazy.value
    }

    private val actionName = rsp.action.describeActionType()

    fun getActionName() = actionName

    override val price: Double = rsp.price

    /**
     * Same source as quantity below, but truncated to a Long: a reply quantity of 150.6 gives a
     * volume of 150, while quantity stays 150.6.
     */
    override val tradeVolume: Long = rsp.quantity.toLong()

    override val tradeAmount: Double = rsp.tradeAmount

    /**
     * Also truncated toward zero by toLong.
     */
    override val occurredVolume: Long = rsp.occurAmount.toLong()

    override val occurredAmount: Double = rsp.occurrenceAmount

    private val transferFees = rsp.transferFees
    fun getTransferFees() = transferFees

    private val stampTax = rsp.stampTax

    private val fees = rsp.fees

    override val commission: Double = rsp.commission

    override val orderNo: String = rsp.orderNo

    private val stockHolder = rsp.stockHolder
    fun getStockHolder() = stockHolder

    private val symbol = rsp.symbol
    fun getSymbol() = symbol

    private val symbolName = rsp.symbolName
    fun getSymbolName() = symbolName

    /**
     * NaN marks an unset ratio; NaN compares unequal to every value, itself included, so checks
     * need isNaN.
     */
    private var filledRatio: Double = Double.NaN
    fun setFilledRatio(ratio: Double) {
        filledRatio = ratio
    }

    fun getFilledRatio() = filledRatio

    override val businessName: String = rsp.businessName

    /**
     * Handling fee and net commission are held under suffixed names so that the base overrides
     * with the plain names can return them.
     */
    private val invigilatorFee = rsp.invigilatorFee
    private val handlingFee2 = rsp.handlingFee
    private val totalCost = rsp.totalCost
    private val netCommission2 = rsp.netCommission

    fun getTotalCost() = totalCost
    override val netCommission: Double get() = netCommission2
    fun getFees() = fees
    fun getStampTax() = stampTax
    fun getInsertDate() = insertDate
    override val handlingFee: Double get() = handlingFee2

    fun getInvigilatorFee() = invigilatorFee

    override val extraFields: List<Map.Entry<String, String>>
        get() = emptyEntries()

    /**
     * Profit carries the filled ratio: NaN until setFilledRatio is called.
     */
    override var profit: Double
        get() = filledRatio
        set(value) {
            filledRatio = value
        }

    override val stockCode: String
        get() = symbol

    override val stockName: String
        get() = symbolName

    override val direction: TransactionDirection
        get() = transactionDirection()

    /**
     * Kept as the raw Double; dealVolume returns this same value.
     */
    override val quantity: Double = rsp.quantity

    override val amount: Double
        get() = tradeAmount

    override val dealVolume: Double
        get() = quantity

    // The reply carries no timestamps.
    override val createTime: Long
        get() = 0L

    override val updateTime: Long
        get() = 0L

    /**
     * The net amount is the occurrence amount, not the trade amount.
     */
    override val netAmount: Double
        get() = occurredAmount

    override val fee: Double
        get() = fees

    override val tax: Double
        get() = stampTax

    override val transferFee: Double
        get() = transferFees

    override val totalFee: Double
        get() = totalCost

    override val remark: String
        get() = businessName

    override val orderSource: String
        get() = businessName

    override val orderStatus: String
        get() = actionName

    override val execTime: String
        get() = tradeTime

    override val shareholderAccount: String
        get() = stockHolder

    override val businessType: String
        get() = actionName

    override val regulatoryFee: Double
        get() = invigilatorFee
}
