/*
 * Requests paged, sortable lists of HK industry or concept blocks and turns the table reply into a
 * block list response. The same elementMap supplies the sort id sent by performRequest and the
 * columns read back in receive, including the top-stock fields and the up, down and flat counts.
 * Every request carries the marketkey "HK" and needmaskmarket set to "0".
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKBlockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKBlockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

class HXQHKBlockListRequestHandler(request: HXQHKBlockListRequest) : BaseHQRequestHandler<HXQHKBlockListRequest>(request) {

    companion object {
        const val needMaskMarketParam = "needmaskmarket"
        const val marketKeyParam = "marketkey"
        const val zeroValue = "0"
        /**
         * These two ids are what pageId returns for INDUSTRY and CONCEPT.
         */
        const val industryCtrlId = 1355
        const val conceptCtrlId = 4101
        const val marketHkValue = "HK"
    }

    // Maps each column element to its data id in the table response.
    private val elementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 55,
        Element.MARKED to 34338,
        Element.UP_DOWN_TOP_STOCK_LAST_PRICE to 35279,
        Element.UP_DOWN_TOP_STOCK_NAME to 35284,
        Element.UP_DOWN_RATE_TOP_STOCK to 35286,
        Element.UP_DOWN_RATE to 34313,
        Element.UP_NUMBER to 38,
        Element.DOWN_NUMBER to 39,
        Element.FLAT_NUMBER to 37,
    ))

    /**
     * Covers every request type without else, so a new HXQHKBlockListRequestType needs an id here
     * before it compiles.
     */
    override val pageId: Int get() {
        return when (request.type) {
            HXQHKBlockListRequestType.INDUSTRY -> industryCtrlId
            HXQHKBlockListRequestType.CONCEPT -> conceptCtrlId
        }
    }

    override fun receive(struct: StuffBaseStruct) {
        callback?.let {
            // rowTotal always comes from the scroll size; items are mapped only when the scroll
            // position equals the requested rowStart, otherwise the list is empty.
            handleTableStruct(struct, it) { tableStruct: StuffTableStruct ->
                HXQHKBlockListResponse(
                    request = request,
                    rowStart = request.pageParam.rowStart,
                    rowTotal = tableStruct.getScrollSize(),
                    items = if (tableStruct.getScrollPosition() == request.pageParam.rowStart) {
                        tableStruct.toStockSnapList(elementMap)
                    } else {
                        emptyList()
                    }
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // Each builder call returns the builder, so the chain adds its values in order to one
        // request param. The sort id is null when the sort element is not a key of elementMap,
        // such as LAST_PRICE, which this map lacks.
        val requestParam = ConnectionHelper.newRequestParam()
            .addExtension(marketKeyParam, marketHkValue)
            .addExtension(needMaskMarketParam, zeroValue)
            .putRowRange(request.pageParam.rowStart, request.pageParam.rowCount)
            .putSortParams(elementMap[request.sortParam.element], request.sortParam.order)
        sendRequest(
            requestParam = requestParam.serialize(),
            directRequest = directRequest,
        )
    }

}
