/*
 * Handles one paged index-list request. `request.type` selects three things: a column map (basic,
 * or a fuller one with bid/ask and hand fields), a page id, and a classify id. `performRequest`
 * sends the row range plus the classify id. `receive` turns the table reply into an
 * `HXQIndexListResponse`, parsed with the same `selectedColumns` chosen at construction.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListRequestType
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQIndexListRequestHandler(request: HXQIndexListRequest) :
    BaseHQRequestHandler<HXQIndexListRequest>(request) {

    //元素与行情协议字段id的对应关系
    private val baseColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34821)
        put(Element.AMOUNT, 19)
    }

    /**
     * The basic set plus TERM_SPREAD, buy/sell price and volume, and present/total hand, used only
     * for HS_300, SZ_50 and ZZ_500.
     */
    private val fullColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34821)
        put(Element.TERM_SPREAD, 33284)
        put(Element.BUY_PRICE, 24)
        put(Element.SELL_PRICE, 30)
        put(Element.BUY_VOLUME, 25)
        put(Element.SELL_VOLUME, 31)
        put(Element.PRESENT_HAND, 49)
        put(Element.TOTAL_HAND, 13)
    }

    /**
     * Fixed once from `request.type` at construction. Since this `when` is an expression without
     * `else`, a new type needs a branch here, in `pageId` and in `performRequest`.
     */
    private var selectedColumns: Map<Element, Int> = when (request.type) {
        HXQIndexListRequestType.CHINESE,
        HXQIndexListRequestType.FOREIGN,
        HXQIndexListRequestType.A50,
        HXQIndexListRequestType.FUTURES,
        HXQIndexListRequestType.HK,
        HXQIndexListRequestType.US,
        HXQIndexListRequestType.FOREIGN_EXCHANGE -> baseColumns
        HXQIndexListRequestType.HS_300,
        HXQIndexListRequestType.SZ_50,
        HXQIndexListRequestType.ZZ_500 -> fullColumns
    }

    /**
     * HK and US have their own page ids; every other type shares `indexRequestId` and is told
     * apart by its classify id.
     */
    override val pageId: Int get() = when (request.type) {
        HXQIndexListRequestType.CHINESE,
        HXQIndexListRequestType.FOREIGN,
        HXQIndexListRequestType.A50,
        HXQIndexListRequestType.FUTURES,
        HXQIndexListRequestType.HS_300,
        HXQIndexListRequestType.SZ_50,
        HXQIndexListRequestType.ZZ_500,
        HXQIndexListRequestType.FOREIGN_EXCHANGE -> indexRequestId
        HXQIndexListRequestType.HK -> hkRequestId
        HXQIndexListRequestType.US -> usRequestId
    }

    /**
     * 数据解析
     */
    override fun receive(struct: StuffBaseStruct) {
        // If no callback is set, the reply is dropped without being parsed.
        callback?.let { cb ->
            handleTableStruct(struct, cb) { struct ->
                HXQIndexListResponse(
                    request = request,
                    rowStart = request.pageParam.rowStart,
                    rowTotal = struct.scrollSize,
                    items = if (struct.scrollPosition == request.pageParam.rowStart) {
                        struct.toStockSnapList(selectedColumns)
                    } else {
                        emptyList()
                    }
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // Each type sharing `indexRequestId` gets a distinct classify id; HS_300 and the other
        // full-column types are mixed into the same numbering.
        var classifyId = when (request.type) {
            HXQIndexListRequestType.CHINESE -> {
                "0"
            }
            HXQIndexListRequestType.FOREIGN -> {
                "1"
            }
            HXQIndexListRequestType.A50 -> {
                "3"
            }
            HXQIndexListRequestType.FUTURES -> {
                "6"
            }
            HXQIndexListRequestType.HS_300 -> {
                "2"
            }
            HXQIndexListRequestType.SZ_50 -> {
                "4"
            }
            HXQIndexListRequestType.ZZ_500 -> {
                "5"
            }
            HXQIndexListRequestType.FOREIGN_EXCHANGE -> {
                "8"
            }
            // HK and US have an empty classify id here, since their page id already identifies the
            // list.
            HXQIndexListRequestType.HK,
            HXQIndexListRequestType.US -> ""
        }

        // Unlike the HK stock handler, no sort parameters or market id are added; only the row
        // range and classify id are sent.
        val requestParam = ConnectionHelper.newRequestParam()
            .putRowRange(
                rowStart = request.pageParam.rowStart,
                rowCount = request.pageParam.rowCount
            )
            .putIfNotEmpty(classifyIdKey, classifyId)
        sendRequestText(directRequest, requestParam.serialize())
    }

    companion object {
        private const val classifyIdKey = "classifyId"

        //指数列表
        private const val indexRequestId = 1206

        //港股指数列表
        private const val hkRequestId = 4079

        //美股指数列表
        private const val usRequestId = 4119
    }
}
