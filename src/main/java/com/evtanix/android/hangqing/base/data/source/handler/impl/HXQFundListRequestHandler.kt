/*
 * Builds paged, sortable table requests for several fund lists and turns the table reply into a
 * fund list response. performRequest picks a ctrl id and a market id from request.type and looks
 * up the sort column's data id in elementMap. It passes all of these to buildRequestParam and
 * hands the serialized string to sendRequest. When a reply arrives, receive maps the table rows
 * through the same elementMap. One map therefore drives both the sort id sent out and the columns
 * read back.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.fund.HXQFundListRequest
import com.evtanix.android.hangqing.base.data.request.list.fund.HXQFundListRequestType
import com.evtanix.android.hangqing.base.data.request.list.fund.HXQFundListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

class HXQFundListRequestHandler(request: HXQFundListRequest) : BaseHQRequestHandler<HXQFundListRequest>(request) {

    companion object {
        /**
         * Extension key under which buildRequestParam sends the market id.
         */
        const val marketIdParam = "marketId"
    }

    // Maps each column element to its data id in the table response.
    private val defaultElementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 55,
        Element.MARKED to 34338,
        Element.LAST_PRICE to 10,
        Element.UP_DOWN_RATE to 34818,
        Element.UP_DOWN to 34387,
        Element.TURN_OVER to 34312,
        Element.VOLUME_RATIO to 34311,
        Element.AMPLITUDE to 34819,
        Element.UP_DOWN_SPEED to 48,
        Element.PE to 34304,
        Element.ROE to 34305,
        Element.FLOW_VALUE to 34306,
        Element.TOTAL_VALUE to 34307,
        Element.AMOUNT to 19,
        Element.TOTAL_HAND to 13,
        Element.PRESENT_HAND to 49,
        Element.FLAG to 34393,
    ))

    /**
     * Holds the same element-to-id pairs as defaultElementMap, listed in another order; an EnumMap
     * iterates by enum declaration order, so the listing order here does not change iteration.
     */
    private val percentChangeElementMap: Map<Element, Int> = EnumMap<Element, Int>(mapOf(
        Element.CODE to 4,
        Element.NAME to 55,
        Element.MARKED to 34338,
        Element.LAST_PRICE to 10,
        Element.UP_DOWN_RATE to 34818,
        Element.UP_DOWN to 34387,
        Element.UP_DOWN_SPEED to 48,
        Element.TOTAL_HAND to 13,
        Element.TURN_OVER to 34312,
        Element.VOLUME_RATIO to 34311,
        Element.PRESENT_HAND to 49,
        Element.PE to 34304,
        Element.ROE to 34305,
        Element.AMPLITUDE to 34819,
        Element.AMOUNT to 19,
        Element.TOTAL_VALUE to 34307,
        Element.FLOW_VALUE to 34306,
        Element.FLAG to 34393,
    ))

    /**
     * Chosen once at construction: PERCENT_20_CHANGE gets percentChangeElementMap and every other
     * type falls to the else branch. Assigning another map later changes both the sort id in the
     * next performRequest and the columns read in receive.
     */
    var elementMap: Map<Element, Int> = when (request.type) {
        HXQFundListRequestType.PERCENT_20_CHANGE -> percentChangeElementMap
        else -> defaultElementMap
    }

    /**
     * The page id is the same for every fund type; only ctrlId and marketId vary by type.
     */
    override val pageId: Int get() {
        return 1282
    }

    override fun receive(struct: StuffBaseStruct) {
        // With no callback set, the reply is dropped without building a response.
        callback?.let {
            // rowTotal always comes from the scroll size, but rows are mapped only when the
            // reply's scroll position equals the requested rowStart; a request for rowStart 40
            // answered at position 0 yields an empty items list.
            handleTableStruct(struct, it) { tableStruct: StuffTableStruct ->
                HXQFundListResponse(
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
        // Both when blocks list every request type without else, so a new HXQFundListRequestType
        // fails to compile until it gets a ctrl id and a market id here.
        val ctrlId = when (request.type) {
            HXQFundListRequestType.PERCENT_20_CHANGE -> 5054
            HXQFundListRequestType.CLOSED_FUND_HS -> 4073
            HXQFundListRequestType.CLOSED_FUND_SH -> 4074
            HXQFundListRequestType.CLOSED_FUND_SZ -> 4075
            HXQFundListRequestType.REITs -> 5055
        }
        val marketId = when (request.type) {
            HXQFundListRequestType.PERCENT_20_CHANGE -> 85
            HXQFundListRequestType.CLOSED_FUND_HS -> 5
            HXQFundListRequestType.CLOSED_FUND_SH -> 9
            HXQFundListRequestType.CLOSED_FUND_SZ -> 10
            HXQFundListRequestType.REITs -> 86
        }
        // sortId is null when the sort element has no entry in elementMap, for example
        // PRE_SETTLEMENT; then neither sortid nor sortorder is sent.
        val requestParam = buildRequestParam(
            ctrlId = ctrlId,
            rowCount = request.pageParam.rowCount,
            rowStart = request.pageParam.rowStart,
            sortId = elementMap[request.sortParam.element],
            sortOrder = request.sortParam.order,
            marketId = marketId,
        )
        sendRequest(
            requestParam = requestParam,
            directRequest = directRequest,
        )
    }

    private fun buildRequestParam(ctrlId: Int, rowCount: Int, rowStart: Int, sortId: Int?, sortOrder: SortOrder, marketId: Int?): String {
        val requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, ctrlId).apply {
                addExtension("startrow", rowStart)
                addExtension("rowcount", rowCount)
                if (sortId != null) {
                    addExtension("sortid", sortId)
                    addExtension("sortorder", sortOrder.toSortValue())
                }
                if (marketId != null) {
                    addExtension(marketIdParam, marketId)
                }
            }
        return requestParam.serialize()
    }

}
