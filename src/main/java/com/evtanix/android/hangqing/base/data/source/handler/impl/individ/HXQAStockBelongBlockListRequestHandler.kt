/*
 * Requests the list of blocks a single A-share stock belongs to and turns the table reply into a
 * response. performRequest builds text parameters from the request's stock code and market detail
 * id plus a fixed mb flag, then sends them through the base handler. receive passes a table reply
 * to handleTableStruct, which calls parseTableStruct to map reply columns into stock snapshots
 * using elementIdMap.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockBelongBlockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockBelongBlockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.EnumMap

/**
 * A股个股所属板块列表请求处理类
 */
class HXQAStockBelongBlockListRequestHandler(request: HXQAStockBelongBlockListRequest) : BaseHQRequestHandler<HXQAStockBelongBlockListRequest>(request) {

    /**
     * Passed to toStockSnapList to choose which reply column fills which snapshot element.
     */
    private val elementIdMap = EnumMap<Element, Int>(Element::class.java).apply {
        put(Element.CODE, 4)//股票代码
        put(Element.NAME, 55)//股票名称
        put(Element.MARKED, 34338)//标记
        put(Element.UP_DOWN_RATE, 34818)//涨跌幅
    }//请求行情字段id

    override val pageId: Int get() = 1213

    private fun buildRequestParams(): String {
        return ConnectionHelper.newRequestParam()
                .addExtension(STOCK_CODE_KEY, request.stockCode)
                .addExtension(MARKET_CODE_KEY, request.marketDetailId)
                .addExtension(MB_KEY, ONE_VALUE)
                .serialize()
    }

    private fun parseTableStruct(struct: StuffTableStruct): HXQResponse<*> {
        val records = struct.toStockSnapList(elementIdMap)
        // The response always reports start row 0 and a count equal to the parsed record count, so
        // the whole list is one page; for example, 7 parsed blocks give start 0 and count 7.
        return HXQAStockBelongBlockListResponse(request, 0, records.size, records)
    }//解析数据

    override fun performRequest(directRequest: Boolean) {
        val requestParam = buildRequestParams()
        sendRequestText(directRequest, requestParam)
    }

    override fun receive(struct: StuffBaseStruct) {
        // With no callback set, the reply is ignored and never parsed.
        val localCallback = callback ?: return
        handleTableStruct(struct, true, localCallback) { parseTableStruct(it) }//调用工具类的解析

    }

    companion object {
        private const val STOCK_CODE_KEY = "stockcode"
        private const val MARKET_CODE_KEY = "marketcode"
        private const val MB_KEY = "mb"
        private const val ONE_VALUE = "1"
    }
}
