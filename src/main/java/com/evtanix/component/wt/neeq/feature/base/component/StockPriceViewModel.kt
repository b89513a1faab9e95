/*
 * Subscribes to real-time quote data for one security through the shared request emitter and turns
 * each pushed table into a price model for the base view model. subscribeSecurity stores the stock
 * info, queues a request keyed by frameid, the fixed value 1211 and this client's queue instance
 * id, then executes it. receive parses the table's fields into a StockPrice plus a
 * StockPriceSanBanExt and passes both to updateStockPrice, while a text struct clears the price.
 * unsubscribeSecurity removes the same request, stops the frame's request and clears the data, and
 * onRemove detaches this client from the queue.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.neeq.feature.base.component.util.BSNode
import com.evtanix.component.wt.neeq.feature.base.component.util.StockPrice
import com.evtanix.component.wt.neeq.feature.base.component.util.StockPriceSanBan
import com.evtanix.component.wt.neeq.feature.base.component.util.StockPriceSanBanExt
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject

class StockPriceViewModel @Inject constructor() : BaseStockPriceViewModel(), ITCPClient {

    companion object {
        /**
         * Each consecutive pair of ids forms one BSNode: the first field is parsed as a number and
         * the second is kept as text, so ten ids give five nodes. IDS_ASK uses the same layout.
         */
        private val IDS_BID = intArrayOf(24, 25, 26, 27, 28, 29, 150, 151, 154, 155)
        private val IDS_ASK = intArrayOf(30, 31, 32, 33, 34, 35, 152, 153, 156, 157)
        const val ID_PRE_CLOSE_PRICE = 6
        const val ID_LAST_PRICE = 10

        const val ID_TRANSFER_TYPE = 127
        const val ID_ALLOW_BLOCK_TRADE = 34837
        const val ID_QUANTITY_MATCH = 34840
        const val ID_QUANTITY_MATCH_NOT = 34841
        const val ID_PRICE_TRADED_REFERENCE = 34842
        const val ID_BLOCK_TRADE_LIMIT_UP = 34450
        const val ID_BLOCK_TRADE_LIMIT_DOWN = 34451
        const val ID_UP_DOWN_RANGE = 34315
    }

    /**
     * The same frameid is used to add, remove and stop the request, so changing it between
     * subscribe and unsubscribe would make unsubscribe target a different frame.
     */
    var frameid: Int = 2250

    /**
     * Walks ids two at a time, so the list needs an even length. For IDS_BID the first node comes
     * from fields 24 and 25. A missing field or a non-numeric first value gives null instead of
     * throwing.
     */
    private fun getBSNodeList(struct: StuffTableStruct, ids: IntArray) = ArrayList<BSNode>(ids.size / 2)
        .also {
            for (i in 0 until ids.size step 2) {
                it.add(BSNode(struct.getData(ids[i])?.get(0)?.toBigDecimalOrNull(), struct.getData(ids[i + 1])?.get(0)))
            }
        }

    /**
     * A null or empty code returns without queuing anything. Parameters are CRLF-prefixed
     * key=value lines, and nothing is sent until execute is called.
     */
    fun addRequestToRealTimeDataBuff(stockInfo: EQBasicStockInfo) {
        if (stockInfo.mStockCode.isNullOrEmpty()) return
        val requestParams = ("\r\n" + "stockcode" + "=" + stockInfo.mStockCode
                + "\r\n" + "marketcode" + "=" + stockInfo.mMarket)
        ConnectionHelper.requestEmitter3.build()
            .addRequestStruct(frameid, 1211, QueueManagement.getInstance().getInstanceId(this), requestParams)
    }

    //初始化页面中股票相关数据
    fun clearData() {
        // Passing null resets the shown price data.
        updateStockPrice(null)
    }

    // 停止获取数据
    fun onRemove() {
        QueueManagement.getInstance().removeClient(this)
    }

    /**
     * Only table and text structs are handled; any other type, or null, is ignored.
     */
    override fun receive(struct: StuffBaseStruct?) {
        when (struct) {
            is StuffTableStruct -> {
                // Each field read takes only the first value, and an absent field yields null.
                val pre = struct.getData(ID_PRE_CLOSE_PRICE)?.get(0)?.toBigDecimalOrNull()
                val last = struct.getData(ID_LAST_PRICE)?.get(0)?.toBigDecimalOrNull()
                val upDownRange = struct.getData(ID_UP_DOWN_RANGE)?.get(0)
                val askList = getBSNodeList(struct, IDS_ASK)
                val bidList = getBSNodeList(struct, IDS_BID)
                val stockPrice = StockPrice(pre, last, upDownRange, askList, bidList)

                //三板相关
                val transferType = struct.getData(ID_TRANSFER_TYPE)?.get(0)
                // True only when the first value is exactly "是"; an absent field or any other text
                // gives false.
                val allowBlockTrade = "是" == struct.getData(ID_ALLOW_BLOCK_TRADE)?.get(0)
                val quantityMatch = struct.getData(ID_QUANTITY_MATCH)?.get(0)
                val quantityMatchNot = struct.getData(ID_QUANTITY_MATCH_NOT)?.get(0)
                val priceTradedReference = struct.getData(ID_PRICE_TRADED_REFERENCE)?.get(0)
                val blockTradeLimitUp = struct.getData(ID_BLOCK_TRADE_LIMIT_UP)?.get(0)?.toBigDecimalOrNull()
                val blockTradeLimitDown = struct.getData(ID_BLOCK_TRADE_LIMIT_DOWN)?.get(0)?.toBigDecimalOrNull()
                val stockPriceExt = StockPriceSanBanExt(
                    transferType, allowBlockTrade, quantityMatch, quantityMatchNot,
                    priceTradedReference, blockTradeLimitUp, blockTradeLimitDown
                )
                updateStockPrice(StockPriceSanBan(stockPrice, stockPriceExt))
            }
            is StuffTextStruct -> {
                // A text reply carries no table, so the price is cleared.
                updateStockPrice(null)
            }
        }
    }

    override fun subscribeSecurity(stockInfo: EQBasicStockInfo) {
        if (stockInfo.mStockCode.isNullOrEmpty()) return
        // An empty code returns before this assignment and leaves the previous subscription
        // untouched.
        this.stockInfo = stockInfo
        addRequestToRealTimeDataBuff(stockInfo)
        // Sends the request that addRequestToRealTimeDataBuff queued.
        ConnectionHelper.requestEmitter3.build().execute()
    }

    override fun unsubscribeSecurity() {
        // Uses the same three keys as addRequestToRealTimeDataBuff, so the matching queued entry
        // is the one removed.
        ConnectionHelper.requestEmitter3.build()
            .removeRequestStruct(frameid, 1211, QueueManagement.getInstance().getInstanceId(this))
        ConnectionHelper.requestEmitter3.build().getRequest(frameid).stopRequest()
        // Clearing after stopping leaves no stale price on screen.
        clearData()
    }
}
