/*
 * Runs a stock search through StockSearchClient and relays the client's main-thread messages to
 * the caller's callback. Message codes 1002 to 1004 are turned into a source, and the message
 * object is turned into a result list.
 */
package com.evtanix.component.stocksearch.service

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.framework.provider.ui.IBaseStockInfo

class StockSearchService : IStockSearchService {

    /**
     * Only one callback is kept, and each onSearchKey replaces it, so replies that arrive late
     * from an earlier search go to the newest callback.
     */
    private var callBack: IStockSearchService.StockKeySearchCallBack? = null

    /**
     * Created on the first search. Because it is lazy, it can read handler even though handler is
     * declared below it.
     */
    private val client: StockSearchClient by lazy {
        StockSearchClient(handler)
    }

    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1002,
                1003,
                1004, -> {
                    // Anything other than a list, including null, is reported as an empty result,
                    // so the callback still fires for these codes.
                    if (msg.obj is List<*>) {
                        callBack?.callBack(
                            getSource(msg.what),
                            msg.obj as List<IBaseStockInfo>
                        )
                    } else {
                        callBack?.callBack(
                            getSource(msg.what), listOf()
                        )
                    }
                }
            }
        }
    }

    /**
     * Code 1002 maps to NET, and every other code maps to DB.
     */
    private fun getSource(msgId: Int): IStockSearchService.Source {
        return when (msgId) {
            1002 -> {
                IStockSearchService.Source.NET
            }
            1003,
            1004, -> {
                IStockSearchService.Source.DB
            }
            else -> IStockSearchService.Source.DB
        }
    }

    override fun onSearchKey(
        key: String,
        callBack: IStockSearchService.StockKeySearchCallBack
    ) {
        this.callBack = callBack
        client.search(key)
    }

}
