/*
 * Requests one page of a block list, with the page id chosen from request.type, and converts the
 * returned table into an HXQBlockListResponse. elementMap is the single element-to-data-id
 * mapping. performRequest uses it to turn the sort element into a sortid, and receive uses it to
 * read columns into stock snapshots. Every request also carries the adddata flag.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 板块列表数据请求{@link HXQBlockListRequest}的请求处理器{@link BaseHQRequestHandler}。
 */
internal class HXQBlockListRequestHandler(
    request: HXQBlockListRequest,
) : BaseHQRequestHandler<HXQBlockListRequest>(request) {

    /**
     * The extra extension that buildParam appends to every request, after the paging and sort
     * fields.
     */
    companion object {

        const val ADD_DATA_KEY = "adddata"

        const val ADD_DATA_VALUE = "1"

    }

    // 元素对应的数据项id
    private val elementMap: Map<Element, Int> =
        EnumMap<Element, Int>(Element::class.java).apply {
            // Any element missing here can neither be sorted on nor read from the table.
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.UP_DOWN_TOP_STOCK_NAME, 35284)
            put(Element.UP_DOWN_SPEED, 34325)
            put(Element.UP_NUMBER, 38)
            put(Element.DOWN_NUMBER, 39)
            put(Element.UP_DOWN_RATE_DAY_5, 34376)
            put(Element.UP_DOWN_RATE_DAY_10, 34377)
            put(Element.UP_DOWN_RATE_DAY_20, 3252)
            put(Element.LAST_PRICE, 10)
            put(Element.TURN_OVER, 34386)
            put(Element.AMOUNT, 19)
            put(Element.TOTAL_HAND, 13)
        }

    /**
     * Evaluated on each access from request.type. The when has no else branch, so a new type fails
     * to compile until it is given a page id.
     */
    override val pageId: Int get() = when (request.type) {
        HXQBlockListRequestType.ALL -> 1358
        HXQBlockListRequestType.INDUSTRY -> 1283
        HXQBlockListRequestType.CONCEPT -> 1299
        HXQBlockListRequestType.AREA -> 1338
    }

    override fun receive(struct: StuffBaseStruct?) {
        // Does nothing without a callback. Items are kept only if the table's scroll position
        // equals rowStart. For example, with rowStart 0 and position 0 the items are kept, while
        // position 30 gives an empty list and still passes on the scroll size.
        callback?.let { responseCallback ->
            handleTableStruct(struct, responseCallback) { table ->
                HXQBlockListResponse(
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
     * Sorting by AMOUNT, which is mapped, adds sortid and sortorder. Sorting by an element absent
     * from elementMap adds neither. adddata is added in both cases.
     */
    private fun buildParam(rowCount: Int,
                           rowStart: Int,
                           sortId: Int?,
                           sortOrder: SortOrder,): String = ConnectionHelper
        .newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .also {
            if (sortId != null) {
                it.addExtension("sortid", sortId)
                it.addExtension("sortorder", sortOrder.toSortValue())
            }
        }
        .addExtension(ADD_DATA_KEY, ADD_DATA_VALUE)
        .serialize()

}
