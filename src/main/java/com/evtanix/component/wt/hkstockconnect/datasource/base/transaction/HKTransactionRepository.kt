/*
 * Gives the trading screens one suspend API for orders, positions, rates and quotes by forwarding
 * each call to one of two channel implementations. Every method reads Environment.instance.isRpc()
 * at call time and picks the RPC source when it is true and the OEM source otherwise, so a change
 * of environment applies from the next call on. Order, position and account calls go to an
 * IHKTransactionDataSource, while tick data and basic stock info go to an IHQDataSource. Each
 * source returns a Future of Result, and awaitFuture yields that Result to the caller with
 * arguments forwarded unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import dagger.Lazy
import javax.inject.Inject

/**
 * All four sources arrive as dagger Lazy, so an implementation is created only on its first get(),
 * and this class never creates the one behind a channel it never picks.
 */
class HKTransactionRepository @Inject constructor(
    @OEMChannel hkTransactionOEMDatasource: Lazy<IHKTransactionDataSource>,
    @RPCChannel hkTransactionRPCDatasource: Lazy<IHKTransactionDataSource>,
    @OEMChannel hqOEMDataSource: Lazy<IHQDataSource>,
    @RPCChannel hqRPCDataSource: Lazy<IHQDataSource>
) : DataSourceRepository {

    /**
     * Transaction sources, one per channel qualifier; repeated get() on the same Lazy returns the
     * same instance.
     */
    private val oemTransactionSource = hkTransactionOEMDatasource
    private val rpcTransactionSource = hkTransactionRPCDatasource

    /**
     * Quote sources, used only by getTickData and getBasicStockInfo.
     */
    private val oemHqSource = hqOEMDataSource
    private val rpcHqSource = hqRPCDataSource

    suspend fun getPositions(): Result<List<PositionInfo>> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getPositions().awaitFuture()
        } else {
            oemTransactionSource.get().getPositions().awaitFuture()
        }
    }

    suspend fun getSpreadData(stockInfo: HKStockInfo) : Result<List<HKSpreadData>> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getSpreadData(stockInfo).awaitFuture()

        } else {
            oemTransactionSource.get().getSpreadData(stockInfo).awaitFuture()
        }
    }

    suspend fun getBuyAmount(transactionModel : HKTransactionModel) : Result<WtBuyAmount>  {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getBuyAmount(transactionModel).awaitFuture()

        } else {
            oemTransactionSource.get().getBuyAmount(transactionModel).awaitFuture()
        }
    }

    /**
     * The model in the Result comes from the data source. The repository keeps no state, so
     * nothing links this call to a later placeOrder or cancelOrder except the model the caller
     * passes in.
     */
    suspend fun prepareOrder(transactionModel : HKTransactionModel) : Result<HKTransactionModel>  {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().prepareOrder(transactionModel).awaitFuture()
        } else {
            oemTransactionSource.get().prepareOrder(transactionModel).awaitFuture()
        }
    }

    /**
     * isBuy is forwarded as given, so the source alone decides which rates apply to each side.
     */
    suspend fun getExchangeRates(stockInfo: HKStockInfo, isBuy: Boolean): Result<List<ExchangeRateData>> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getExchangeRates(stockInfo,isBuy).awaitFuture()
        } else {
            oemTransactionSource.get().getExchangeRates(stockInfo,isBuy).awaitFuture()
        }

    }

    suspend fun placeOrder(transactionModel : HKTransactionModel): Result<MessageInfo> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().placeOrder(transactionModel).awaitFuture()

        } else {
            oemTransactionSource.get().placeOrder(transactionModel).awaitFuture()
        }
    }

    suspend fun cancelOrder(transactionModel : HKTransactionModel): Result<MessageInfo> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().cancelOrder(transactionModel).awaitFuture()
        } else {
            oemTransactionSource.get().cancelOrder(transactionModel).awaitFuture()
        }
    }

    /**
     * Forwards to the sources' getStatus; only the name differs, the Result type is the same.
     */
    suspend fun refreshState() : Result<MessageInfo> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getStatus().awaitFuture()
        } else {
            oemTransactionSource.get().getStatus().awaitFuture()
        }
    }

    /**
     * The status comes back as a raw String from the source and is not parsed here.
     */
    suspend fun getMarketStatus(marketType : TradeMarketType): Result<String> {
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().getMarketStatus(marketType).awaitFuture()
        } else {
            oemTransactionSource.get().getMarketStatus(marketType).awaitFuture()
        }
    }

    /**
     * Quote call: uses the HQ sources rather than the transaction sources, with the same isRpc
     * check.
     */
    suspend fun getTickData(stockInfo: HKStockInfo,isBuy : Boolean): Result<StockTickData> {
        return if (Environment.instance.isRpc()) {
            rpcHqSource.get().getTickData(stockInfo,isBuy).awaitFuture()
        } else {
            oemHqSource.get().getTickData(stockInfo,isBuy).awaitFuture()
        }
    }

    /**
     * Takes and returns EQBasicStockInfo; the returned object is whatever the source supplies.
     */
    suspend fun getBasicStockInfo(stockInfo: EQBasicStockInfo): Result<EQBasicStockInfo> {
        return if (Environment.instance.isRpc()) {
            rpcHqSource.get().getBasicStockInfo(stockInfo).awaitFuture()
        } else {
            oemHqSource.get().getBasicStockInfo(stockInfo).awaitFuture()
        }
    }

    /**
     * The validation outcome comes back as a MessageInfo, the same type as placeOrder and
     * cancelOrder.
     */
    suspend fun validateStock(stockInfo: HKStockInfo) : Result<MessageInfo>{
        return if (Environment.instance.isRpc()) {
            rpcTransactionSource.get().validateStock(stockInfo).awaitFuture()
        }else {
            oemTransactionSource.get().validateStock(stockInfo).awaitFuture()
        }
    }
}
