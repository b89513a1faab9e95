/*
 * Displays a five-level quote as a network client: request registers a subscription for the
 * stock's code and market with the shared request emitter under frameid and a fixed page id, and
 * the connection layer delivers results to receive. A table result is read column by column into
 * values and colors for the parent StockPriceView, while a text result clears the view.
 * requestStopRealTimeData removes the subscription and stops it, and onRemove drops this client
 * from the queue manager. The type setter swaps the ten row labels between the two label sets.
 */
package com.evtanix.component.stockprice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * 五档买卖行情
 */
class StockPriceWDMM(
    context: Context,
    attrs: AttributeSet?
) : StockPriceView(context, attrs), ITCPClient {
    var type: Type? = null
        set(value) {
            field = value
            // Reads the backing field through the getter, so it sees the value just assigned; init
            // runs this once with COMMON_WU.
            val titleArray = if (type == Type.GUOZHAI_WU) LABELS_GUOZHAI else LABELS_COMMON
            prse = titleArray
        }

    sealed class Source {
        object REMOTE : Source()
        object LOCAL : Source()
        class Custom(val color:Int): Source()
    }

    enum class Type {
        COMMON_WU,
        GUOZHAI_WU,
    }

    var frameid = FRAMEID_MYCHICANGCAPTIAL
    var priceColorSource: Source = Source.LOCAL
    /**
     * Copies priceColorSource's value at construction, so later changes to priceColorSource do not
     * change it.
     */
    var volumeColorSource: Source = priceColorSource

    init {
        type = Type.COMMON_WU
    }

    /**
     * Only REMOTE keeps the server-sent colors; LOCAL and Custom both compare against the previous
     * close, and give WHITE when either value is missing or unparsable.
     */
    private fun priceColors(price: Double?, preClose: Double?, inputArray:IntArray): IntArray {
        return when(priceColorSource) {
            Source.REMOTE -> inputArray
            else -> {
                if (price == null || preClose == null) {
                    intArrayOf(Color.WHITE)
                } else if (price < preClose) {
                    intArrayOf(Color.GREEN)
                } else if (price > preClose) {
                    intArrayOf(Color.RED)
                } else {
                    intArrayOf(Color.BLACK)
                }
            }
        }
    }

    private fun volumeColors(inputArray:IntArray): IntArray =
        when(volumeColorSource) {
            Source.REMOTE -> inputArray
            Source.LOCAL -> intArrayOf(Color.WHITE)
            is Source.Custom -> intArrayOf((volumeColorSource as Source.Custom).color)
        }

    /**
     * The payload is a set of CRLF-separated key=value lines, and the client id ties the request
     * to this instance in QueueManagement.
     */
    fun addRequestToRealTimeDataBuff(eqBasicStockInfo: EQBasicStockInfo) {
        val stockCode = eqBasicStockInfo.mStockCode
        if (stockCode == null || stockCode.isEmpty()) return
        val str = (("\r\nstockcode=" + eqBasicStockInfo.mStockCode)
                + "\r\nmarketcode=") + eqBasicStockInfo.mMarket
        ConnectionHelper.requestEmitter3.build().addRequestStruct(
            frameid,
            PAGEID_GG_WUDANG_SIMPLE,
            QueueManagement.getInstance().getClientId(this),
            str
        )
    }

    fun onRemove() {
        QueueManagement.getInstance().removeClient(this)
    }

    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        if (stuffBaseStruct is StuffTableStruct) {
            val stuffTableStruct = stuffBaseStruct
            // COLUMN_IDS alternates price and volume ids, so even indices are colored as prices
            // and odd ones as volumes.
            val data: Array<Array<String?>?> = arrayOfNulls(COLUMN_IDS.size)
            val values: Array<IntArray?> = arrayOfNulls(data.size)
            val preClosePrice: Double? = stuffTableStruct.getData(ID_PRE_CLOSE_PRICE)?.get(0)?.toDoubleOrNull()
            val length: Int = COLUMN_IDS.size
            for (i in 0 until length) {
                val columnId = COLUMN_IDS[i]
                data[i] = stuffTableStruct.getData(columnId)
                // Only the first element of each column is parsed; a missing column yields null,
                // which gives a WHITE local price color.
                val target: Double? = data[i]?.get(0)?.toDoubleOrNull()
                values[i] = if (i % 2 == 0) {
                    priceColors(target, preClosePrice, stuffTableStruct.getDataColor(columnId))
                } else {
                    volumeColors(stuffTableStruct.getDataColor(columnId))
                }
            }
            @Suppress("UNCHECKED_CAST")
            this.values = data as Array<Array<String>?>
            this.colors = values
            // postInvalidate may be called from any thread.
            postInvalidate()
        } else if (stuffBaseStruct is StuffTextStruct) {
            clearData()
        }
    }

    fun request(eqBasicStockInfo: EQBasicStockInfo) {
        val stockCode = eqBasicStockInfo.mStockCode
        if (stockCode == null || stockCode.isEmpty()) return
        addRequestToRealTimeDataBuff(eqBasicStockInfo)
        ConnectionHelper.requestEmitter3.build().request()
    }

    fun requestStopRealTimeData() {
        ConnectionHelper.requestEmitter3.build().removeRequestStruct(
            frameid,
            PAGEID_GG_WUDANG_SIMPLE,
            QueueManagement.getInstance().getClientId(this)
        )
        // The subscription is removed before stopRequest, and the view is cleared afterwards.
        ConnectionHelper.requestEmitter3.build().setFrameId(frameid).stopRequest()
        clearData()
    }

    companion object {
        const val ID_PRE_CLOSE_PRICE = 6
        private val COLUMN_IDS: IntArray =
            intArrayOf(156, 157, 152, 153, 34, 35, 32, 33, 30, 31, 24, 25, 26, 27, 28, 29, 150, 151, 154, 155)
        const val FRAMEID_MYCHICANGCAPTIAL: Int = 2250
        const val PAGEID_GG_WUDANG_SIMPLE = 1211

        private val LABELS_COMMON: Array<String> =
            arrayOf("卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5")
        private val LABELS_GUOZHAI: Array<String> =
            arrayOf("借出5", "借出4", "借出3", "借出2", "借出1", "借入1", "借入2", "借入3", "借入4", "借入5")
    }
}
