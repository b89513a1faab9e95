/*
 * Requests one page of a stock list for one of many market categories, with optional sorting, and
 * turns the table reply into a response. The request type is read in three places: init picks the
 * element code map kept in sortCodes, pageId picks the page, and performRequest picks the category
 * number sent as marketId. sortCodes then serves twice, giving the sort id for the outgoing
 * request and the columns read back in receive. For a given type, the sortable and the readable
 * elements are therefore the same set.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.stock.HXQStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.stock.HXQStockListRequestType
import com.evtanix.android.hangqing.base.data.request.list.stock.HXQStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 个股列表的请求代理类
 */

internal class HXQStockListRequestHandler(
    request: HXQStockListRequest
) : BaseHQRequestHandler<HXQStockListRequest>(request) {

    /**
     * The category number chosen in performRequest goes out under this key, not under classifyId.
     */
    companion object {
        private const val MARKET_ID = "marketId"
    }

    /**
     * 默认对应元素代码映射表
     */
    private val defaultCodes = EnumMap<Element, Int>(Element::class.java).apply {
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
        put(Element.UP_DOWN, 34387)
        //涨速
        put(Element.UP_DOWN_SPEED, 48)
        //总手
        put(Element.TOTAL_HAND, 13)
        //换手
        put(Element.TURN_OVER, 34312)
        //量比
        put(Element.VOLUME_RATIO, 34311)
        //现手
        put(Element.PRESENT_HAND, 49)
        //市盈率
        put(Element.PE, 34304)
        //净资产收益率
        put(Element.ROE, 34305)
        //振幅
        put(Element.AMPLITUDE, 34819)
        //成交额
        put(Element.AMOUNT, 19)
        //总市值
        put(Element.TOTAL_VALUE, 34307)
        //流通市值
        put(Element.FLOW_VALUE, 34306)
        //主力净流入
        put(Element.NET_CAPITAL_INFLOW, 34391)
        //大单净量
        put(Element.BIG_NET_VOLUME, 34370)
        //特殊标记
        put(Element.FLAG, 34393)
    }

    /**
     * 科创板对应元素代码映射表
     */
    private val kcbCodes = EnumMap<Element, Int>(Element::class.java).apply {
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
        put(Element.UP_DOWN, 34387)
        //涨速
        put(Element.UP_DOWN_SPEED, 48)
        //总手
        put(Element.TOTAL_HAND, 13)
        //换手
        put(Element.TURN_OVER, 34312)
        //量比
        put(Element.VOLUME_RATIO, 34311)
        //现手
        put(Element.PRESENT_HAND, 49)
        //市盈率
        put(Element.PE, 34304)
        //净资产收益率
        put(Element.ROE, 34305)
        //振幅
        put(Element.AMPLITUDE, 34819)
        //成交额
        put(Element.AMOUNT, 19)
        //总市值
        put(Element.TOTAL_VALUE, 34307)
        //流通市值
        put(Element.FLOW_VALUE, 34306)
        //特殊标记
        put(Element.FLAG, 34393)
    }

    /**
     * 北交所和三板对应元素代码映射表
     */
    private val bjaSbCodes = EnumMap<Element, Int>(Element::class.java).apply {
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
        //涨速
        put(Element.UP_DOWN_SPEED, 48)
        //总手
        put(Element.TOTAL_HAND, 13)
        //换手
        put(Element.TURN_OVER, 34312)
        //量比
        put(Element.VOLUME_RATIO, 34311)
        //现手
        put(Element.PRESENT_HAND, 49)
        //市盈率
        put(Element.PE, 34304)
        //净资产收益率
        put(Element.ROE, 34305)
        //振幅
        put(Element.AMPLITUDE, 34819)
        //成交额
        put(Element.AMOUNT, 19)
        //总市值
        put(Element.TOTAL_VALUE, 34307)
        //流通市值
        put(Element.FLOW_VALUE, 34306)
    }

    /**
     * 请求的数据列对应的元素代码列表
     */
    private var sortCodes: Map<Element, Int>

    /**
     * KCB gets a map without the NET_CAPITAL_INFLOW and BIG_NET_VOLUME entries; BJA and SB get one
     * that also drops FLAG and uses 34821 for UP_DOWN instead of 34387; every other type uses
     * defaultCodes. sortCodes is assigned only here.
     */
    init {
        sortCodes = when (request.type) {
            HXQStockListRequestType.KCB -> kcbCodes
            HXQStockListRequestType.BJA, HXQStockListRequestType.SB -> bjaSbCodes
            else -> defaultCodes
        }
    }

    /**
     * 请求的页面代码
     */
    override val pageId: Int
        get() = when (request.type) {
            // BJA and SB each have their own page id; all other types share 1282.
            HXQStockListRequestType.BJA -> 1543
            HXQStockListRequestType.SB -> 1534
            else -> 1282
        }

    override fun receive(struct: StuffBaseStruct) {
        // No callback means no response. Rows are read with sortCodes only when the reply's scroll
        // position equals the requested rowStart: a request at 60 answered at 0 yields rowStart
        // 60, the reply's scroll size and an empty list.
        callback?.also { receiver ->
            handleTableStruct(struct, receiver) { tableStruct ->
                HXQStockListResponse(
                    request,
                    request.pageParam.rowStart, tableStruct.getScrollSize(),
                    if (tableStruct.getScrollPosition() == request.pageParam.rowStart)
                        tableStruct.toStockSnapList(sortCodes) else emptyList()
                )
            }
        }
    }

    /**
     * directRequest is passed straight to sendRequestText; the parameter text does not depend on
     * it.
     */
    override fun performRequest(directRequest: Boolean) {
        val param = request.run {
            // This when is an expression with no else, so a new request type fails to compile
            // until it is given a number here.
            val classifyId = when (type) {
                HXQStockListRequestType.KCB -> 65
                HXQStockListRequestType.BJA -> 0
                HXQStockListRequestType.SB -> 12
                HXQStockListRequestType.HS -> 91
                HXQStockListRequestType.SHA -> 1
                HXQStockListRequestType.SHB -> 2
                HXQStockListRequestType.SZA -> 3
                HXQStockListRequestType.SZB -> 4
                HXQStockListRequestType.BJYX -> 81
                HXQStockListRequestType.HGT -> 39
                HXQStockListRequestType.SGT -> 40
                HXQStockListRequestType.HGT_ETF -> 94
                HXQStockListRequestType.SGT_ETF -> 95
                HXQStockListRequestType.CYB -> 15
                HXQStockListRequestType.FXJS -> 22
                HXQStockListRequestType.TSZL -> 23
            }
            val rowStart = pageParam.rowStart
            // The qualified this reads the handler's sortCodes inside request.run. An element
            // missing from the chosen map, such as NET_CAPITAL_INFLOW for a KCB list, gives a null
            // sortId and so an unsorted request.
            buildParam(
                pageParam.rowCount,
                rowStart,
                this@HXQStockListRequestHandler.sortCodes[sortParam.element],
                sortParam.order,
                classifyId
            )

        }
        sendRequestText(directRequest, param)
    }

    /**
     * Adds startrow and rowcount, then sortid and sortorder only when sortId is non-null, then
     * marketId only when marketId is non-null, and serializes the result; sortType is ignored
     * without a sortId.
     */
    fun buildParam(
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortType: SortOrder,
        marketId: Int?
    ) = ConnectionHelper.newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .also { param ->
            if (null != sortId) {
                param.addExtension("sortid", sortId)
                param.addExtension("sortorder", sortType.toSortValue())
            }
        }
        .also { param ->
            if (null != marketId) {
                // A null marketId omits the key; performRequest always passes a category number,
                // so requests from there always carry it.
                param.addExtension(MARKET_ID, marketId)
            }
        }
        .serialize()
}
