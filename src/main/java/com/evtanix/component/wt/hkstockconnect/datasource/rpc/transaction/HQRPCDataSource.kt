/*
 * Wraps two asynchronous lookups as Futures: a quote query sent through the gateway connection
 * manager, and a market lookup through a stock search client. Each public method creates a future
 * with CallbackToFutureAdapter and passes its completer to a companion helper. That helper starts
 * the request, and the response callback completes the future. The two paths share no state except
 * the data source's connection service and its single search client.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHQDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.StockTickDataRPC
import com.evtanix.component.wt.hkstockconnect.toSingleResult
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import quote.Quote
import java.util.concurrent.Future
import javax.inject.Inject

class HQRPCDataSource @Inject constructor(private val connectionService: IConnectionService) :
    IHQDataSource {

    companion object {
        const val serviceName = "rpc.quote"
        const val queryStockMethod = "QueryStockWt"
        /**
         * Builds a QuerySecurityReq from the current user id, market and stock code, serializes
         * it, and sends it with the message's full proto type name. It returns at once; the
         * completer is set later, inside the response callback, by parsing the reply payload as
         * QueryWtSecurityRsp and wrapping it in StockTickDataRPC through toSingleResult.
         */
        private fun sendQueryStock(
            dataSource: HQRPCDataSource,
            stockinfo: HKStockInfo,
            completer: Completer<Result<StockTickData>>
        ) {
            Quote.QuerySecurityReq.newBuilder().apply {
                this.userId = dataSource.connectionManager.getUserId()
                // A null detailMarket is sent as an empty exchange id rather than being omitted.
                this.exchangeId = stockinfo.detailMarket ?: ""
                this.securityId = stockinfo.getStockCode()
            }.build().apply {
                dataSource.connectionManager.sendRequest(
                    GRPCRequest(
                        1,
                        1,
                        serviceName,
                        queryStockMethod,
                        this.descriptorForType.fullName,
                        toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                // The future completes only here, so it stays pending until the
                                // gateway calls onResponse.
                                completer.set(reply.toSingleResult {
                                    val rsp = Quote.QueryWtSecurityRsp.parseFrom(it)
                                    StockTickDataRPC(rsp)
                                })
                            }

                        })
                )
            }
        }

        /**
         * Always completes with a success result, even when the search callback delivers null, so
         * callers must null-check the data.
         */
        private fun completeStockInfo(
            callback: Completer<Result<EQBasicStockInfo>>,
            it: EQBasicStockInfo?
        ) {
            callback.set(Result.success(data = it))
        }

        private fun sendSearchStockInfo(
            dataSource: HQRPCDataSource,
            stockInfo: EQBasicStockInfo,
            callback: Completer<Result<EQBasicStockInfo>>
        ) {
            // The completer is set only when the search client calls back, so the future's
            // completion depends on that callback.
            dataSource.stockSearchClient.queryMarketWithCallback(stockInfo, false) {
                completeStockInfo(callback, it)
            }
        }
    }

    /**
     * Resolved again from the connection service on every access instead of being cached, so each
     * request uses whatever manager the service returns at that moment.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * One fuzzy-search client is created per data source instance and reused by every
     * getBasicStockInfo call.
     */
    private val stockSearchClient = StockSearchClient().apply {
        setFuzzy(true)
    }

    /**
     * Returns immediately; the future resolves once the quote reply arrives and has been parsed.
     */
    override fun getTickData(
        stockinfo: HKStockInfo,
        isBuy: Boolean
    ): Future<Result<StockTickData>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendQueryStock(this, stockinfo, completer)
        }
    }

    override fun getBasicStockInfo(stockInfo: EQBasicStockInfo): Future<Result<EQBasicStockInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendSearchStockInfo(this, stockInfo, completer)
        }
    }

}
