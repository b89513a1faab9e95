/*
 * Fetches today's capital-flow figures for one stock and turns the table reply into an
 * HXQStockTodayCapitalFlowsModel. performRequest sends request text built from the request's stock
 * code and market detail id. When a callback is set, receive passes the reply to handleTableStruct
 * with a mapper that reads the first value of seven data ids as BigDecimal. The page id reported
 * to the base class is the constant 1227.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.request.individ.HXQStockTodayCapitalFlowsModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockTodayCapitalFlowsRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockTodayCapitalFlowsResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct

class HXQStockTodayCapitalFlowsRequestHandler(
    request: HXQStockTodayCapitalFlowsRequest
) : BaseHQRequestHandler<HXQStockTodayCapitalFlowsRequest>(request) {

    companion object {
        const val frameId = 1227

        const val stockCodeParam    = "stockcode"
        const val marketCodeParam   = "marketcode"

        /**
         * Data ids of the reply columns that receive reads; the netCapitalFlow column uses the
         * literal 34391 instead of a constant from this block.
         */
        const val overSizedOrderId  = 36067        //超大单
        const val bigOrderId        = 36068        //大单
        const val midOrderId        = 36069        //中单
        const val smallOrderId      = 36070        //小单
        const val fundsInflowId     = 34388        //流入
        const val fundsOutflowId    = 34389        //流出
    }

    override val pageId: Int get() = frameId

    override fun performRequest(isForceRequest: Boolean) {
        sendRequestText(
            isForceRequest,
            buildRequestText()
        )
    }

    override fun receive(data: StuffBaseStruct?) {
        // Without a callback the reply is dropped and nothing is parsed.
        callback?.let {
            // Each field takes only the first entry of its column. A missing or empty column, or
            // text that is not a number, gives null, so ["12.5"] yields 12.5 while ["--"] yields
            // null.
            handleTableStruct(data, true, it) { struct ->
                HXQStockTodayCapitalFlowsResponse(
                    request,
                    HXQStockTodayCapitalFlowsModel(
                        overSizedOrder =      struct.getData(overSizedOrderId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        bigOrder =            struct.getData(bigOrderId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        midOrder =            struct.getData(midOrderId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        smallOrder =          struct.getData(smallOrderId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        fundsInflow =         struct.getData(fundsInflowId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        fundsOutflow =        struct.getData(fundsOutflowId)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() },
                        netCapitalFlow =      struct.getData(34391)?.takeIf { it.isNotEmpty() }?.let { it[0].toBigDecimalOrNull() }
                    )
                )
            }
        }
    }
    
    /**
     * Encodes two parameters, stockcode and marketcode, where marketcode takes its value from
     * marketDetailId.
     */
    private fun buildRequestText(): String {
        return ConnectionHelper.newRequestParam()
            .put(stockCodeParam, request.stockCode)
            .put(marketCodeParam, request.marketDetailId)
            .build()
    }
}
