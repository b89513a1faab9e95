/*
 * Turns one fund statement response into an AbsFundDetailBean. Amounts, stock identity, volume and
 * price are copied once when the object is built. The time, the direction and the text labels are
 * derived from those values.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import stock.standard.StockStandard.QueryFundStatementRsp
import stock.tag.StockEnum.ActionType

/**
 * 资金明细查询
 * */
class RPCFundDetailBean(rsp: QueryFundStatementRsp) : AbsFundDetailBean() {

    /**
     * The date and time are joined with one space, so the result contains that space even when
     * either part is empty.
     */
    private val tradeDateTime: String = "${rsp.tradeDate} ${rsp.tradeTime}"
    override val occurTime: String
        get() = tradeDateTime


    /**
     * Only BUY and SELL map to a direction and every other action becomes UNDEFINED. operationType
     * shows that value's desc.
     */
    private val transactionDirection: TransactionDirection by lazy(LazyThreadSafetyMode.NONE) {
        when (rsp.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY
            ActionType.ActionType_SELL -> TransactionDirection.SELL
            else -> TransactionDirection.UNDEFINED
        }
    }
    override val direction: TransactionDirection
        get() = transactionDirection

    override val operationType: String
        get() = direction.desc

    /**
     * summary reads businessName, which is declared further down. This works because the getter
     * only runs after construction has finished.
     */
    override val summary: String
        get() = businessName

    override val occurredAmount: Double = rsp.occurrenceAmount

    override val remainingAmount: Double = rsp.currentAmount

    override val stockName: String = rsp.symbolName

    override val stockCode: String = rsp.symbol

    /**
     * The quantity is converted with toLong so it fits the bean's Long field.
     */
    override val tradeVolume: Long = rsp.quantity.toLong()

    override val tradePrice: Double = rsp.price

    private val businessName: String = rsp.businessName
}
