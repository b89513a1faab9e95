/*
 * Requests one page of an index list for a Chinese or foreign category and turns the table reply
 * into a response. performRequest packs the page window and category into startrow, rowcount and
 * classifyId extensions for sendRequestText. receive hands handleTableStruct a builder that reads
 * rows through elementCodes and always reports the request's own rowStart.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexSpecificListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexSpecificListRequestType
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexSpecificListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 指数专题的代理类
 */
internal class HXQIndexSpecificListRequestHandler(
    request: HXQIndexSpecificListRequest
) : BaseHQRequestHandler<HXQIndexSpecificListRequest>(request) {

    /**
     * Extension key under which performRequest sends the 0 or 1 category value.
     */
    companion object {
        private const val CLASSIFY_ID = "classifyId"
    }

    /**
     * 元素到代码的映射
     */
    private val elementCodes = EnumMap<Element, Int>(Element::class.java).apply {
        //代码
        put(Element.CODE, 4)
        //名称
        put(Element.NAME, 55)
        //标记
        put(Element.MARKED, 34338)
        //最新价
        put(Element.LAST_PRICE, 10)
        //涨跌幅
        put(Element.UP_DOWN_RATE, 34818)
        //涨跌
        put(Element.UP_DOWN, 34821)
        //量比
        put(Element.VOLUME_RATIO, 34311)
        //振幅
        put(Element.AMPLITUDE, 34819)
        //成交额
        put(Element.AMOUNT, 19)
        //总手
        put(Element.TOTAL_HAND, 13)
    }

    /**
     * Fixed page id for every request handled here, whatever its type.
     */
    override val pageId: Int
        get() = 1265

    override fun receive(struct: StuffBaseStruct) {
        // With no callback set, the reply is dropped and nothing is built.
        callback?.apply {
            // Rows are read only when the reply's scroll position equals the requested rowStart;
            // for rowStart 40 and a reply at 0, the response still carries 40 and the reply's
            // scroll size, but its list is empty.
            handleTableStruct(struct, this) { tableStruct ->
                HXQIndexSpecificListResponse(
                    request, request.pageParam.rowStart,
                    tableStruct.getScrollSize(),
                    if (tableStruct.getScrollPosition() == request.pageParam.rowStart)
                        tableStruct.toStockSnapList(elementCodes) else emptyList()
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val param = request.run {
            //0：A股  1:港美股
            val classifyId = when (type) {
                // This when is an expression with no else, so a new request type will not compile
                // until it gets a branch here.
                HXQIndexSpecificListRequestType.CHINESE -> 0
                HXQIndexSpecificListRequestType.FOREIGN -> 1
            }
            val rowStart = pageParam.rowStart
            val rowCount = pageParam.rowCount

            ConnectionHelper.newRequestParam()
                .addExtension("startrow", rowStart)
                .addExtension("rowcount", rowCount)
                .addExtension(CLASSIFY_ID, classifyId)
                .serialize()
        }
        // directRequest is passed through unchanged; the parameter text is the same either way.
        sendRequestText(directRequest, param)
    }
}
