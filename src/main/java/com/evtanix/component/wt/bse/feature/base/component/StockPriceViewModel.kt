/*
 * Subscribes to real-time quotes for one stock through the shared request emitter and turns each
 * reply into a StockPriceSanBan passed to updateStockPrice. subscribeSecurity stores the stock,
 * queues a request under frameid and 1211, keyed by this client's queue instance id, and then
 * executes it. Replies arrive in receive: a table reply is parsed field by field using numeric
 * data ids, and a text reply clears the price. unsubscribeSecurity removes that request, stops the
 * frame's request and clears the price. onRemove only detaches this client from the queue manager.
 */
package com.evtanix.component.wt.bse.feature.base.component

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.bse.feature.base.component.util.BSNode
import com.evtanix.component.wt.bse.feature.base.component.util.StockPrice
import com.evtanix.component.wt.bse.feature.base.component.util.StockPriceSanBan
import com.evtanix.component.wt.bse.feature.base.component.util.StockPriceSanBanExt
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.math.BigDecimal

class StockPriceViewModel : BaseStockPriceViewModel(), ITCPClient {

    companion object {
        /**
         * 委卖
         */
        private val IDS_ASK = intArrayOf(
            /* 卖一 卖一量 */
            30, 31,
            /* 卖二 卖二量 */
            32, 33,
            /* 卖三 卖三量 */
            34, 35,
            /* 卖四 卖四量 */
            152, 153,
            /* 卖五 卖五量 */
            156, 157
        )

        /**
         * 委买
         */
        private val IDS_BID = intArrayOf(
            /* 买一 买一量 */
            24, 25,
            /* 买二 买二量 */
            26, 27,
            /* 买三 买三量 */
            28, 29,
            /* 买四 买四量 */
            150, 151,
            /* 买五 买五量 */
            154, 155
        )

        const val ID_TRANSFER_TYPE = 127 // 带非数字的字符串
        const val ID_ALLOW_BLOCK_TRADE = 34837
        const val ID_UP_DOWN_RANGE = 34315
        const val ID_QUANTITY_MATCH = 34840
        const val ID_QUANTITY_MATCH_NOT = 34841
        const val ID_PRICE_TRADED_REFERENCE = 34842
        const val ID_PRE_CLOSE_PRICE = 6
        const val ID_LAST_PRICE = 10
        const val ID_BLOCK_TRADE_LIMIT_UP = 34450
        const val ID_BLOCK_TRADE_LIMIT_DOWN = 34451
    }

    /**
     * Builds one BSNode per id pair from the first value of each field. A missing field or
     * unparseable text gives a null price or volume instead of failing. Example: the ten ids in
     * IDS_ASK give five nodes, the first built from ids 30 and 31.
     */
    private fun getBSNodeList(stuffTableStruct: StuffTableStruct, array: IntArray): ArrayList<BSNode> {
        return ArrayList<BSNode>(array.size / 2).apply {
            for (index in array.indices step 2) {
                add(
                    BSNode(
                        price = stuffTableStruct.getData(array[index])?.get(0)?.toBigDecimalOrNull() ?: null,
                        volume = stuffTableStruct.getData(array[index + 1])?.get(0)?.toLongOrNull() ?: null
                    )
                )
            }
        }
    }

    /**
     * Does nothing for a null or empty code. The body is CRLF-separated key=value lines:
     * stockcode, then marketcode. It is only queued here; subscribeSecurity calls execute
     * afterwards.
     */
    fun addRequestToRealTimeDataBuff(eqBasicStockInfo: EQBasicStockInfo) {
        if (eqBasicStockInfo.mStockCode.isNullOrEmpty()) return
        val sb = StringBuilder()
        sb.append("\r\n")
        sb.append("stockcode=")
        sb.append(eqBasicStockInfo.mStockCode)
        sb.append("\r\n")
        sb.append("marketcode=")
        sb.append(eqBasicStockInfo.mMarket)
        ConnectionHelper.getRequestEmitter3().build()?.addRequestStruct(
            frameid,
            1211,
            QueueManagement.getInstance().getInstanceId(this@StockPriceViewModel),
            sb.toString()
        )
    }

    /**
     * Used for add, remove and stop alike, so it must stay the same between subscribe and
     * unsubscribe, or a different request is removed.
     */
    var frameid = 2250

