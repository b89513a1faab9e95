/*
 * Declares the trading calls a channel implementation must serve; HKTransactionRepository holds
 * one per channel and awaits the Future that each method returns. Every method wraps its payload
 * in a Result inside a Future.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.AssetInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import java.util.concurrent.Future

interface IHKTransactionDataSource {

    /**
     * Reached through the repository's refreshState.
     */
    fun getStatus(): Future<Result<MessageInfo>>

    fun getMarketStatus(marketType : TradeMarketType): Future<Result<String>>

    fun placeOrder(transactionModel: HKTransactionModel): Future<Result<MessageInfo>>

    fun validateStock(stockInfo: HKStockInfo) : Future<Result<MessageInfo>>

    fun getExchangeRates(stockInfo: HKStockInfo, isBuy: Boolean): Future<Result<List<ExchangeRateData>>>

    fun getAssetInfo() : Future<Result<AssetInfo>>

    fun getBuyAmount(transactionModel : HKTransactionModel): Future<Result<WtBuyAmount>>

    fun getSpreadData(stockInfo: HKStockInfo): Future<Result<List<HKSpreadData>>>

    fun getPositions(): Future<Result<List<PositionInfo>>>

    /**
     * Takes the same model type as placeOrder and yields the same MessageInfo Result.
     */
    fun cancelOrder(transactionModel : HKTransactionModel): Future<Result<MessageInfo>>

    /**
     * Yields an order model in the Result, which the repository hands back to its caller
     * unchanged.
     */
    fun prepareOrder(hkTransactionModel : HKTransactionModel): Future<Result<HKTransactionModel>>
}
