/*
 * Receives OEM quote tables through the TCP client interface and turns them into StockPrice
 * objects for the base view model. subscribeSecurity stores the security, queues a text request
 * keyed by frameid, 1211 and this object's client id, then calls request; unsubscribeSecurity
 * removes a request with the same keys and stops the frame. Each incoming table is converted by
 * toStockPrice and also posted raw to originData, while a text struct clears both. onCleared
 * removes the client from QueueManagement and then clears the data.
 */
package com.evtanix.component.stockprice.data.source.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.stockprice.bean.StockPriceOEM
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.StringUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject

/**
 * 展示OEM行情数据
 */
open class StockPriceViewModelOEM @Inject constructor() : BaseStockPriceViewModel(), ITCPClient {

    /**
     * 原始行情数据
     */
    private val _originData: MutableLiveData<StuffTableStruct> by lazy {
        MutableLiveData<StuffTableStruct>()
    }

    /**
     * Read-only view of the raw table; it holds null after clearData or after a text reply.
     */
    val originData: LiveData<StuffTableStruct> = _originData

    /**
     * Read by the add, remove and stop calls alike, each taking its value at the time of the call.
     */
    var frameid = 2250

    /**
     * An empty stock code queues nothing.
     */
    fun addRequestToRealTimeDataBuff(stockInfo: StockInfo) {
        if (stockInfo.stockCode.isNotEmpty()) {
            // For stockCode "600000" and market "1" the text is
            // "\r\nstockcode=600000\r\nmarketcode=1".
            val resquestText = "\r\nstockcode=${stockInfo.stockCode}\r\nmarketcode=${stockInfo.market}"
            // removeRequest in unsubscribeSecurity is passed the same three keys.
            ConnectionHelper.getRequestEmitter3().build().addRequestStruct(
                frameid,
                1211,
                QueueManagement.getInstance().getClientId(this),
                resquestText
            )
        }
    }

    override fun clearData() {
        super.clearData()
        // Posting null resets observers of originData along with the base state.
        _originData.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        onRemove()
        clearData()
    }

    fun onRemove() {
        QueueManagement.getInstance().removeClient(this)
    }

