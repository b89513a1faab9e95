/*
 * Fetches one page of a US plate table and converts the reply into an HXQUSPlateListResponse. Both
 * request types share one page id and differ only in the marketid extension that performRequest
 * sends along with the row range and sort column. receive decodes the returned table with the same
 * elementIndexMap that supplies the sort column id, so the requested sort and the decoded columns
 * stay consistent.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSPlateListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSPlateListRequestType
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSPlateListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.util.scrollPosition
import com.evtanix.android.hangqing.base.data.source.util.scrollSize
import com.evtanix.android.hangqing.base.data.source.util.toStockSnapList
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.EnumMap

class HXQUSPlateListRequestHandler(request: HXQUSPlateListRequest) :
    BaseHQRequestHandler<HXQUSPlateListRequest>(request) {

    /**
     * Both branches return the same id. Listing the types instead of using else makes a new type a
     * compile error here.
     */
    override val pageId: Int get() {
        return when (request.type) {
            HXQUSPlateListRequestType.INDUSTRY,
            HXQUSPlateListRequestType.CONCEPT -> PLATE_PAGE_ID
        }
    }

    /**
     * Skipped when callback is null. Items are filled only when the table's scrollPosition equals
     * the requested rowStart. For rowStart 0 and scrollPosition 0 the rows are decoded; for any
     * other position the list is empty, while rowTotal still comes from scrollSize.
     */
    override fun receive(struct: StuffBaseStruct) {
        callback?.let { cb ->
            handleTableStruct(struct, cb) { table ->
                HXQUSPlateListResponse(
                    request = request,
                    rowStart = request.pageParam.rowStart,
                    rowTotal = table.scrollSize,
                    items = if (table.scrollPosition == request.pageParam.rowStart) {
                        table.toStockSnapList(elementIndexMap)
                    } else {
                        listOf()
                    }
                )
            }
        }
    }

    /**
     * Adds the day-5, day-10, month and month-3 change rates and the top stock's last price and
     * rate to the shared columns. EnumMap orders entries by enum declaration, so the put order
     * here has no effect.
     */
    private val elementIndexMap =
        EnumMap<Element, Int>(Element::class.java).apply {
            put(Element.CODE, 4)
            put(Element.NAME, 55)
            put(Element.MARKED, 34338)
            put(Element.UP_DOWN_RATE, 34313)
            put(Element.UP_DOWN_TOP_STOCK_NAME, 35284)
            put(Element.UP_DOWN_RATE_DAY_5, 34376)
            put(Element.UP_DOWN_RATE_DAY_10, 34377)
            put(Element.UP_DOWN_RATE_MONTH, 34849)
            put(Element.UP_DOWN_RATE_MONTH_3, 34850)
            put(Element.UP_DOWN_TOP_STOCK_LAST_PRICE, 35279)
            put(Element.UP_DOWN_RATE_TOP_STOCK, 35286)
        }

    /**
     * The marketid value is the only part of the request that differs between INDUSTRY and
     * CONCEPT. A sort element not in elementIndexMap becomes a null sort id.
     */
    override fun performRequest(directRequest: Boolean) {
        val params = ConnectionHelper.createRequestParam()
            .addExtension(
                MARKET_ID, when (request.type) {
                    HXQUSPlateListRequestType.INDUSTRY -> INDUSTRY_MARKET_ID
                    HXQUSPlateListRequestType.CONCEPT -> CONCEPT_MARKET_ID
                }
            )
            .putRowRange(request.pageParam.rowStart, request.pageParam.rowCount)
            .putSortParams(
                elementIndexMap[request.sortParam.element],
                request.sortParam.order
            ).serialize()
        sendRequestText(directRequest, params)
    }

    companion object {
        const val PLATE_PAGE_ID = 4115
        const val MARKET_ID = "marketid"
        const val INDUSTRY_MARKET_ID = "2029"
        const val CONCEPT_MARKET_ID = "2030"
    }

}
