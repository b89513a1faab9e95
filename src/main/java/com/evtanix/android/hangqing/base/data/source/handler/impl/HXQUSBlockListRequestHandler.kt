/*
 * Fetches one page of a US market table and converts the reply into an HXQUSBlockListResponse. The
 * request type picks the page id, performRequest sends the market, row range and sort column, and
 * receive decodes the returned table. Sorting and decoding share elementIndexMap, so a column must
 * be in that map to be sorted on or handed to toStockSnapList.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQUSBlockListRequestHandler(request: HXQUSBlockListRequest) :
    BaseHQRequestHandler<HXQUSBlockListRequest>(request) {

    /**
     * The when has no else branch, so adding a request type stops compilation until it is given a
     * page id here.
     */
    override val pageId: Int get() {
        return when (request.type) {
            HXQUSBlockListRequestType.INDUSTRY -> INDUSTRY_BLOCK_PAGE_ID
            HXQUSBlockListRequestType.CONCEPT -> CONCEPT_BLOCK_PAGE_ID
        }
    }

    /**
     * Does nothing when no callback is set. Rows are kept only if the table's scrollPosition
     * matches the requested rowStart: for example, rowStart 40 with scrollPosition 20 gives
     * rowTotal from scrollSize but an empty item list.
     */
    override fun receive(struct: StuffBaseStruct) {
        callback?.let { cb ->
            handleTableStruct(struct, cb) { table ->
                HXQUSBlockListResponse(
                    request = request,
                    rowStart = request.pageParam.rowStart,
                    rowTotal = table.scrollSize,
                    items = if (table.scrollPosition == request.pageParam.rowStart) {
                        table.toStockSnapList(elementIndexMap)
                    } else {
                        listOf()
                    }
                )
            }
        }
    }

    /**
     * Keys are Element values and values are the column ids used in the server table. EnumMap
     * iterates in enum declaration order, not in the order of these puts.
     */
    private val elementIndexMap =
        EnumMap<Element, Int>(Element::class.java).apply {
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.UP_DOWN_TOP_STOCK_NAME, 35284)
            put(Element.UP_DOWN_RATE, 34313)
            put(Element.UP_NUMBER, 38)
            put(Element.DOWN_NUMBER, 39)
            put(Element.FLAT_NUMBER, 37)
        }

    /**
     * The sort element is looked up in elementIndexMap. An element absent from the map gives null,
     * which is passed to putSortParams unchanged.
     */
    override fun performRequest(directRequest: Boolean) {
        val params = ConnectionHelper.createRequestParam()
            .addExtension(MARKET_KEY, MARKET_USA)
            .addExtension(NEED_MASK_MARKET, NEED_MASK_VALUE)
            .putRowRange(request.pageParam.rowStart, request.pageParam.rowCount)
            .putSortParams(
                elementIndexMap[request.sortParam.element],
                request.sortParam.order
            ).serialize()
        sendRequestText(directRequest, params)
    }

    companion object {
        const val INDUSTRY_BLOCK_PAGE_ID = 1352
        const val CONCEPT_BLOCK_PAGE_ID = 4100
        const val MARKET_KEY = "marketkey"
        const val MARKET_USA = "USA"
        const val NEED_MASK_MARKET = "needmaskmarket"
        const val NEED_MASK_VALUE = "0"
    }

}