    /**
     * Any other struct type, including null, is ignored and leaves current values in place.
     */
    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTableStruct) {
            updateStockPrice(toStockPrice(struct))
            _originData.postValue(struct)
        } else if (struct is StuffTextStruct) {
            updateStockPrice(null)
            _originData.postValue(null)
        }
    }

    /**
     * An empty code is ignored, leaving any previous stockInfo and request untouched.
     */
    override fun subscribeSecurity(stockInfo: StockInfo) {
        if (stockInfo.stockCode.isNotEmpty()) {
            this.stockInfo = stockInfo
            this.addRequestToRealTimeDataBuff(stockInfo)
            ConnectionHelper.getRequestEmitter3().build().request()
        }
    }

    /**
     * Runs without checking stockInfo and does not reset it.
     */
    override fun unsubscribeSecurity() {
        ConnectionHelper.getRequestEmitter3().build().removeRequest(
            frameid,
            1211,
            QueueManagement.getInstance().getClientId(this)
        )
        ConnectionHelper.getRequestEmitter3().build().setFrameId(frameid).stopRequest()
    }

    /**
     * IDs of the fields read from the table; each lookup uses only the first value of its field.
     */
    companion object {
        /**
         * 证券状态字段ID
         */
        private const val ID_STATE = 34834

        /**
         * 证券标志字段ID
         */
        private const val ID_FLAG = 34393

        /**
         * 昨收价字段ID
         */
        private const val ID_PRE_CLOSE_PRICE = 6

        /**
         * 涨停价格字段ID
         */
        private const val ID_UPPER_LIMIT_PRICE = 8

        /**
         * 跌停价格字段ID
         */
        private const val ID_LOWER_LIMIT_PRICE = 9

        /**
         * 最新价字段ID
         */
        private const val ID_LAST_PRICE = 10

        /**
         * 买1-5价格、量字段ID
         */
        private val IDS_BID = intArrayOf(24, 25, 26, 27, 28, 29, 150, 151, 154, 155)

        /**
         * 卖1-5价格、量字段ID
         */
        private val IDS_ASK = intArrayOf(30, 31, 32, 33, 34, 35, 152, 153, 156, 157)

        /**
         * 涨跌幅度字段ID
         */
        private const val ID_UP_DOWN_RANGE = 34315

        /**
         * 涨跌价格字段ID
         */
        private const val ID_UP_DOWN_PRICE = 34318

        /**
         * 证券层级字段ID
         */
        private const val ID_STOCK_LEVEL = 160

        /**
         * 微观市场字段ID
         */
        private const val ID_MARKET_LITTLE = 34338

        /**
         * Stripped from the end of the up/down range text before parsing.
         */
        private const val SIGN_PERCENT = "%"

        /**
         * table result 转 StockPrice
         */
        fun toStockPrice(struct: StuffTableStruct): StockPrice {
            // A missing field gives null. Example: "-1.25%" becomes "-1.25" and parses to -1.25;
            // other non-numeric text fails toBigDecimalOrNull and gives null.
            var upDownRage: String? = struct.getData(ID_UP_DOWN_RANGE)?.get(0)
            if (upDownRage != null && upDownRage.endsWith(SIGN_PERCENT)) {
                upDownRage = upDownRage.substring(0, upDownRage.length - 1)
            }
            // Numeric fields that are missing or unparseable become null, marketLittle falls back
            // to an empty string, ask comes from IDS_ASK and bid from IDS_BID.
            return StockPriceOEM(
                struct.getData(ID_PRE_CLOSE_PRICE)?.get(0)?.toBigDecimalOrNull(),
                struct.getData(ID_UPPER_LIMIT_PRICE)?.get(0)?.toBigDecimalOrNull(),
                struct.getData(ID_LOWER_LIMIT_PRICE)?.get(0)?.toBigDecimalOrNull(),
                struct.getData(ID_LAST_PRICE)?.get(0)?.toBigDecimalOrNull(),
                upDownRage?.toBigDecimalOrNull(),
                struct.getData(ID_UP_DOWN_PRICE)?.get(0)?.toBigDecimalOrNull(),
                struct.getData(ID_STOCK_LEVEL)?.get(0),
                struct.getData(ID_MARKET_LITTLE)?.get(0) ?: "",
                parseBsNodes(struct, IDS_ASK),
                parseBsNodes(struct, IDS_BID)
            ).apply {
                // state and flag are not constructor parameters, so they are set afterwards;
                // missing fields give empty strings, which makes isTrading and isClosed return
                // false.
                state = struct.getData(ID_STATE)?.get(0) ?: ""
                flag = struct.getData(ID_FLAG)?.get(0) ?: ""
            }
        }

        /**
         * 解析table result中关于五档信息的字段（价格、数量成对排列），处理成BSNode列表。
         */
        fun parseBsNodes(struct: StuffTableStruct, ids: IntArray): ArrayList<BSNode> {
            // ids must hold price and volume IDs in alternating pairs of even length, so ten IDs
            // give five nodes.
            val nodes = ArrayList<BSNode>(ids.size / 2)
            var i = 0
            while (i < ids.size) {
                // For IDS_BID the first node comes from fields 24 and 25. Volume stays null and
                // only the formatted text is kept; an empty volume string is kept as is rather
                // than formatted.
                nodes.add(
                    BSNode(
                        struct.getData(ids[i])?.get(0)?.toBigDecimalOrNull(),
                        null,
                        struct.getData(ids[i + 1])?.get(0)?.run {
                            if (this.isNotEmpty()) StringUtils.formatNumberWithUnit(this) else this
                        }
                    )
                )
                i += 2
            }
            // Nodes follow the order of ids, so index 0 holds the first pair.
            return nodes
        }
    }
}
