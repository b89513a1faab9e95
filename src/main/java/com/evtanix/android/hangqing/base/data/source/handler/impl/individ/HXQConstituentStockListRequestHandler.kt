/*
 * Pages through the constituent stocks of a block or index, optionally sorted, and parses each
 * table reply into stock snapshots. The init block picks a field-id map once from the request's
 * market detail id. That one map turns the requested sort element into a sort id in performRequest
 * and reads the columns in parseTableStruct, so sorting and parsing use the same ids. pageId is
 * also chosen from the market detail id. parseTableStruct keeps rows only when the reply's scroll
 * position equals the requested start row.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.individ.HXQConstituentStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQConstituentStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

/**
 * 成分股列表请求处理类
 */
class HXQConstituentStockListRequestHandler(request: HXQConstituentStockListRequest) : BaseHQRequestHandler<HXQConstituentStockListRequest>(request) {

    private val elementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)//股票代码
        put(Element.NAME, 55)//股票名称
        put(Element.MARKED, 34338)//标记
        put(Element.LAST_PRICE, 10)//交易价
        put(Element.UP_DOWN_RATE, 34818)//涨跌幅
        put(Element.UP_DOWN, 34387)//涨跌
        put(Element.UP_DOWN_SPEED, 48)//涨速
        put(Element.TOTAL_HAND, 13)//总手
        put(Element.TURN_OVER, 34312)//换手
        put(Element.VOLUME_RATIO, 34311)//量比
        put(Element.PRESENT_HAND, 49)//现手
        put(Element.PE, 34304)//市盈率
        put(Element.ROE, 34305)//净资产收益率ROE
        put(Element.AMPLITUDE, 34819)//振幅
        put(Element.AMOUNT, 19)//总额
        put(Element.TOTAL_VALUE, 34307)//总市值
        put(Element.FLOW_VALUE, 34306)//流通值
        put(Element.FLAG, 34393)//标记
    }//请求行情字段id

    /**
     * Differs from elementIdMap in the UP_DOWN id and has no VOLUME_RATIO, so sorting by volume
     * ratio under market 144 sends no sort keys.
     */
    private val alternateElementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)//股票代码
        put(Element.NAME, 55)//股票名称
        put(Element.MARKED, 34338)//标记
        put(Element.LAST_PRICE, 10)//交易价
        put(Element.UP_DOWN_RATE, 34818)//涨跌幅
        put(Element.UP_DOWN, 34821)//涨跌
        put(Element.UP_DOWN_SPEED, 48)//涨速
        put(Element.TOTAL_HAND, 13)//总手
        put(Element.TURN_OVER, 34312)//换手
        put(Element.PRESENT_HAND, 49)//现手
        put(Element.PE, 34304)//市盈率
        put(Element.ROE, 34305)//净资产收益率ROE
        put(Element.AMPLITUDE, 34819)//振幅
        put(Element.AMOUNT, 19)//总额
        put(Element.TOTAL_VALUE, 34307)//总市值
        put(Element.FLOW_VALUE, 34306)//流通值
        put(Element.FLAG, 34393)//标记
    }//市场代码为144时使用的行情字段id

    /**
     * Used for both the sort id lookup and the parsing, so the two always agree.
     */
    private var sortElementIdMap: Map<Element, Int> = elementIdMap//当前使用的行情字段id

    init {
        val marketCode = request.marketDetailId
        // Only 144 selects the alternate map; 16, 32 and every other code use elementIdMap.
        sortElementIdMap = when (marketCode) {
            "16", "32" -> elementIdMap
            "144" -> alternateElementIdMap
            else -> elementIdMap
        }//根据市场代码选择行情字段id
    }

    override val pageId: Int get() {//获取对应的页面id
        val marketCode = request.marketDetailId
        // Market 144 gives 1539, 16 and 32 give 1208, and any other code gives -1.
        return when (marketCode) {
            "144" -> SECONDARY_FRAME_ID
            "16", "32" -> PRIMARY_FRAME_ID
            else -> -1//返回指定的页面id
        }
    }

    private fun buildRequestParams(rowCount: Int, rowStart: Int, sortId: Int?, sortOrder: SortOrder): String {//rowCount为请求行数，rowStart为起始行，sortId为排序字段id，sortOrder为排序方向
        return ConnectionHelper.newRequestParam()
                .addExtension(STOCK_CODE_KEY, request.stockCode)
                .addExtension(MARKET_CODE_KEY, request.marketDetailId)
                .addExtension("startrow", rowStart)//起始行
                .addExtension("rowcount", rowCount)//请求行数
                .also {
                    // When the sort element has no id in the active map, both keys are left out,
                    // so sortorder is never sent without sortid.
                    if (sortId != null) {
                        it.addExtension("sortid", sortId)//如果SortId 不为空
                        it.addExtension("sortorder", sortOrder.toSortValue())//就排序
                    }
                }
                .serialize()
    }//自定义请求参数

    private fun parseTableStruct(struct: StuffTableStruct): HXQResponse<*> {
        val range = request.pageParam
        val rowStart = range.rowStart
        // The reported row count comes from the reply's scroll size, not from the requested count.
        val rowCount = struct.getScrollSize()
        // Example: with a requested rowStart of 20 and a reply scroll position of 0, records is
        // empty, and the response still carries start 20 and the reply's scroll size.
        val records = when (rowStart == struct.getScrollPosition()) {//判断起始行是否为表格相对起始行
            true -> struct.toStockSnapList(sortElementIdMap)
            else -> emptyList()//起始行不一致时返回空列表
        }//获取数据
        return HXQConstituentStockListResponse(request, rowStart, rowCount, records)
    }//解析数据

    override fun performRequest(directRequest: Boolean) {
        val range = request.pageParam
        val rowCount = range.rowCount
        val rowStart = range.rowStart
        // This is null when the sort element has no entry in the active map.
        val sortId = sortElementIdMap[request.sortParam.element]
        val sortOrder = request.sortParam.order
        val requestParam = buildRequestParams(rowCount, rowStart, sortId, sortOrder)
        sendRequestText(directRequest, requestParam)
    }

    override fun receive(struct: StuffBaseStruct) {
        val localCallback = callback ?: return
        // Calls the handleTableStruct form without the boolean argument that the block list
        // handler passes.
        handleTableStruct(struct, localCallback) { parseTableStruct(it) }//调用工具类的解析
    }

    companion object {
        private const val PRIMARY_FRAME_ID = 1208//市场代码为16或32时的页面id
        private const val SECONDARY_FRAME_ID = 1539//市场代码为144时的页面id
        private const val STOCK_CODE_KEY = "stockcode"
        private const val MARKET_CODE_KEY = "marketcode"
    }
}
