/*
 * Fetches a quote snapshot for one stock, identified by its stock code and market id, and delivers
 * the first parsed row as an HXQStockSnapResponse. performRequest sends the two parameters.
 * receive converts the returned table with toStockSnapList, and elementFieldIds tells that
 * function which field id holds each Element.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 单个标的快照数据请求的处理器
 */
class HXQStockSnapRequestHandler(
    request: HXQStockSnapRequest): BaseHQRequestHandler<HXQStockSnapRequest>(request) {



    companion object {
        const val SNAP_FRAME_ID = 1236


        const val STOCK_CODE_PARAM = "stockcode"

        const val MARKET_CODE_PARAM = "marketcode"
    }

    override val pageId: Int
        get() = SNAP_FRAME_ID

    /**
     * 解析数据表格, 转换成单个标的快照数据
     */
    override fun receive(struct: StuffBaseStruct) {
        // With no callback set, the struct is ignored.
        val callback = callback ?: return
        handleTableStruct(struct, true, callback) {
            val snapList = it.toStockSnapList(elementFieldIds)
            // An empty list becomes an error response. When several rows come back, only the first
            // is used.
            if (snapList.isEmpty()) {
                return@handleTableStruct createErrorResponse("list parse error")
            }

            HXQStockSnapResponse(request, snapList[0])
        }

    }

    override fun performRequest(directRequest: Boolean) {
        sendRequestText(directRequest, buildSnapParams())
    }

    /**
     * This map is built at construction, before any receive call, so it is filled by the time
     * toStockSnapList reads it. To read another value, add its Element here with its field id.
     */
    private val elementFieldIds = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)

        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34315)
        put(Element.UP_DOWN, 34318)

        put(Element.HIGH_PRICE, 8)
        put(Element.LOW_PRICE, 9)

        put(Element.TOTAL_VALUE, 34307)
        put(Element.VOLUME_RATIO, 34311)
        put(Element.FLOW_VALUE, 34306)
        put(Element.TURN_OVER, 34312)

        put(Element.OPEN_PRICE, 7)
        put(Element.PE_TTM, 36049)
        put(Element.TOTAL_HAND, 13)
        put(Element.AMOUNT, 19)
        put(Element.FLAG, 34393)
    }

    private fun buildSnapParams(): String {
        val param = ConnectionHelper.newRequestParam().apply {
            addExtension(STOCK_CODE_PARAM, request.stockCode)
            // The market parameter is filled from marketDetailId, not from a plain market code.
            addExtension(MARKET_CODE_PARAM,request.marketDetailId )
        }
        return param.serialize()
    }
}
