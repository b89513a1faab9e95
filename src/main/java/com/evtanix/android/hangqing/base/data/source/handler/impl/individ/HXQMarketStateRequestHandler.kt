/*
 * Asks the quote server for the trading state of one market and turns the returned table into an
 * HXQMarketStateResponse. performRequest maps the request type to a market code, adds a stock code
 * for SH only, and sends the serialized parameters. receive later reads the first state value and
 * the first time value from the table, converts the numeric state to an HXQMarketState and the
 * time from seconds to milliseconds. A missing or unparseable field yields a parse error that
 * names its field id.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketState
import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketStateModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketStateRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketStateRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketStateResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct

class HXQMarketStateRequestHandler(
    request: HXQMarketStateRequest) : BaseHQRequestHandler<HXQMarketStateRequest>(request) {

    companion object {
        const val REQUEST_ID = 4051

        const val MARKET_CODE_KEY = "marketcode"

        const val STATE_NOT_OPEN_CODE = 1

        const val STATE_BIDDING_CODE = 2

        const val STATE_OPENING_CODE = 3

        const val STATE_PUSHING_CODE = 4

        const val STATE_NOT_OPEN_ALT_CODE = 5

        const val STATE_CLOSED_CODE = 6

        const val STATE_HOLIDAYS_CODE = 7

        const val STATE_WILL_OPEN_CODE = 8

        const val STATE_READY_CODE = 9

        const val MILLIS_PER_SECOND = 1000

        const val STOCK_CODE_KEY = "stockcode"

        const val MARKET_STATE_FIELD_ID = 34834

        const val TIME_FIELD_ID = 1
    }

    override val pageId: Int
        get() = REQUEST_ID

    override val frameId: Int
        get() = 9001

    override fun receive(struct: StuffBaseStruct) {
        // With no callback set, the struct is ignored and nothing is parsed.
        val callback = callback ?: return
        handleTableStruct(struct, true, callback) {
            // Only the first value of each column is read. A missing column or value returns
            // createParseError with that field's id, so the lambda yields either an error or a
            // complete response.
            val stateValues = it.getData(MARKET_STATE_FIELD_ID) ?:
                    return@handleTableStruct createParseError(MARKET_STATE_FIELD_ID)
            val marketState =  toMarketState(stateValues[0]) ?:
                    return@handleTableStruct createParseError(MARKET_STATE_FIELD_ID)
            val timeValues = it.getData(TIME_FIELD_ID) ?:
                    return@handleTableStruct createParseError(TIME_FIELD_ID)
            // A null or non-numeric time such as "abc" gives a parse error. A value such as "60"
            // becomes 60 and is multiplied to 60000 below.
            val time = timeValues[0]?.toLongOrNull() ?:
                    return@handleTableStruct createParseError(TIME_FIELD_ID)
            HXQMarketStateResponse(
                request,
                HXQMarketStateModel(
                    marketState, time * MILLIS_PER_SECOND)
            )
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // Only SH sends a stock code. HK and US leave it null, and buildRequestParams then omits
        // the stockcode extension.
        val stockCode = when (request.type) {
            HXQMarketStateRequestType.SH -> "1A0001"
            else -> null
        }
        // This when has no else, so it must cover every request type, and a new type added to the
        // enum needs a market code here.
        val marketCode = when (request.type) {
            HXQMarketStateRequestType.HK -> "176"
            HXQMarketStateRequestType.SH -> "16"
            HXQMarketStateRequestType.US -> "184"
        }
        sendRequestText(directRequest, buildRequestParams(stockCode,marketCode))
    }

    private fun buildRequestParams(stockCode: String?, marketCode: String): String {
        val param = ConnectionHelper.newRequestParam().apply {
            stockCode?.let { addExtension(STOCK_CODE_KEY, it) }
            addExtension(MARKET_CODE_KEY, marketCode)
        }
        return param.serialize()
    }

    private fun toMarketState(marketState: String?): HXQMarketState? =
        when (marketState?.toIntOrNull() ?: return null) {
            STATE_NOT_OPEN_CODE -> HXQMarketState.NOT_OPEN
            STATE_BIDDING_CODE -> HXQMarketState.BIDDING_BEFORE_OPEN
            STATE_OPENING_CODE -> HXQMarketState.OPENING
            STATE_PUSHING_CODE -> HXQMarketState.PUSHING
            STATE_NOT_OPEN_ALT_CODE -> HXQMarketState.NOT_OPEN
            STATE_CLOSED_CODE -> HXQMarketState.CLOSED
            STATE_HOLIDAYS_CODE -> HXQMarketState.HOLIDAYS
            STATE_WILL_OPEN_CODE -> HXQMarketState.WILL_OPEN
            STATE_READY_CODE -> HXQMarketState.READY
            else -> null
        }
}
