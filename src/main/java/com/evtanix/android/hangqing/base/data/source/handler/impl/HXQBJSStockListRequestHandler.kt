/*
 * Requests one page of a stock list of the kind set by request.type and turns the returned table
 * into an HXQBJSStockListResponse. The type drives two choices: which element-to-data-id map is
 * active, where the IPO types use a shorter map, and which sortname value is sent. performRequest
 * serializes the paging fields, the fixed sorttype value, the sortname and optional sort fields,
 * and sends them under the fixed page id. receive reads the table's columns back through the same
 * active map.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.bjs.HXQBJSStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.bjs.HXQBJSStockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.bjs.HXQBJSStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 北交所列表数据请求{@link HXQBJSStockListRequest}的请求处理器{@link BaseHQRequestHandler}。
 */
internal class HXQBJSStockListRequestHandler(
    request: HXQBJSStockListRequest,
) : BaseHQRequestHandler<HXQBJSStockListRequest>(request) {

    /**
     * REQUEST_ID doubles as pageId. LISTED_KEY through CAN_TRANSFER_KEY each pair with exactly one
     * request type in performRequest.
     */
    companion object {
        const val REQUEST_ID = 4111

        const val SORT_TYPE_KEY = "sorttype"

        const val BEIZHENGLIST_KEY = "beizhenglist"

        const val SORT_NAME_KEY = "sortname"

        const val LISTED_KEY = "yishangshi"

        const val UNDER_IPO_KEY = "ipozhong"

        const val CAN_IPO_KEY = "keipo"

        const val UNDER_TRANSFER_KEY = "zhuanbanzhong"

        const val CAN_TRANSFER_KEY = "kezhuanban"

    }

    // 元素对应的数据项id
    private val elementMap: Map<Element, Int> =
        EnumMap<Element, Int>(Element::class.java).apply {
            // The full column set, used for every request type except CAN_IPO and UNDER_IPO.
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.LAST_PRICE, 10)
            put(Element.UP_DOWN_RATE, 33001)
            put(Element.UP_DOWN, 34387)
            put(Element.TOTAL_HAND, 13)
            put(Element.TURN_OVER, 34312)
            put(Element.VOLUME_RATIO, 34311)
            put(Element.AMPLITUDE, 34314)
            put(Element.UP_DOWN_SPEED, 48)
            put(Element.PE, 34304)
            put(Element.ROE, 34305)
            put(Element.TOTAL_VALUE, 34307)
            put(Element.FLOW_VALUE, 34306)
        }

    // IPO类列表使用的元素及数据项id
    private val ipoElementMap: Map<Element, Int> =
        EnumMap<Element, Int>(Element::class.java).apply {
            // The shorter set for the two IPO types. It adds PE_INDUSTRY but lacks UP_DOWN_RATE,
            // so sorting an IPO list by that element sends no sort fields.
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.LAST_PRICE, 10)
            put(Element.TOTAL_VALUE, 34307)
            put(Element.PE, 34304)
            put(Element.PE_INDUSTRY, 36165)
            put(Element.ROE, 34305)
        }


    /**
     * Chosen once at construction from request.type. performRequest and receive both read it, so
     * the requested sort ids and the parsed columns come from the same map.
     */
    private var activeElementMap: Map<Element, Int> = when (request.type) {
        HXQBJSStockListRequestType.CAN_IPO,
        HXQBJSStockListRequestType.UNDER_IPO,
            -> ipoElementMap

        else -> elementMap
    }

    override val pageId: Int get() = REQUEST_ID

    /**
     * Does nothing when no callback is set. Items are filled only when the table's scroll position
     * equals the requested rowStart. For example, rowStart 40 answered at position 0 still reports
     * rowStart and the scroll size, but the item list is empty.
     */
    override fun receive(struct: StuffBaseStruct?) {
        callback?.let { responseCallback ->
            handleTableStruct(struct, responseCallback) { table ->
                HXQBJSStockListResponse(request,
                    request.pageParam.rowStart,
                    table.getScrollSize(),
                    items = table.takeIf {
                        it.getScrollPosition() == request.pageParam.rowStart
                    }?.toStockSnapList(activeElementMap).orEmpty())
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val rowStart = request.pageParam.rowStart
        val rowCount = request.pageParam.rowCount
        // The when has no else branch, so a new request type will not compile until it gets a
        // sortname value.
        val key = when(request.type) {
            HXQBJSStockListRequestType.LISTED -> LISTED_KEY
            HXQBJSStockListRequestType.UNDER_IPO -> UNDER_IPO_KEY
            HXQBJSStockListRequestType.CAN_IPO -> CAN_IPO_KEY
            HXQBJSStockListRequestType.UNDER_TRANSFER -> UNDER_TRANSFER_KEY
            HXQBJSStockListRequestType.CAN_TRANSFER -> CAN_TRANSFER_KEY
        }
        // The sort id is null when the sort element is missing from the active map, and buildParam
        // then leaves out both sortid and sortorder.
        sendRequestText(
            directRequest,
            buildParam(
                rowCount = rowCount,
                rowStart = rowStart,
                sortId = activeElementMap[request.sortParam.element],
                sortOrder = request.sortParam.order,
                sortName = key
            )
        )
    }

    /**
     * sortid and sortorder are added together or not at all, depending only on sortId.
     */
    fun buildParam(
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortOrder: SortOrder,
        sortName: String,
    ): String = ConnectionHelper
        .newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .addExtension(SORT_TYPE_KEY, BEIZHENGLIST_KEY)
        .addExtension(SORT_NAME_KEY, sortName)
        .also {
            if (sortId != null) {
                it.addExtension("sortid", sortId)
                it.addExtension("sortorder", sortOrder.toSortValue())
            }
        }.serialize()

}
