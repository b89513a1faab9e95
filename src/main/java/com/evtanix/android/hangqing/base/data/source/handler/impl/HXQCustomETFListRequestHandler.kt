/*
 * Requests a page of quotes for a caller-supplied list of codes and turns the table reply into a
 * response for the callback. performRequest uses buildStockListString to encode the parallel code
 * and market arrays as market-grouped text under the marketlist key. It then adds the row window
 * and the sort field looked up in elementIdMap. receive reads the reply through the same map and
 * keeps rows only for a matching scroll position.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.etf.HXQCustomETFListRequest
import com.evtanix.android.hangqing.base.data.request.list.etf.HXQCustomETFListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.StockMarketUtils
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap
import java.util.HashMap

/**
 * 自选etf行情请求处理器
 */
class HXQCustomETFListRequestHandler(request: HXQCustomETFListRequest) : BaseHQRequestHandler<HXQCustomETFListRequest>(request) {

    /**
     * REQUEST_TYPE_CODE also serves as this handler's pageId.
     */
    companion object {
        // 请求命令码
        const val REQUEST_TYPE_CODE: Int = 4105
        // 请求参数
        const val MARKET_LIST_CTRL = "marketlist"
    }

    /**
     * Only these columns are read from the reply. A sort element missing here gives a null sort
     * id.
     */
    private val elementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.LAST_PRICE, 10)
        put(Element.UP_DOWN_RATE, 34818)
        put(Element.AMOUNT, 19)
        put(Element.CODE, 4)
        put(Element.NAME, 55)
        put(Element.MARKED, 34338)
        put(Element.FLAG, 34393)
    }

    override fun receive(struct: StuffBaseStruct) {
        // The rows are filled only when the reply's scroll position equals the requested rowStart;
        // otherwise the list is empty but rowStart and the scroll size are still reported.
        callback?.let { callback ->
            handleTableStruct(struct, callback) { tableStruct ->
                HXQCustomETFListResponse(
                    request,
                    request.pageParam.rowStart,
                    tableStruct.getScrollSize(),
                    if (tableStruct.getScrollPosition() == request.pageParam.rowStart) tableStruct.toStockSnapList(
                        elementIdMap
                    ) else emptyList()
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // When buildStockListString rejects its inputs, the marketlist value sent is an empty
        // string.
        val requestParam: RequestParam = ConnectionHelper.newRequestParam().addExtension(
            MARKET_LIST_CTRL,
            buildStockListString(request.codes, request.markets)
        )

        sendRequestText(
            directRequest,
            requestParam.putRowRange(request.pageParam.rowStart, request.pageParam.rowCount)
                .putSortParams(elementIdMap[request.sortParam.element], request.sortParam.order)
                .serialize()
        )
    }

    /**
     * marketlist：按照市场分组组装数据
     */
    fun buildStockListString(codes: Array<String>, markets: Array<String>): String {
        // codes and markets are parallel arrays. An empty or size-mismatched pair returns an empty
        // string rather than a partial list.
        if (codes.isEmpty() || markets.isEmpty() || codes.size != markets.size) {
            return ""
        }

        // Groups the codes by market and appends each code with a trailing comma in input order.
        // Codes whose market fails isValidMarketId are dropped, and duplicate codes are kept. For
        // example, codes A,B,C with markets m1,m2,m1 (both valid) give m1 to "A,C," and m2 to
        // "B,".
        val marketMap = HashMap<String, String>()
        codes.forEachIndexed { i, code ->
            val market = markets[i]
            if (StockMarketUtils.isValidMarketId(market)) {
                val marketCode = marketMap[market]
                if (marketCode.isNullOrEmpty()) {
                    marketMap[market] = "$code,"
                } else {
                    marketMap[market] = "$marketCode$code,"
                }
            }
        }

        // Each group is written as market(codes); so the example becomes m1(A,C,);m2(B,); and the
        // group order follows HashMap iteration, not input order.
        return StringBuilder().apply {
            marketMap.entries.forEach { entry ->
                append(entry.key).append("(").append(entry.value).append(");")
            }
        }.toString()
    }

    /**
     * The page id is the same value as the request command code.
     */
    override val pageId: Int get() {
        return REQUEST_TYPE_CODE
    }
}