    fun clearData() {
        updateStockPrice(null)
    }

    /**
     * Only detaches from the queue manager and leaves any queued request in place;
     * unsubscribeSecurity removes that request.
     */
    fun onRemove() {
        QueueManagement.getInstance().removeClient(this@StockPriceViewModel)
    }

    /**
     * Table replies are parsed, text replies publish null, and any other reply type is ignored.
     */
    override fun receive(stuff: StuffBaseStruct?) {
        when (stuff) {
            is StuffTableStruct -> {
                // Each field takes the first value stored under its id; toBigDecimalOrNull turns
                // empty or non-numeric text into null.
                val preClosePrice =
                    stuff.getData(ID_PRE_CLOSE_PRICE)?.get(0)?.toBigDecimalOrNull() ?: null
                val lastPrice =
                    stuff.getData(ID_LAST_PRICE)?.get(0)?.toBigDecimalOrNull() ?: null
                // The up-down range is passed on as raw text, not parsed.
                val upDownRange =
                    stuff.getData(ID_UP_DOWN_RANGE)?.get(0) ?: null
                val askKeys = getBSNodeList(stuffTableStruct = stuff, IDS_ASK)
                val bidKeys = getBSNodeList(stuffTableStruct = stuff, IDS_BID)
                val stockPrice = StockPrice(
                    preClosePrice,
                    lastPrice,
                    upDownRange,
                    askKeys,
                    bidKeys
                )
                val transferType = stuff.getData(ID_TRANSFER_TYPE)?.get(0) ?: null
                // True only when the first value equals that exact literal; a missing field gives
                // false.
                val allowBlockTrade = (
                        "是" == stuff.getData(ID_ALLOW_BLOCK_TRADE)?.get(0)
                        )
                val quantityMatch: Long? =
                    stuff.getData(ID_QUANTITY_MATCH)?.get(0)?.toLongOrNull() ?: null
                val quantityMatchNot: Long? =
                    stuff.getData(ID_QUANTITY_MATCH_NOT)?.get(0)?.toLongOrNull() ?: null
                val priceTradedReference: BigDecimal? =
                    stuff.getData(ID_PRICE_TRADED_REFERENCE)?.get(0)?.toBigDecimalOrNull() ?: null
                val blockTradeLimitUp: BigDecimal? =
                    stuff.getData(ID_BLOCK_TRADE_LIMIT_UP)?.get(0)?.toBigDecimalOrNull() ?: null
                val blockTradeLimitDown: BigDecimal? =
                    stuff.getData(ID_BLOCK_TRADE_LIMIT_DOWN)?.get(0)?.toBigDecimalOrNull() ?: null
                val stockPriceSanBanExt = StockPriceSanBanExt(
                    transferType,
                    allowBlockTrade,
                    quantityMatch,
                    quantityMatchNot,
                    priceTradedReference,
                    blockTradeLimitUp,
                    blockTradeLimitDown
                )
                // Publishes the quote together with the extended trade fields as one value.
                updateStockPrice(StockPriceSanBan(stockPrice, stockPriceSanBanExt))
            }
            is StuffTextStruct -> {
                updateStockPrice(null)
            }
        }
    }

    /**
     * Skips a null or empty code without touching the stored stockInfo; otherwise it stores the
     * stock before queueing and sending the request.
     */
    override fun subscribeSecurity(eqBasicStockInfo: EQBasicStockInfo) {
        if (eqBasicStockInfo.mStockCode.isNullOrEmpty()) return
        stockInfo = eqBasicStockInfo
        addRequestToRealTimeDataBuff(eqBasicStockInfo)
        ConnectionHelper.getRequestEmitter3().build()?.execute()
    }

    /**
     * Order: remove this client's request, stop the frame's running request, then publish null.
     */
    override fun unsubscribeSecurity() {
        ConnectionHelper.getRequestEmitter3().build()?.removeRequest(
            frameid,
            1211,
            QueueManagement.getInstance().getInstanceId(this@StockPriceViewModel)
        )
        ConnectionHelper.getRequestEmitter3()
            .build()
            ?.getRequest(frameid)
            ?.stopRequest()
        clearData()
    }
}
