package com.evtanix.component.wt.neeq.tenderoffer.base.data.source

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
    private val oemDataSourceRemote: Lazy<IDataSource>,
    private val rpcDataSourceRemote: Lazy<IDataSource>
) : IDataSource {

    /**
     * Checked on every call, so an environment switch takes effect on the next request. Each Lazy
     * builds its source only on first get, so the unused source is never built.
     */
    fun selectDataSource(): IDataSource {
        return if (Environment.instance.isRpc()) rpcDataSourceRemote.get() else oemDataSourceRemote.get()
    }

    /**
     * Each method picks its source on its own. A confirm followed by a submit can reach different
     * sources if the environment changes between them.
     */
    override suspend fun requestTradeConfirm(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().requestTradeConfirm(type, symbol, symbolName, exchangeId, quantity, stockQualityKey, stockQualityValue)

    override suspend fun queryOrders(startRow: Int, rowCount: Int, positionString: String) = selectDataSource().queryOrders(startRow, rowCount, positionString)

    override suspend fun getStockQuality() = selectDataSource().getStockQuality()

    override suspend fun queryAvailableAmount(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().queryAvailableAmount(type, symbol, exchangeId, stockQualityKey, stockQualityValue)

    override suspend fun submitTrade(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ) = selectDataSource().submitTrade(type, symbol, symbolName, exchangeId, quantity, stockQualityKey, stockQualityValue)

    override suspend fun queryTenderOffers(stockCode: String, startRow: Int, rowCount: Int, positionString: String) = selectDataSource().queryTenderOffers(stockCode, startRow, rowCount, positionString)

    override suspend fun submitOrder(orderInfo: TenderOfferOrderInfo, index: Int, direct: Boolean) = selectDataSource().submitOrder(orderInfo, index, direct)
}
