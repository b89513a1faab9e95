/*
 * Requests paged futures lists of the CHINESE or FOREIGN type and maps the table reply into a
 * futures list response. request.type selects the element map, the page id and the ctrl id. Each
 * of these when blocks has no else, so the compiler requires all three to cover any added type.
 * performRequest sends only the row window.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.futures.HXQFuturesListRequest
import com.evtanix.android.hangqing.base.data.request.list.futures.HXQFuturesListRequestType
import com.evtanix.android.hangqing.base.data.request.list.futures.HXQFuturesListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

class HXQFuturesListRequestHandler(request: HXQFuturesListRequest) : BaseHQRequestHandler<HXQFuturesListRequest>(request) {

    // Maps each column element to its data id in the table response.
    private val defaultElementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 55,
        Element.MARKED to 34338,
        Element.LAST_PRICE to 10,
        Element.UP_DOWN_RATE to 34822,
        Element.UP_DOWN to 34823,
        Element.PRE_SETTLEMENT to 66,
    ))

    /**
     * The FOREIGN map reads NAME from a different data id than the CHINESE map. It also adds
     * PRE_CLOSE_PRICE and CLASSIFICATION in place of PRE_SETTLEMENT.
     */
    private val foreignElementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 59,
        Element.MARKED to 34338,
        Element.LAST_PRICE to 10,
        Element.UP_DOWN_RATE to 34818,
        Element.UP_DOWN to 34820,
        Element.PRE_CLOSE_PRICE to 6,
        Element.CLASSIFICATION to 73,
    ))

    /**
     * Decides which columns toStockSnapList reads in receive; assigning another map changes the
     * columns of later replies.
     */
    var elementMap: Map<Element, Int> = when (request.type) {
        HXQFuturesListRequestType.CHINESE -> defaultElementMap
        HXQFuturesListRequestType.FOREIGN -> foreignElementMap
    }

    override val pageId: Int get() {
        return when (request.type) {
            HXQFuturesListRequestType.CHINESE -> 1302
            HXQFuturesListRequestType.FOREIGN -> 1306
        }
    }

    override fun receive(struct: StuffBaseStruct) {
        // Nothing is built when callback is null.
        callback?.let {
            // rowTotal is taken from the scroll size in every case, while items stay empty unless
            // the reply's scroll position matches the requested rowStart. For example, rowStart 20
            // with position 20 yields mapped rows, and position 0 yields none.
            handleTableStruct(struct, it) { tableStruct: StuffTableStruct ->
                HXQFuturesListResponse(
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
        val ctrlId = when (request.type) {
            HXQFuturesListRequestType.CHINESE -> 3704
            HXQFuturesListRequestType.FOREIGN -> 3702
        }
        // Only startrow and rowcount are added, so request.sortParam has no effect on this
        // request.
        val requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, ctrlId).apply {
                addExtension("startrow", request.pageParam.rowStart)
                addExtension("rowcount", request.pageParam.rowCount)
            }
        sendRequest(
            requestParam = requestParam.serialize(),
            directRequest = directRequest,
        )
    }

}
