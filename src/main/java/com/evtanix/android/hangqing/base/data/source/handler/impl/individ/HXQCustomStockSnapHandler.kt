/*
 * Requests a page of snapshot quotes for a caller-supplied list of stocks and turns the table
 * reply into a response. performRequest checks the paired code and market lists, then
 * buildRequestParam serializes columns, stocks, markets, paging and an optional sort into request
 * text. receive later reads the returned table against the same request. fieldIds translates
 * Element to protocol field id in both directions: for the request columns and sort, and for the
 * columns the reply parser reads.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 自定义板块 - 行情快照请求解析
 *
 */
internal class HXQCustomStockSnapHandler(request: HXQCustomStockSnapRequest) :
    BaseHQRequestHandler<HXQCustomStockSnapRequest>(request) {

    // 元素与协议字段 id 的对应关系
    private val fieldIds = EnumMap<Element, Int>(Element::class.java).apply {
        // Elements absent from this map have no id: they are dropped from the requested column
        // order, map to null when parsing, and sorting by them sends no sort keys.
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.LAST_PRICE, 10)
        put(Element.PRE_CLOSE_PRICE, 6)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.UP_DOWN, 34821)
        put(Element.HIGH_PRICE, 8)
        put(Element.LOW_PRICE, 9)
        put(Element.VOLUME_RATIO, 34311)
        put(Element.TURN_OVER, 34312)
        put(Element.OPEN_PRICE, 7)
        put(Element.UP_DOWN_SPEED, 48)
        put(Element.PE, 34304)
        put(Element.ROE, 34305)
        put(Element.TOTAL_HAND, 13)
        put(Element.PRESENT_HAND, 49)
        put(Element.FLAG, 34393)
    }

    override val pageId: Int get() = PROTOCOL_ID

    /**
     * Does nothing when no callback is set; otherwise the lambda builds the response from the
     * parsed table.
     */
    override fun receive(struct: StuffBaseStruct) {
        callback?.let { callback ->
            handleTableStruct(struct, callback) { tableStruct ->
                val position = request.pageParam.rowStart
                // size is the reply's scroll size and is reported even when rows are discarded;
                // rows are kept only when the reply's scroll position equals the requested
                // rowStart, so a reply at position 20 for a request at rowStart 0 yields an empty
                // list.
                val size = tableStruct.getScrollSize()
                //获取数据
                val list = if (tableStruct.getScrollPosition() == position) {
                    // Built from request.columnList so the parser sees only requested columns; an
                    // element without an id maps to null instead of being skipped, and a repeated
                    // element keeps one entry because EnumMap keys are unique.
                    val columnFields = EnumMap<Element, Int?>(Element::class.java).apply {
                        request.columnList.forEach { element ->
                            put(element, fieldIds[element])
                        }
                    }
                    tableStruct.toStockSnapList(columnFields)
                } else emptyList()
                //数据结果
                HXQCustomStockSnapResponse(request, position, size, list)
            }
        }
    }

    /**
     * Codes and market ids are paired by position, so the request is rejected before sending when
     * either list is empty or their sizes differ; three codes with two market ids reports an error
     * and sends nothing.
     */
    override fun performRequest(directRequest: Boolean) {
        if (request.stockCodeList.isEmpty()
            || request.marketDetailIdList.isEmpty()
            || request.stockCodeList.size != request.marketDetailIdList.size
        ) {
            reportError(ResultError.create("codes size != market size"))
            return
        }
        val pageParam = request.pageParam
        val sortParam = request.sortParam
        // The fieldIds lookup yields null when the sort element has no id, which makes
        // buildRequestParam leave sorting out.
        val requestParam = buildRequestParam(
            pageParam.rowCount,
            pageParam.rowStart,
            fieldIds[sortParam.element],
            sortParam.order
        )
        sendRequestText(directRequest, requestParam)
    }

    /**
     * 构建请求
     */
    private fun buildRequestParam(
        rowCount: Int, rowStart: Int, sortId: Int?, sortOrder: SortOrder
    ): String {
        // Lists are joined with "|": columns [CODE, NAME] become "4|55", and a column without an
        // id is left out of the order rather than sent empty.
        val param = ConnectionHelper.newRequestParam()
            .addExtension(COLUMN_ORDER_KEY, request.columnList.mapNotNull { fieldIds[it] }.joinToString(separator = separator))
            .addExtension(STOCK_LIST_KEY, request.stockCodeList.joinToString(separator = separator))
            .addExtension(MARKET_LIST_KEY, request.marketDetailIdList.joinToString(separator = separator))
            .addExtension(NEW_REALTIME_KEY, "0")         //实时更新状态
            .addExtension(SELF_STOCK_CUSTOM_KEY, "1")    //是否是自选股自定义板块
            .addExtension(UPDATE_KEY, "0")
            .addExtension("startrow", rowStart)
            .addExtension("rowcount", rowCount)

        //设置按哪一列排序
        if (sortId != null) {
            // sortid and sortorder are only ever added together, with the order converted by
            // toSortValue.
            param.addExtension("sortid", sortId)
                .addExtension("sortorder", sortOrder.toSortValue())
        }

        return param.serialize()
    }

    companion object {
        const val PROTOCOL_ID = 1264
        const val separator = "|"

        const val COLUMN_ORDER_KEY = "columnorder"          //所需要返回的列
        const val STOCK_LIST_KEY = "stocklist"             //股票代码列表
        const val MARKET_LIST_KEY = "marketlist"            //市场id列表
        const val NEW_REALTIME_KEY = "newrealtime"           //实时更新状态
        const val SELF_STOCK_CUSTOM_KEY = "selfstockcustom"      //是否是自选股自定义板块
        const val UPDATE_KEY = "update"
    }
}
