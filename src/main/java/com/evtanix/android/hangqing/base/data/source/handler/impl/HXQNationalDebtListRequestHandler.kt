/*
 * Requests one page of Shanghai or Shenzhen national debt quotes, optionally sorted, and turns the
 * table reply into a response. performRequest gathers the page window, looks up the sort element's
 * code in elementCodes and maps the request type to a bond string; buildParam serializes these for
 * sendRequestText. receive reads rows with the same elementCodes, so one map sets both the sort
 * ids that can be sent and the columns read back.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQNationalDebtListRequest
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQNationalDebtListRequestType
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQNationalDebtListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.getScrollPosition
import com.evtanix.android.hangqing.base.data.source.util.getScrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

/**
 *  国债数据请求类
 */
internal class HXQNationalDebtListRequestHandler(
    request: HXQNationalDebtListRequest
) : BaseHQRequestHandler<HXQNationalDebtListRequest>(request) {

    companion object {
        private const val PAGE_ID = 3102

        private const val TYPE_KEY = "type"

        private const val SHANGHAI_BOND = "SHANGHAI_BOND"//上证债券

        private const val SHENZHEN_BOND = "SHENZHEN_BOND"//深证债券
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
        //距离兑付日
        put(Element.PAY_DAYS, 130)
        //年化收益率
        put(Element.YEAR_INCOME_RATE, 10)
        //每万元日收益
        put(Element.DAY_TEN_THOUSAND_INCOME, 36015)
    }

    override val pageId: Int
        get() = PAGE_ID

    override fun receive(struct: StuffBaseStruct) {
        // Nothing is built when no callback is set; the row list is filled only if the reply's
        // scroll position matches the requested rowStart and is empty otherwise.
        callback?.also { receiver ->
            handleTableStruct(struct, receiver) { tableStruct ->
                HXQNationalDebtListResponse(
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
        with(request) {
            val rowStart = pageParam.rowStart
            val rowCount = pageParam.rowCount

            //元素
            val sortId = elementCodes[sortParam.element]
            //排序方式
            val sortType = sortParam.order

            // The when has no else, so every value of the request type must map to one of the two
            // market strings.
            val requestType = when (requestType) {
                HXQNationalDebtListRequestType.SH -> SHANGHAI_BOND
                HXQNationalDebtListRequestType.SZ -> SHENZHEN_BOND
            }

            sendRequestText(
                directRequest,
                buildParam(rowCount, rowStart, sortId, sortType, requestType)
            )
        }

    }

    /**
     * Adds startrow and rowcount, then the sort pair, then the type. sortId is null when the sort
     * element has no entry in elementCodes, for example LAST_PRICE, and then neither sortid nor
     * sortorder is sent, so sortType is ignored.
     */
    private fun buildParam(
        rowCount: Int,
        rowStart: Int,
        sortId: Int?,
        sortType: SortOrder,
        type: String
    ) = ConnectionHelper.newRequestParam()
        .addExtension("startrow", rowStart)
        .addExtension("rowcount", rowCount)
        .also { param ->
            if (null != sortId) {
                param.addExtension("sortid", sortId)
                // The order is sent through SortOrder.toSortValue, and only together with sortid.
                param.addExtension("sortorder", sortType.toSortValue())
            }
        }
        .addExtension(TYPE_KEY, type)
        .serialize()
}
