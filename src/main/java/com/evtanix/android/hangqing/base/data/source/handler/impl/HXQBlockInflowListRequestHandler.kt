/*
 * Requests one page of a list whose rows carry code, name, a marker and net capital inflow, and
 * builds an HXQBlockInflowListResponse from the returned table. The page id is picked from
 * request.requestType. performRequest sends the paging fields and optional sort fields. receive
 * reads the columns back through the same elementMap, so only these four elements are ever filled
 * or sortable.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.block.inflow.HXQBlockInflowListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.inflow.HXQBlockInflowListRequestType
import com.evtanix.android.hangqing.base.data.request.list.block.inflow.HXQBlockInflowListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 板块资金流入列表数据请求{@link HXQBlockInflowListRequest}的请求处理器{@link BaseHQRequestHandler}。
 */
internal class HXQBlockInflowListRequestHandler(
    request: HXQBlockInflowListRequest,
) : BaseHQRequestHandler<HXQBlockInflowListRequest>(request) {

    // 元素对应的数据项id
    private val elementMap: Map<Element, Int> =
        EnumMap<Element, Int>(Element::class.java).apply {
            // Holds only four elements. A sort on any other element gives a null sortId, and then
            // no sort fields are sent.
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.NET_CAPITAL_INFLOW, 34391)
        }

    /**
     * Evaluated on each access from request.requestType. The when has no else branch, so a new
     * type needs its own page id before this compiles.
     */
    override val pageId: Int get() {
        return when (request.requestType) {
            HXQBlockInflowListRequestType.INDUSTRY -> 1348
            HXQBlockInflowListRequestType.CONCEPT -> 1349
            HXQBlockInflowListRequestType.AREA -> 1362
        }
    }

    override fun receive(struct: StuffBaseStruct?) {
        // Skipped when no callback is set. If the table's scroll position differs from rowStart,
        // the response still carries the scroll size but an empty item list.
        callback?.let { responseCallback ->
            handleTableStruct(struct, responseCallback) { table ->
                HXQBlockInflowListResponse(request,
                    request.pageParam.rowStart,
                    table.getScrollSize(),
                    items = table.takeIf {
                        it.getScrollPosition() == request.pageParam.rowStart
                    }?.toStockSnapList(elementMap).orEmpty())
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val rowStart = request.pageParam.rowStart
        sendRequestText(
            directRequest,
            buildParam(
                rowCount = request.pageParam.rowCount,
                rowStart = rowStart,
                sortId = elementMap[request.sortParam.element],
                sortOrder = request.sortParam.order
            )
        )
    }

    /**
     * Sends no list selector or extra flag, only the paging fields. sortid and sortorder are added
     * together, and only when sortId is non-null.
     */
    fun buildParam(
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortOrder: SortOrder,
    ): String = ConnectionHelper
        .newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .also {
            if (sortId != null) {
                it.addExtension("sortid", sortId)
                it.addExtension("sortorder", sortOrder.toSortValue())
            }
        }.serialize()

}
