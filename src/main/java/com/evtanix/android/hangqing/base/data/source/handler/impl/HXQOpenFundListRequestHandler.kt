/*
 * Requests one page of open fund quotes and turns the table reply into a response. performRequest
 * sends only the page window under a CTRL request type with 3002, with no sort or category.
 * receive reads rows with elementCodes, whose CODE and NAME entries differ from those in the other
 * list handlers.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.openfund.HXQOpenFundListRequest
import com.evtanix.android.hangqing.base.data.request.list.openfund.HXQOpenFundListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 * 基金数据请求
 */
internal class HXQOpenFundListRequestHandler(
    request: HXQOpenFundListRequest
) : BaseHQRequestHandler<HXQOpenFundListRequest>(request) {

    // 表格类型映射表
    private val elementCodes = EnumMap<Element, Int>(Element::class.java).apply {
        //代码
        put(Element.CODE, 34561)
        //名称
        put(Element.NAME, 34563)
        //标记
        put(Element.MARKED, 34338)
        //最新价
        put(Element.IOPV, 34564)
        //涨跌
        put(Element.UP_DOWN, 34567)
        // 涨跌幅
        put(Element.UP_DOWN_RATE, 34568)
    }


    /**
     * Fixed page id, independent of the request's contents.
     */
    override val pageId: Int
        get() = 1300

    override fun receive(struct: StuffBaseStruct) {
        // Skipped when no callback is set; the row list is filled only when the reply's scroll
        // position equals the requested rowStart and is empty otherwise, while the reply's scroll
        // size is reported either way.
        callback?.also { receiver ->
            handleTableStruct(struct, receiver) { tableStruct ->
                HXQOpenFundListResponse(
                    request,
                    request.pageParam.rowStart,
                    tableStruct.getScrollSize(),
                    if (tableStruct.getScrollPosition() == request.pageParam.rowStart)
                        tableStruct.toStockSnapList(elementCodes) else emptyList()
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        val param = request.run {
            val rowStart = pageParam.rowStart
            val rowCount = pageParam.rowCount
            // setRequestType is applied before the row extensions; directRequest does not change
            // the text built.
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.CTRL, 3002)
                .addExtension("startrow", rowStart)
                .addExtension("rowcount", rowCount)
                .serialize()
        }
        sendRequestText(directRequest, param)
    }
}
