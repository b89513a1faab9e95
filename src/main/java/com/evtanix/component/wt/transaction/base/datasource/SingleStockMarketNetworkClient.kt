/*
 * Sends a search request for one stock over the quote connection and turns the table that comes
 * back into a list of EQBasicStockInfo for the callback. With autoRequest true the request goes
 * out from the constructor and request() does nothing; with it false the caller must call
 * request() to send it. receive() first takes this client off QueueManagement and then maps each
 * table row into one stock entry. A response that is not a table, or that has zero rows, produces
 * an empty Vector, so each receive() ends in exactly one callback.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.Vector

class SingleStockMarketNetworkClient(
        private val stockInfo: EQBasicStockInfo,
        private val autoRequest: Boolean,
        private val callback: StockSearchClient.StockMarketSearchCallBack
) : ITCPClient {

    /**
     * Constructor properties are assigned before this block runs, so stockInfo is already set when
     * sendSearchRequest builds its text.
     */
    init {
        if (autoRequest) {
            sendSearchRequest()
        }
    }

    fun sendSearchRequest() {
        // The instance id comes from QueueManagement for this client, and receive() later clears
        // it with removeClient.
        ConnectionHelper.getHqConnectionManager().build()
                .frameId(0x1F44)
                .pageId(0x1F45)
                .requestText(buildRequestContent(listOf(stockInfo)))
                .instanceId(QueueManagement.getInstance().getInstanceId(this))
                .request()
    }

    //响应
    override fun receive(tableStruct: StuffBaseStruct?) {
        // Done before any branch, so the client is taken off the queue for empty, non-table and
        // full responses alike.
        QueueManagement.getInstance().removeClient(this)

        if (tableStruct !is StuffTableStruct) {
            callback.onResult(Vector())
            return
        }

        val row = tableStruct.row
        if (row == 0) {
            callback.onResult(Vector())
            return
        }

        // Each column list is indexed from 0 to row - 1 in the loop below, so every column must
        // hold at least row entries.
        val stockCodeList = tableStruct.getData(0x0037)
        val stockNameList = tableStruct.getData(0x0004)
        val stockSymbolList = tableStruct.getData(0x0002)
        val stockPinyList = tableStruct.getData(0x8510)
        val  stockList = Vector<EQBasicStockInfo>()
        repeat(row) {
            val eqBasicStockInfo = EQBasicStockInfo(
                stockCodeList[it],
                stockNameList[it],
                stockSymbolList[it])
            // mStockPingY is set separately because the constructor takes only code, name and
            // symbol.
            eqBasicStockInfo.mStockPingY = stockPinyList[it]
            stockList.add(eqBasicStockInfo)
        }

        callback.onResult(stockList)
    }

    /**
     * Sends only for clients built with autoRequest false, since the others already sent from
     * init.
     */
    fun request() {
        if (autoRequest) {
            return
        }

        sendSearchRequest()
    }

    /**
     * Appends each code followed by a comma, so one stock with code 600000 gives
     * "search_stock_list=600000,", with a trailing comma, and an empty list gives just
     * "search_stock_list=".
     */
    private fun buildRequestContent(stockCodeList: List<EQBasicStockInfo>): String {
        val sb = StringBuilder()
        sb.append("search_stock_list=")
        stockCodeList.forEach {
            sb.append(it.mStockCode).append(",")
        }
        return sb.toString()
    }
}
