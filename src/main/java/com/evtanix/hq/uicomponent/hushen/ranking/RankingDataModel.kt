/*
 * Requests a sorted stock ranking for one market and turns each table reply into a list of stock
 * rows. addRequestToBuffer stores the chosen SelectType before sending, and parseBlockList later
 * reads that stored type to pick which column fills the variable sort value and color. A reply
 * arrives through receive, is parsed there, and is then posted through GlobalHandler, which
 * updates stocks and notifies mListener. Requests and cancels share the ids 2312 and 1208 with
 * this object's queue instance id.
 */
package com.evtanix.hq.uicomponent.hushen.ranking

import android.graphics.Color
import com.evtanix.android.view.TagTextViewHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.util.getColorAt
import com.evtanix.hq.uicomponent.util.getValueAt
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.util.HqCoreUtils

/**
 * 请求涨跌榜数据
 */
class RankingDataModel() : ITCPClient {
    private val BLOCK_SORT_ID = 36072

    /**
     * Stays "0" when the no-argument constructor is used.
     */
    private var mMarketId = "0"
    var mListener: OnDataReceiveListener? = null
    private var mSelectType = SelectType.PRICE_FALL

    /**
     * Replaced only by a non-empty parsed reply, so an empty reply keeps the last list.
     */
    var stocks: List<SingleStockInfo> = ArrayList()

    constructor(marketId: String) : this() {
        mMarketId = marketId
    }

    private fun getRequestSortId(type: SelectType): Int {
        var selectId = type.sortId
        return selectId
    }

    private fun getRequestSortOrder(type: SelectType): Int {
        // PRICE_FALL sends sortorder=1 and every other type sends 0.
        return if (type == SelectType.PRICE_FALL){
            1
        }else{
            0
        }
    }

    /**
     * The parser never fills releativeBlock or analysisDesc, so they keep their defaults unless
     * set elsewhere.
     */
    class SingleStockInfo(name: String, code: String, market : String) : EQBasicStockInfo(name, code, market) {
        var releativeBlock: ArrayList<String>? = null
        var currentPrice = ""
        var currentPriceColor = Color.BLACK
        var variableSortValue = ""
        var variableSortColor = Color.BLACK
        var belongedBlock = ""
        var logoType = Color.BLACK
        var analysisDesc = ""

    }

    interface OnDataReceiveListener {
        fun onReceive(data: List<SingleStockInfo>)
    }

    /**
     * Each column is fetched once by its numeric id, and row i of every column is combined into
     * one stock. The variable column uses the same sortId that was sent as sortid, so the shown
     * value matches the ranking key.
     */
    private fun parseBlockList(struct: StuffTableStruct): MutableList<SingleStockInfo> {
        val stocks = ArrayList<SingleStockInfo>()
        val rowNum = struct.row
        val stockCodes = struct.getData(4)
        val stockNames = struct.getData(55)
        val stockMarkets = struct.getData(34338)

        val priceList = struct.getData(10)
        val priceColors = struct.getDataColor(10)
        val relateBlocks = struct.getData(BLOCK_SORT_ID)
        val changeSortIndex = getRequestSortId(mSelectType)
        val changeSortValues = struct.getData(changeSortIndex)
        val changeSortColors = struct.getDataColor(changeSortIndex)

        val stockTags = struct.getData(34393)

        for (row in 0 until rowNum) {
            val stock = SingleStockInfo(getValueAt(row, stockNames), getValueAt(row, stockCodes), getValueAt(row, stockMarkets))
            stock.currentPrice = getValueAt(row, priceList)
            stock.currentPriceColor = getColorAt(row, priceColors)
            stock.belongedBlock = getValueAt(row, relateBlocks)
            stock.variableSortValue = getValueAt(row, changeSortValues)
            stock.variableSortColor = getColorAt(row, changeSortColors)
            stock.logoType = TagTextViewHelper.parseFlagToTagType(getValueAt(row, stockTags), stock.mMarket)
            stocks.add(stock)
        }
        return stocks
    }

    /**
     * Replies that are not tables are ignored. The listener is called even with an empty result.
     */
    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        if (stuffBaseStruct is StuffTableStruct) {
            val result = parseBlockList(stuffBaseStruct)
            GlobalHandler.post{
                if (!result.isEmpty()) {
                    stocks = result
                }
                mListener?.onReceive(result)
            }
        }
    }

    /**
     * Uses the same ids as addRequestToBuffer so that it cancels this object's request.
     */
    fun stopReq() {
        val id = QueueManagement.getInstance().getInstanceId(this)
        HqCoreUtils
            .cancelRequest(2312, 1208, id)
    }

    /**
     * The type must be stored before the reply arrives, because parsing reads it. For example,
     * market "0" with PRICE_FALL sends sortorder=1 and sortid=PRICE_FALL.sortId. The default
     * requestNow=true sends the same content through both sendRequest and sendRequestDirect.
     */
    fun addRequestToBuffer(type: SelectType, requestNow: Boolean = true) {
        mSelectType = type
        val requestContent = """
            startrow=0
            rowcount=${RankingPresenter.reqCount()}
            marketid=${mMarketId}
            sortorder=${getRequestSortOrder(type)}
            sortid=${getRequestSortId(type)}
        """.trimIndent()
        HqCoreUtils
            .sendRequest(2312, 1208, QueueManagement.getInstance().getInstanceId(this), requestContent)
        if(requestNow){
            HqCoreUtils
                .sendRequestDirect(2312, 1208, QueueManagement.getInstance().getInstanceId(this), requestContent)
        }
    }
}
