/*
 * Handles one paged stock-list request. It picks a field-id map and a page id from `request.type`,
 * then `performRequest` sends a request with a market id, an optional market key, the row range
 * and sort parameters. When the reply arrives, `receive` turns the table into an
 * `HXQHKStockListResponse`. `selectedColumns` is fixed at construction and shared by both paths,
 * so the sort id that is sent and the ids used to parse rows come from the same map.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKStockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQHKStockListRequestHandler(request: HXQHKStockListRequest) :
    BaseHQRequestHandler<HXQHKStockListRequest>(request) {
    //元素与行情协议字段id的对应关系
    private val baseColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN, 34821)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN_SPEED, 48)
        put(Element.AMOUNT, 19)
        put(Element.FLAG, 34393)
    }

    private val interestColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.INTEREST_LEVEL, 34822)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
    }

    private val inflowColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.T_3_INFLOW, 2097152)
        put(Element.AMOUNT, 19)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
    }

    /**
     * Unlike the other four maps, UP_DOWN_RATE here is read from 34313 rather than 34818, beside
     * the separate HK_ price and rate elements.
     */
    private val ahColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.HK_LAST_PRICE, 35351)
        put(Element.HK_UP_DOWN_RATE, 35352)
        put(Element.HK_EXCESSIVE_PRICE, 2597)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34313)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
    }

    private val fundamentalColumns: Map<Element, Int> = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.AMOUNT, 19)
        put(Element.TOTAL_HAND, 13)
        put(Element.PE, 34304)
        put(Element.ROE, 34305)
        put(Element.TOTAL_VALUE, 34307)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
    }

    /**
     * Chosen once from `request.type`, which is read at construction. Because this `when` is an
     * expression with no `else`, a new request type needs a branch here, in `pageId` and in
     * `performRequest`.
     */
    private var selectedColumns: Map<Element, Int> = when (request.type) {
        HXQHKStockListRequestType.ALL,
        HXQHKStockListRequestType.MAIN_PLATE,
        HXQHKStockListRequestType.CYB,
        HXQHKStockListRequestType.CXG,
        HXQHKStockListRequestType.ETF_HOT -> baseColumns
        HXQHKStockListRequestType.HOT_24H -> interestColumns
        HXQHKStockListRequestType.GGT -> inflowColumns
        HXQHKStockListRequestType.AH -> ahColumns
        HXQHKStockListRequestType.POPULAR -> fundamentalColumns
    }

    /**
     * GGT and POPULAR share the default page id with the base types; they differ only in columns
     * and market id.
     */
    override val pageId: Int get() = when (request.type) {
        HXQHKStockListRequestType.ALL,
        HXQHKStockListRequestType.GGT,
        HXQHKStockListRequestType.POPULAR,
        HXQHKStockListRequestType.MAIN_PLATE,
        HXQHKStockListRequestType.CYB,
        HXQHKStockListRequestType.CXG,
        HXQHKStockListRequestType.ETF_HOT -> defaultRequestId
        HXQHKStockListRequestType.HOT_24H -> hot24hRequestId
        HXQHKStockListRequestType.AH -> ahRequestId
    }

    /**
     * 数据解析
     */
    override fun receive(struct: StuffBaseStruct) {
        // If no callback is set, the reply is dropped without being parsed.
        callback?.let { cb ->
            handleTableStruct(struct, cb) { struct ->
                HXQHKStockListResponse(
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
        // HOT_24H and AH get an empty market id here; they are told apart by `pageId`, and HOT_24H
        // also sends a market key.
        val marketId = when (request.type) {
            HXQHKStockListRequestType.ALL -> "76"
            HXQHKStockListRequestType.HOT_24H -> ""
            HXQHKStockListRequestType.GGT -> "82"
            HXQHKStockListRequestType.AH -> ""
            HXQHKStockListRequestType.POPULAR -> "75"
            HXQHKStockListRequestType.MAIN_PLATE -> "24"
            HXQHKStockListRequestType.CYB -> "27"
            HXQHKStockListRequestType.CXG -> "77"
            HXQHKStockListRequestType.ETF_HOT -> "74"
        }
        // Only HOT_24H sends a market key, with the value of `hkMarketCode`.
        val marketKey = when (request.type) {
            HXQHKStockListRequestType.HOT_24H -> hkMarketCode
            else -> ""
        }
        val requestParam = ConnectionHelper.newRequestParam()
            .putIfNotEmpty(marketIdParam, marketId)
            .putIfNotEmpty(marketKeyParam, marketKey)
            .putRowRange(
                rowStart = request.pageParam.rowStart,
                rowCount = request.pageParam.rowCount
            )
            .putSortParams(
                sortId = selectedColumns[request.sortParam.element],
                sortOrder = request.sortParam.order
            )
        // The serialized parameter text is sent, and `directRequest` is passed through unchanged.
        sendRequestText(directRequest, requestParam.serialize())
    }

    companion object {
        //港股列表默认页面
        private const val defaultRequestId = 21208

        //港股A+H
        private const val ahRequestId = 21266

        //港股24H
        private const val hot24hRequestId = 4026

        private const val marketIdParam = "marketid"
        private const val marketKeyParam = "marketkey"

        //港股24H参数之一：港股
        private const val hkMarketCode = "HK"
    }
}
