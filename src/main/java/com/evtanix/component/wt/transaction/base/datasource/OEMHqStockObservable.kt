/*
 * Keeps a quote push subscription for a set of stocks, keyed by a collection of StockInfoParam.
 * When the key changes, it first asks StockSearchClient to fill in each stock's market. The reply
 * arrives as message 1005 on a main-thread handler, which either sends a push request built from
 * the stock and market lists or disposes the observable. Each StuffTableStruct that then arrives
 * at pushClient is converted and published under the current key.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.transaction.base.datasource.bean.OEMHqStockInfoStructListConvertor
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMHqStockObservable : OEMPushObservable<Collection<StockInfoParam>, Any>(
    2250
) {
    /**
     * Null packets and any structure other than a table are ignored; only tables reach publish,
     * under the key held at arrival time.
     */
    override val pushClient: ITCPClient = ITCPClient { struct ->
        when {
            struct == null -> return@ITCPClient
            struct is StuffTableStruct -> publish(key, listConvertor.convertList(struct))
            else -> Unit
        }
    }

    /**
     * Created on first use without locking.
     */
    private val listConvertor by lazy(LazyThreadSafetyMode.NONE) {
        OEMHqStockInfoStructListConvertor()
    }

    private fun searchStockInfo(stockInfo: Collection<StockInfoParam>) {
        // The handler is tied to the main looper, so the search result is handled on the main
        // thread whatever thread called updateKey; a new handler and client are made for each key
        // change.
        val stockSearchHandler = StockSearchHandler(this, Looper.getMainLooper())
        val stockSearchClient = StockSearchClient(stockSearchHandler)
        val list = stockInfo.mapTo(ArrayList(stockInfo.size)) { param ->
            EQBasicStockInfo(param.stockName, param.stockCode)
        }
        stockSearchClient.fillMarkets(list)
    }

    /**
     * The push request is not sent here; it goes out only after the market search replies through
     * StockSearchHandler.
     */
    override fun updateKey(key: Collection<StockInfoParam>) {
        super.updateKey(key)
        searchStockInfo(key)
    }


    class StockSearchHandler(
        private val observable: OEMHqStockObservable,
        looper: Looper
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            // Any other message is ignored; a missing, non-list or empty result disposes the
            // observable if it is active instead of sending a request.
            if (msg.what == 1005) {
                // Search complete
                val stockList = msg.obj as? List<EQBasicStockInfo>
                if (!stockList.isNullOrEmpty()) {
                    observable.sendStockList(stockList)
                } else {
                    observable.disposeIfActive()
                }
            }
        }

    }

    /**
     * Null, blank (any chars up to space trimmed), the text "null" and "-1" all count as no
     * market.
     */
    private fun isEmptyMarket(mMarket: String?) =
        mMarket == null
                || mMarket.trim { it <= ' ' } == ""
                || mMarket == "null"
                || mMarket == "-1"

    private fun sendStockList(list: List<EQBasicStockInfo>) {
        val param = buildStockListParam(list).serialize()
        sendRequest(param, 1307)
    }

    /**
     * Each stock adds exactly one market entry, so both lists line up by position, e.g. 600000
     * with "17" and 000001 with null give stocklist "600000|000001", marketlist "17|-1", rowcount
     * 2.
     */
    private fun buildStockListParam(params: Collection<EQBasicStockInfo>): RequestParam {
        val stockList = StringBuffer()
        val marketList = StringBuffer()
        for (info in params) {
            stockList.append(info.mStockCode)
            stockList.append("|")
            val market = info.mMarket
            if (!isEmptyMarket(market)) {
                marketList.append(market)
                marketList.append("|")
            } else {
                marketList.append("-1|")
            }
        }
        // Cuts one trailing "|" in place; an empty buffer stays empty.
        stockList.setLength(stockList.removeSuffix("|").length)
        marketList.setLength(marketList.removeSuffix("|").length)
        return RequestParam()
            .addExtension("stocklist", stockList.toString())
            .addExtension("marketlist", marketList.toString())
            .addExtension(
                "rowcount",
                params.size
            )
    }
}
