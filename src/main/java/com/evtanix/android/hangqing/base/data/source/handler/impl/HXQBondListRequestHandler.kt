/*
 * Requests one page of a bond list and turns the table reply into a response for the request's
 * callback. performRequest picks a control id and a market id from the request type and maps the
 * sort element to a field id through elementIdMap. buildBondListParam then serializes those values
 * together with the row window. receive reads the reply columns through the same elementIdMap, so
 * requests and replies share one Element-to-field-id table.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQBondListRequest
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQBondListRequestType
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQBondListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQBondListRequestHandler(request: HXQBondListRequest) : BaseHQRequestHandler<HXQBondListRequest>(request) {

    companion object {
        /**
         * Key under which buildBondListParam adds the market id, and only when that id is
         * non-null.
         */
        const val MARKET_ID_PARAM = "marketId"
    }

    /**
     * Element-to-field-id table used both for the sort id sent in performRequest and for reading
     * reply columns in receive. An Element with no entry yields a null sort id, so no sort is sent
     * for it.
     */
    private val elementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34387)
        put(Element.TURN_OVER, 34312)
        put(Element.VOLUME_RATIO, 34311)
        put(Element.AMPLITUDE, 34819)
        put(Element.UP_DOWN_SPEED, 48)
        put(Element.TOTAL_VALUE, 34307)
        put(Element.AMOUNT, 19)
        put(Element.TOTAL_HAND, 13)
        put(Element.PRESENT_HAND, 49)
        put(Element.PE, 34304)
        put(Element.ROE, 34305)
        put(Element.FLOW_VALUE, 34306)
        put(Element.FLAG, 34393)
    }

    override fun receive(struct: StuffBaseStruct) {
        // Nothing happens when no callback is set. The response always carries the requested
        // rowStart and the reply's scroll size. Rows are kept only when the reply's scroll
        // position equals rowStart: a request for row 40 answered at position 20 gives an empty
        // list, so rows for another window are never reported as this page.
        callback?.let { callback ->
            handleTableStruct(struct, callback) { tableStruct ->
                HXQBondListResponse(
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

    override fun performRequest(directRequest: Boolean) {
        // Both when expressions are exhaustive over the request types, so a new type must be added
        // to each before this compiles.
        val id = when (request.requestType) {
            HXQBondListRequestType.HS -> 4070
            HXQBondListRequestType.SH -> 4071
            HXQBondListRequestType.SZ -> 4072
        }
        val marketId = when (request.requestType) {
            HXQBondListRequestType.HS -> 6
            HXQBondListRequestType.SH -> 7
            HXQBondListRequestType.SZ -> 8
        }

        // The sort id is null when the sort element is missing from elementIdMap;
        // buildBondListParam then drops both sort fields.
        sendRequestText(
            directRequest,
            buildBondListParam(
                id,
                request.pageParam.rowCount,
                request.pageParam.rowStart,
                elementIdMap[request.sortParam.element],
                request.sortParam.order,
                marketId
            )
        )
    }

    /**
     * Always sets the control type id, startrow and rowcount. sortid and sortorder are added only
     * together and only when sortId is non-null, so sortOrder alone has no effect. marketId is
     * added only when non-null.
     */
    fun buildBondListParam(
        id: Int,
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortOrder: SortOrder,
        marketId: Int?,
    ): String {
        val requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, id)
            .addExtension("startrow", rowStart)
            .addExtension("rowcount", rowCount)
        if (sortId != null) {
            requestParam.addExtension("sortid", sortId)
            requestParam.addExtension("sortorder", sortOrder.toSortValue())
        }

        marketId?.let {
            requestParam.addExtension(MARKET_ID_PARAM, it)
        }

        return requestParam.serialize()
    }

    /**
     * A fixed page id, the same for every request type.
     */
    override val pageId: Int get() {
        return 1282
    }
}
