/*
 * Fetches one snapshot row per requested code in a single unpaged request. `performRequest` checks
 * that `codes` and `markets` line up, then sends both as separator-joined lists with row range 0
 * to `codes.size`. `receive` parses every returned row with the fixed `columns` map, so the
 * response always starts at row 0 and its total equals the parsed count.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexCustomListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexCustomListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQIndexCustomListRequestHandler(request: HXQIndexCustomListRequest) :
    BaseHQRequestHandler<HXQIndexCustomListRequest>(request) {
    //元素与行情协议字段id的对应关系
    private val columns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34821)
        put(Element.AMOUNT, 19)
    }

    override val pageId: Int get() = customRequestId

    override fun receive(struct: StuffBaseStruct) {
        // If no callback is set, the reply is dropped without being parsed.
        callback?.let { cb ->
            handleTableStruct(struct, true, cb) { struct ->
                val stockList = struct.toStockSnapList(columns)
                // rowTotal is the number of parsed rows, not a server total, because the whole
                // list comes back in one reply.
                HXQIndexCustomListResponse(
                    request = request,
                    rowStart = 0,
                    rowTotal = stockList.size,
                    items = stockList
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val size = request.codes.size
        val marketSize = request.markets.size

        // 验证参数
        if (size != marketSize) {
            reportError(ResultError.create("codes size != market size"))
            return
        }

        // For codes [a, b] and markets [x, y], this sends startrow 0, rowcount 2, stocklist "a|b"
        // and marketlist "x|y".
        val requestParam = ConnectionHelper.newRequestParam()
            .addExtension("startrow", 0)
            .addExtension("rowcount", size)
            .addExtension(classifyIdKey, defaultClassifyId)
            .addExtension(
                stockListKey,
                request.codes.joinToString(separator = listSeparator)
            )
            .addExtension(
                marketListKey,
                request.markets.joinToString(separator = listSeparator)
            )
        sendRequestText(directRequest, requestParam.serialize())
    }

    companion object {
        //自选指数id
        private const val customRequestId = 1201
        private const val classifyIdKey = "classifyId"
        private const val defaultClassifyId = "0"
        private const val stockListKey = "stocklist"
        private const val marketListKey = "marketlist"

        private const val listSeparator = "|"
    }
}
