/*
 * Requests one page of a foreign exchange quote list and turns the table reply into a response for
 * the callback. performRequest sends only a fixed control id with the start row and row count.
 * receive reads the reply columns through elementIdMap, and rows are kept only when the reply's
 * scroll position matches the requested start row.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.exchange.HXQForeignExchangeListRequest
import com.evtanix.android.hangqing.base.data.request.list.exchange.HXQForeignExchangeListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQForeignExchangeListRequestHandler(request: HXQForeignExchangeListRequest) : BaseHQRequestHandler<HXQForeignExchangeListRequest>(request) {

    /**
     * Used only for reading reply columns, because no sort field is sent. UP_DOWN maps to 34820
     * here, whereas the bond list maps it to 34387.
     */
    private val elementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN, 34820)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.PRE_CLOSE_PRICE, 6)
    }

    override fun receive(struct: StuffBaseStruct) {
        // A reply whose scroll position differs from the requested rowStart yields an empty row
        // list with that rowStart and the reply's scroll size.
        callback?.let { callback ->
            handleTableStruct(struct, callback) { tableStruct ->
                HXQForeignExchangeListResponse(
                    request,
                    request.pageParam.rowStart,
                    tableStruct.getScrollSize(),
                    if (tableStruct.getScrollPosition() == request.pageParam.rowStart) {
                        tableStruct.toStockSnapList(elementIdMap)
                    } else {
                        emptyList()
                    }
                )
            }
        }
    }

    /**
     * The request's sortParam is not read, so the reply order does not depend on it.
     */
    override fun performRequest(directRequest: Boolean) {
        val rowStart = request.pageParam.rowStart
        val rowCount = request.pageParam.rowCount
        sendRequestText(
            directRequest,
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 3700)
                .addExtension("startrow", rowStart)
                .addExtension("rowcount", rowCount)
                .serialize()
        )
    }

    /**
     * A fixed page id for this list.
     */
    override val pageId: Int get() {
        return 1303
    }
}
