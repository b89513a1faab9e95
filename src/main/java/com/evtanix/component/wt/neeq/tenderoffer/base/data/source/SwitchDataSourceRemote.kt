/*
 * Implements IDataSource by passing every call, with its arguments unchanged, to one of two
 * injected sources. The source is chosen on each call from Environment.instance.isRpc(). Both
 * sources are Dagger Lazy, so neither is built until it is first selected, and each later get()
 * returns that same instance. Because the flag is read again on every call, a change to it takes
 * effect on the next request, and two calls in one flow may reach different sources.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import dagger.Lazy
import javax.inject.Inject

/**
 * 动态切换OEM或者行情RPC查询
 */
class SwitchDataSourceRemote @Inject constructor(
    @OEMChannel private val oemDataSourceRemote: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSourceRemote: Lazy<IDataSource>
) : IDataSource {

    /**
     * The choice is never cached. When isRpc() is false, the OEM source is returned.
     */
    fun selectDataSource(): IDataSource {
        return if (Environment.instance.isRpc()) rpcDataSourceRemote.get() else oemDataSourceRemote.get()
    }

    override suspend fun transactionConfirm(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().transactionConfirm(type, symbol, symbolName, exchangeId, quantity, stockQualityKey, stockQualityValue)

    /**
     * The paging arguments and the nullable positionString are passed through untouched, so any
     * handling of null is up to the selected source.
     */
    override suspend fun queryOrderCancel(startRow: Int, rowCount: Int, positionString: String?) = selectDataSource().queryOrderCancel(startRow, rowCount, positionString)

    override suspend fun queryStockQuality() = selectDataSource().queryStockQuality()

    override suspend fun queryStockInfo(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().queryStockInfo(type, symbol, exchangeId, stockQualityKey, stockQualityValue)

    override suspend fun transaction(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().transaction(type, symbol, symbolName, exchangeId, quantity, stockQualityKey, stockQualityValue)

    override suspend fun queryStockList(stockCode: String, startRow: Int, rowCount: Int, positionString: String?) = selectDataSource().queryStockList(stockCode, startRow, rowCount, positionString)

    override suspend fun cancelOrder(orderInfo: TenderOfferOrderInfo, index: Int, direct: Boolean) = selectDataSource().cancelOrder(orderInfo, index, direct)
}
