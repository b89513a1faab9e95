/*
 * Fetches quote data for the Hong Kong connect trade screens as futures. A tick request goes over
 * the connection service and a basic-info lookup goes through a fuzzy stock search client. The
 * tick path registers a handler in the connection queue to get an id, then sends the request under
 * that id. It completes the future with a Result when the reply arrives, and it removes the queue
 * entry on reply or on cancellation.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.hkstockconnect.createRequestParam as createOEMRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHQDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData
import com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data.StockTickDataOEM
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import com.evtanix.component.wt.hkstockconnect.transaction.data.StockCtrlInfo
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import javax.inject.Inject

/**
 * 行情数据源
 */
class HQOEMDataSource @Inject constructor(private val connectionService: IConnectionService) :
    IHQDataSource {

    /**
     * Built once per data source with fuzzy matching switched on, and shared by every basic-info
     * lookup.
     */
    private val stockSearchClient = StockSearchClient().apply { setFuzzy(true) }

    override fun getTickData(stockinfo: HKStockInfo, isBuy: Boolean) =
        CallbackToFutureAdapter.getFuture<Result<StockTickData>> {
            sendTickRequest(isBuy, stockinfo, it)
        }

    /**
     * Its only completion path wraps whatever the search client passes back as a success Result.
     */
    override fun getBasicStockInfo(stockInfo: EQBasicStockInfo) =
        CallbackToFutureAdapter.getFuture<Result<EQBasicStockInfo>> {
            sendBasicStockInfoRequest(stockInfo, it)
        }

    companion object {

        /**
         * 请求股票的买卖控件数据（名称、现价、交易单位）
         */
        private fun HQOEMDataSource.sendTickRequest(
            isBuy: Boolean,
            stockinfo: HKStockInfo,
            callback: CallbackToFutureAdapter.Completer<Result<StockTickData>>
        ) {
            // Buy and sell differ only in constants: isBuy true gives control type 4491, frame
            // 2682 and page 1804, and false gives 4514, 2604 and 1805. reqtype is 0x40000 as a
            // decimal string, "262144".
            val param = createOEMRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, if (isBuy) "4491" else "4514")
                .addParam(2102, stockinfo.getStockCode())
                .addParam(2213, if (stockinfo.isSgt()) "sgt" else "ggt")
                .addExtension("mkcode", ConvertUtils.toHexString(stockinfo.detailMarket))
                .addExtension("reqtype", 0x40000.toString())

            // Registered before sending because the returned id becomes the request's instance id,
            // tying the reply to this handler.
            val requestId = connectionService.queueManagement.register {
                removeRequestId(it.instanceId)
                // Only a control struct counts as an answer; any other struct completes the future
                // with a bare error.
                if (it is StuffCtrlStruct) {
                    val stockCtrlInfo = StockCtrlInfo.create(it)
                    callback.set(
                        Result.success(
                            data = StockTickDataOEM(
                                stockName = stockCtrlInfo.getStockCode(),
                                stockPrice = stockCtrlInfo.getStockPrice(),
                                unit = stockCtrlInfo.getTradeUnit()
                            )
                        )
                    )
                } else {
                    callback.set(Result.error())
                }
            }
            // The request carries the registered id as its instance id, the same id the handler
            // and cancel listener remove.
            connectionService.requestEmitter
                .build()
                .frameId(if (isBuy) 2682 else 2604)
                .pageId(if (isBuy) 1804 else 1805)
                .instanceId(requestId)
                .requestText(param.serialize())
                .inBackground(true)
                .request()

            // If the caller cancels the future, the queue entry is removed on GlobalExecutor's
            // lazy instance, so the handler is no longer registered.
            callback.addCancellationListener({
                removeRequestId(requestId)
            }, GlobalExecutor.lazyInstance)
        }

        private fun HQOEMDataSource.removeRequestId(
            requestId: Int
        ) {
            connectionService.queueManagement.remove(requestId)
        }

        private fun HQOEMDataSource.sendBasicStockInfoRequest(
            stockInfo: EQBasicStockInfo,
            callback: CallbackToFutureAdapter.Completer<Result<EQBasicStockInfo>>
        ) {
            stockSearchClient.queryMarketWithCallback(stockInfo, false) {
                callback.set(Result.success(data = it))
            }
        }
    }
}
