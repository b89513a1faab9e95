/*
 * Requests one page of a block prosperity list and converts the returned table into an
 * HXQBlockProsperityListResponse. It uses the fixed page id 4111, the same value the
 * HXQBJSStockListRequestHandler uses. These requests are told apart by their push, sorttype and
 * sortname extensions, and sortname is picked from request.type. elementMap links the six
 * displayed elements to data ids, both for the outgoing sortid and for reading columns back in
 * receive.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockProsperityListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockProsperityListRequestType
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockProsperityListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 板块景气度列表数据请求{@link HXQBlockProsperityListRequest}的请求处理器{@link BaseHQRequestHandler}。
 */
internal class HXQBlockProsperityListRequestHandler(
    request: HXQBlockProsperityListRequest,
) : BaseHQRequestHandler<HXQBlockProsperityListRequest>(request) {

    /**
     * push and sorttype are the same for every request. Each prosperity key matches exactly one
     * request type in performRequest.
     */
    companion object {

        const val REQUEST_ID = 4111

        const val PUSH_KEY = "push"

        const val PUSH_VALUE = "1"

        const val SORT_TYPE_KEY = "sorttype"

        const val SECTOR_3_0_VALUE = "sector_3_0"

        const val SORT_NAME_KEY = "sortname"

        const val ALL_PROSPERITY_KEY = "sector_prosperity_all"

        const val INDUSTRY_PROSPERITY_KEY = "sector_prosperity_industry"

        const val CONCEPT_PROSPERITY_KEY = "sector_prosperity_concept"

    }

    // 元素对应的数据项id
    private val elementMap: Map<Element, Int> =
        EnumMap<Element, Int>(Element::class.java).apply {
            // Holds only six elements, including PROSPERITY and PROSPERITY_PER. Sorting on any
            // other element yields no sortid.
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.UP_DOWN_RATE, 33001)
            put(Element.PROSPERITY, 36151)
            put(Element.PROSPERITY_PER, 36152)
        }

    override val pageId: Int get() = REQUEST_ID

    /**
     * Does nothing without a callback. When the table's scroll position is not rowStart, the
     * response keeps rowStart and the scroll size but carries no items.
     */
    override fun receive(struct: StuffBaseStruct?) {
        callback?.let { responseCallback ->
            handleTableStruct(struct, responseCallback) { table ->
                HXQBlockProsperityListResponse(
                    request,
                    request.pageParam.rowStart,
                    table.getScrollSize(),
                    items = table.takeIf {
                        it.getScrollPosition() == request.pageParam.rowStart
                    }?.toStockSnapList(elementMap).orEmpty()
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val rowStart = request.pageParam.rowStart
        val rowCount = request.pageParam.rowCount
        // Null when the sort element is not in elementMap, which drops both sortid and sortorder
        // from the request.
        val sortId = elementMap[request.sortParam.element]
        val sortOrder = request.sortParam.order
        // The when covers all three types with no else branch, so a new type needs its own
        // sortname before this compiles.
        val sortName = when(request.type) {
            HXQBlockProsperityListRequestType.ALL -> ALL_PROSPERITY_KEY
            HXQBlockProsperityListRequestType.INDUSTRY -> INDUSTRY_PROSPERITY_KEY
            HXQBlockProsperityListRequestType.CONCEPT -> CONCEPT_PROSPERITY_KEY
        }
        sendRequestText(
            directRequest,
            buildParam(
                rowCount = rowCount,
                rowStart = rowStart,
                sortId = sortId,
                sortOrder = sortOrder,
                sortName = sortName
            )
        )
    }

    /**
     * Extensions are added in a fixed order: the paging fields, the optional sort pair, then push,
     * sorttype and sortname. The last three are always present.
     */
    private fun buildParam(
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortOrder: SortOrder,
        sortName: String,
    ): String = ConnectionHelper
        .newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .also {
            if (sortId != null) {
                it.addExtension("sortid", sortId)
                it.addExtension("sortorder", sortOrder.toSortValue())
            }
        }
        .addExtension(PUSH_KEY, PUSH_VALUE)
        .addExtension(SORT_TYPE_KEY, SECTOR_3_0_VALUE)
        .addExtension(SORT_NAME_KEY, sortName)
        .serialize()

}
