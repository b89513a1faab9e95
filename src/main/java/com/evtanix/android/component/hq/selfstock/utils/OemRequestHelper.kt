/*
 * Fetches stock names for a watchlist group's stocks and returns them through a Future.
 * requestStockGroup wraps sendStockListRequest in a CallbackToFutureAdapter. The request sends the
 * stocks' codes and markets as two pipe-terminated lists, registers a reply callback with
 * QueueManagement, and then sends. onStockListResponse completes the future. A table reply yields
 * a copy of the matching SelfStockManager group with names merged by "[market]code" key; any other
 * reply, null included, yields Result.error().
 */
package com.evtanix.android.component.hq.selfstock.utils

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.concurrent.Future

object OemRequestHelper {
    /**
     * The future resolves only when a reply arrives. A success can still carry null data when
     * SelfStockManager.groups holds no group with the same code.
     */
    fun requestStockGroup(stockGroup: SelfStockGroup): Future<Result<SelfStockGroup>> =
        CallbackToFutureAdapter.getFuture { completer ->
            sendStockListRequest(stockGroup, completer)
        }

    private fun sendStockListRequest(
        stockGroup: SelfStockGroup,
        completer: CallbackToFutureAdapter.Completer<Result<SelfStockGroup>>
    ) {
        // The lambda captures stockGroup and completer, so the reply completes the future of this
        // request.
        val response = ITCPClient { stuff ->
            onStockListResponse(stockGroup, completer, stuff)
        }
        val stockList = stockGroup.stockList
        // Paging asks for up to 600 rows, starting from row 0.
        val requestParam = RequestParam()
            .addExtension("startrow", 0)
            .addExtension("rowcount", 600)
            .addExtension("sortid", 1)
            .addExtension("sortorder", 1)
            .addExtension("selfstockcustom", 1)

        val codeList = StringBuilder()
        val marketList = StringBuilder()
        // For codes A and B in markets 1 and 2, this builds "A|B|" and "1|2|". Every entry ends
        // with a pipe, and both lists stay index-aligned. An empty group sends two empty strings.
        for (info in stockList) {
            codeList.append(info.stockCode).append("|")
            marketList.append(info.marketCode).append("|")
        }
        requestParam.addExtension("stocklist", codeList.toString())
        requestParam.addExtension("marketlist", marketList.toString())

        // This must run after every extension is added, because serialize() snapshots the params.
        // register(response) supplies the id that routes the reply to the callback.
        ConnectionHelper.getRequestEmitter()
            .build()
            .setTargetByInstanceId(
                2228,
                1272,
                QueueManagement.getInstance().register(response),
                requestParam.serialize()
            )
            .request()
    }

    private fun onStockListResponse(
        stockGroup: SelfStockGroup,
        completer: CallbackToFutureAdapter.Completer<Result<SelfStockGroup>>,
        stuff: StuffBaseStruct?
    ) {
        val result = if (stuff is StuffTableStruct) {
            // The group's other fields come from the manager's current group, but the stock list
            // comes from the group passed in.
            val selfStockGroup = SelfStockManager.groups.firstOrNull {
                it.code == stockGroup.code
            }
            Result.success(
                data = selfStockGroup?.copy(
                    stockList = mergeStockNames(stockGroup, stuff)
                )
            )
        } else {
            Result.error()
        }
        // This is the only place the future is completed.
        completer.set(result)
    }

    private fun mergeStockNames(
        groupList: SelfStockGroup,
        stuff: StuffTableStruct
    ): List<StockInfo> {
        // Columns are read by numeric id. valueAt guards against null or short columns.
        val stockNameList = stuff.getData(55)
        val stockCodeList = stuff.getData(4)
        val stockMarketList = stuff.getData(34338)

        // Rows missing any of the three values, or with an empty code, are skipped. When a key
        // repeats, the later row wins.
        val stockMap = buildMap {
            for (i in 0 until stuff.row) {
                val stockCode = stockCodeList.valueAt(i) ?: continue
                val stockName = stockNameList.valueAt(i) ?: continue
                val stockMarket = stockMarketList.valueAt(i) ?: continue
                if (stockCode.isNotEmpty()) {
                    put(buildMarketKey(stockMarket, stockCode), stockName)
                }
            }
        }

        // Keeps the order and length of the passed list. Lookups use stockMarket, while the
        // request sent marketCode. A stock whose key is absent keeps its old name.
        return buildList {
            groupList.stockList.forEach {
                add(
                    it.copy(
                        stockName = stockMap[
                            buildMarketKey(it.stockMarket, it.stockCode)
                        ] ?: it.stockName
                    )
                )
            }
        }
    }

    /**
     * Returns null for a null array or an out-of-range index instead of throwing.
     */
    private fun Array<String>?.valueAt(index: Int): String? {
        return if (this == null || index < 0 || index > size - 1) {
            null
        } else {
            this[index]
        }
    }

    /**
     * For example, market "1" and code "A" give "[1]A".
     */
    fun buildMarketKey(marketId: String, stockCode: String): String {
        return "[$marketId]$stockCode"
    }
}
