/*
 * Requests a paged list of HK indexes with a fixed page id and frame id, and maps the table reply
 * into an index list response. Only the row window is sent, so the request's sort settings do not
 * reach this request.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKIndexListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKIndexListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

class HXQHKIndexListRequestHandler(request: HXQHKIndexListRequest) : BaseHQRequestHandler<HXQHKIndexListRequest>(request) {

    companion object {
        /**
         * Serves as this handler's pageId.
         */
        const val ctrlId = 4079
    }

    // Maps each column element to its data id in the table response.
    private val elementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 55,
        Element.MARKED to 34338,
        Element.LAST_PRICE to 10,
        Element.UP_DOWN_RATE to 34818,
        Element.UP_DOWN to 34821,
        Element.AMOUNT to 19,
    ))

    override val pageId: Int get() {
        return ctrlId
    }

    /**
     * Overrides the base frame id with a fixed value for this list.
     */
    override val frameId: Int get() {
        return 9001
    }

    override fun receive(struct: StuffBaseStruct) {
        callback?.let {
            // With a null callback nothing happens. Otherwise rowTotal comes from the scroll size,
            // and rows are mapped only when the scroll position matches the requested rowStart, so
            // a reply at another offset gives an empty items list.
            handleTableStruct(struct, it) { tableStruct: StuffTableStruct ->
                HXQHKIndexListResponse(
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
        // The page window is sent as startrow and rowcount, taken straight from request.pageParam.
        val requestParam = ConnectionHelper.newRequestParam()
            .addExtension("startrow", request.pageParam.rowStart)
            .addExtension("rowcount", request.pageParam.rowCount)
        sendRequest(
            requestParam = requestParam.serialize(),
            directRequest = directRequest,
        )
    }

}
