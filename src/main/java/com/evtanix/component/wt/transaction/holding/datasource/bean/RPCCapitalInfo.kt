/*
 * Capital snapshot filled once from an RPC asset query response. Afterwards, only the current
 * total asset and market value can change, through the setters.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.toCurrencyType
import stock.standard.StockStandard

class RPCCapitalInfo(rsp: StockStandard.QueryAssetRsp, localCurrencyType: CurrencyType) :
    AbsCapitalInfo() {

    override val currencyType: CurrencyType
    override var totalProfitLoss: Double
    override var todayProfitLoss: Double? = null
    override var stockPositionValue: Double? = null
    private var totalAsset2: Double
    private var totalMarketCapitalisation2: Double
    override val availableAmount: Double
    /**
     * Transferable funds are the response's withdrawable amount, read from the private field on
     * each access.
     */
    override val desirableFunds: Double
        get() = withdrawable
    override val currentTotalAsset: Double
        get() = totalAsset2
    override val currentTotalMarketCapitalisation: Double
        get() = totalMarketCapitalisation2
    private val withdrawable: Double

    init {
        // The response currency is converted by passing localCurrencyType to toCurrencyType.
        currencyType = rsp.currency.toCurrencyType(localCurrencyType)
        totalAsset2 = rsp.totalAmount
        totalMarketCapitalisation2 = rsp.stockMarketCapitalisation
        availableAmount = rsp.available
        withdrawable = rsp.withdrawable
        // Total profit/loss comes from positionProfit. todayProfitLoss and stockPositionValue are
        // never set from the response and stay null.
        totalProfitLoss = rsp.positionProfit
    }

    override fun setTotalAsset(value: Double) {
        totalAsset2 = value
    }

    override fun setTotalMarketCapitalisation(value: Double) {
        totalMarketCapitalisation2 = value
    }
}
