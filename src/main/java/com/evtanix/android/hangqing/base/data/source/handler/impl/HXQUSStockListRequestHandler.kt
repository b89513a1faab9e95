/*
 * Fetches one page of a US stock list and converts the reply into an HXQUSStockListResponse. The
 * request type chooses three things that must agree: the page id, the column map held in
 * selectedMap, and the marketid or marketkey extension sent by performRequest. HOT_24H uses its
 * own page id, the hot24Map columns and marketkey USA, while every other type shares
 * ALL_STOCK_PAGE_ID and elementIndexMap and sends its own marketid. selectedMap supplies both the
 * sort column id in the request and the columns decoded in receive.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQUSStockListRequestHandler(request: HXQUSStockListRequest) :
    BaseHQRequestHandler<HXQUSStockListRequest>(request) {

    /**
     * Only HOT_24H gets a separate page id. Because the when has no else, any new type must be
     * placed here explicitly.
     */
    override val pageId: Int get() {
        return when (request.type) {
            HXQUSStockListRequestType.ALL,
            HXQUSStockListRequestType.ZGG,
            HXQUSStockListRequestType.LOW_PRICE_STOCK,
            HXQUSStockListRequestType.POPULAR,
            HXQUSStockListRequestType.NEW_STOCK,
            HXQUSStockListRequestType.ETF_HOT -> ALL_STOCK_PAGE_ID
            HXQUSStockListRequestType.HOT_24H -> HOT_24H_PAGE_ID
        }
    }

    /**
     * Runs only when a callback is set. Rows are decoded with selectedMap rather than
     * elementIndexMap, so HOT_24H replies also read the interest level column. If scrollPosition
     * differs from rowStart, for example 30 versus 60, items is empty but rowTotal is still taken
     * from scrollSize.
     */
    override fun receive(struct: StuffBaseStruct) {
        callback?.let { cb ->
            handleTableStruct(struct, cb) { table ->
                HXQUSStockListResponse(
                    request = request,
                    rowStart = request.pageParam.rowStart,
                    rowTotal = table.scrollSize,
                    items = if (table.scrollPosition == request.pageParam.rowStart) {
                        table.toStockSnapList(selectedMap)
                    } else {
                        listOf()
                    }
                )
            }
        }
    }

    /**
     * Columns for every type except HOT_24H: code, name, marks, the US_PANQIAN, regular and
     * US_PANHOU price and change columns, and volume, amount and valuation figures.
     */
    private val elementIndexMap =
        EnumMap<Element, Int>(Element::class.java).apply {
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.FLAG, 34393)
            put(Element.US_PANQIAN_LAST_PRICE, 254)
            put(Element.US_PANQIAN_UP_DOWN_RATE, 36065)
            put(Element.US_PANQIAN_UP_DOWN, 36066)
            put(Element.LAST_PRICE, 10)
            put(Element.UP_DOWN_RATE, 34818)
            put(Element.UP_DOWN, 34387)
            put(Element.US_PANHOU_LAST_PRICE, 278)
            put(Element.US_PANHOU_UP_DOWN_RATE, 34868)
            put(Element.US_PANHOU_UP_DOWN, 34869)
            put(Element.TOTAL_HAND, 13)
            put(Element.AMOUNT, 19)
            put(Element.PE, 34304)
            put(Element.ROE, 34305)
            put(Element.TURN_OVER, 34312)
            put(Element.TOTAL_VALUE, 34307)
            put(Element.UP_DOWN_SPEED, 48)
        }

    // Same columns as elementIndexMap plus the interest level column
    private val hot24Map = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.INTEREST_LEVEL, 34822)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
        put(Element.US_PANQIAN_LAST_PRICE, 254)
        put(Element.US_PANQIAN_UP_DOWN_RATE, 36065)
        put(Element.US_PANQIAN_UP_DOWN, 36066)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34387)
        put(Element.US_PANHOU_LAST_PRICE, 278)
        put(Element.US_PANHOU_UP_DOWN_RATE, 34868)
        put(Element.US_PANHOU_UP_DOWN, 34869)
        put(Element.TOTAL_HAND, 13)
        put(Element.AMOUNT, 19)
        put(Element.PE, 34304)
        put(Element.ROE, 34305)
        put(Element.TURN_OVER, 34312)
        put(Element.TOTAL_VALUE, 34307)
        put(Element.UP_DOWN_SPEED, 48)
    }

    /**
     * Declared after both maps because Kotlin runs property initializers in declaration order;
     * placed earlier, it would capture a null map. The when mirrors pageId, so a type's column map
     * and page id change together.
     */
    private var selectedMap: Map<Element, Int> = when (request.type) {
        HXQUSStockListRequestType.ALL,
        HXQUSStockListRequestType.ZGG,
        HXQUSStockListRequestType.LOW_PRICE_STOCK,
        HXQUSStockListRequestType.POPULAR,
        HXQUSStockListRequestType.NEW_STOCK,
        HXQUSStockListRequestType.ETF_HOT -> elementIndexMap
        HXQUSStockListRequestType.HOT_24H -> hot24Map
    }

    /**
     * Each type gives a non-empty value to only one of marketid and marketkey. HOT_24H sends
     * marketkey USA with an empty marketid, and the other types send their own marketid with an
     * empty marketkey.
     */
    override fun performRequest(directRequest: Boolean) {
        val params = ConnectionHelper.createRequestParam()
            .putIfNotEmpty(
                MARKET_ID, when (request.type) {
                    HXQUSStockListRequestType.ALL -> "60"
                    HXQUSStockListRequestType.HOT_24H -> ""
                    HXQUSStockListRequestType.ZGG -> "35"
                    HXQUSStockListRequestType.LOW_PRICE_STOCK -> "80"
                    HXQUSStockListRequestType.POPULAR -> "33"
                    HXQUSStockListRequestType.NEW_STOCK -> "81"
                    HXQUSStockListRequestType.ETF_HOT -> "36"
                }
            )
            .putIfNotEmpty(
                MARKET_KEY, when (request.type) {
                    HXQUSStockListRequestType.ALL,
                    HXQUSStockListRequestType.ZGG,
                    HXQUSStockListRequestType.LOW_PRICE_STOCK,
                    HXQUSStockListRequestType.POPULAR,
                    HXQUSStockListRequestType.NEW_STOCK,
                    HXQUSStockListRequestType.ETF_HOT -> ""
                    HXQUSStockListRequestType.HOT_24H -> MARKET_USA
                }
            )
            .putRowRange(request.pageParam.rowStart, request.pageParam.rowCount)
            .putSortParams(
                selectedMap[request.sortParam.element],
                request.sortParam.order
            ).serialize()
        sendRequestText(directRequest, params)
    }

    /**
     * MARKET_ID and MARKET_KEY are the extension keys. The marketid values themselves are written
     * inline in performRequest.
     */
    companion object {
        const val ALL_STOCK_PAGE_ID = 21208
        const val HOT_24H_PAGE_ID = 4026
        const val MARKET_ID = "marketid"
        const val MARKET_KEY = "marketkey"
        const val MARKET_USA = "USA"
    }

}
