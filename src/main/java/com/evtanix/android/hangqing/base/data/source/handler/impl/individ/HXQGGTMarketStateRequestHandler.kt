/*
 * Queries whether one of two channel markets is open and when that state was last updated.
 * performRequest maps the type to a market string and sends it under markettype. receive reads the
 * state and timestamp fields, returns a parse error when either field is missing or the timestamp
 * is not numeric, and converts the timestamp from seconds to milliseconds.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketStateModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketStateRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketStateRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketStateResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct

/**
 * 港股通市场状态
 */
internal class HXQGGTMarketStateRequestHandler(
    request: HXQGGTMarketStateRequest
) : BaseHQRequestHandler<HXQGGTMarketStateRequest>(request) {

    override fun receive(struct: StuffBaseStruct) {
        callback?.let { callback ->
            handleTableStruct(struct, true, callback) { tableStruct ->
                val stateData = tableStruct.getData(STATE_FIELD_ID)
                    ?: return@handleTableStruct createParseError(STATE_FIELD_ID)
                // Only the first entry of the state field is examined.
                val isOpening = isOpenState(stateData[0])

                // A missing timestamp field and a non-numeric value such as "abc" both produce a
                // parse error for TIMESTAMP_FIELD_ID.
                val timeString = tableStruct.getData(TIMESTAMP_FIELD_ID)?.get(0)
                    ?: return@handleTableStruct createParseError(TIMESTAMP_FIELD_ID)
                val updateTime = timeString.toLongOrNull()
                    ?: return@handleTableStruct createParseError(TIMESTAMP_FIELD_ID)

                // updateTime is a Long, so the product is a Long: a value of 5 becomes 5000.
                HXQGGTMarketStateResponse(
                    request,
                    HXQGGTMarketStateModel(isOpening, updateTime * MILLIS_PER_SECOND)
                )
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // Exhaustive over the two request types, so a new type needs a market string here.
        val marketType = when (request.type) {
            HXQGGTMarketStateRequestType.HGT -> HGT_MARKET
            HXQGGTMarketStateRequestType.SGT -> SGT_MARKET
        }
        val requestParam = buildRequest(marketType)
        sendRequestText(directRequest, requestParam)
    }

    private fun buildRequest(marketType: String): String {
        return ConnectionHelper.newRequestParam()
            .addExtension(MARKET_TYPE_KEY, marketType)
            .serialize()
    }

    /**
     * Open means the string has at least three characters and the one at index 2 is '1': "001" is
     * open, while "01", "002" and null are not.
     */
    private fun isOpenState(stateString: String?): Boolean {
       return stateString?.length?.let { it >= 3 && stateString[STATE_CHAR_INDEX] == OPEN_CHAR } ?:false
    }

    override val pageId: Int get() = PROTOCOL_ID

    companion object {
        const val PROTOCOL_ID = 1344
        const val MARKET_TYPE_KEY = "markettype"        // 市场类型
        const val HGT_MARKET = "HGT"
        const val SGT_MARKET = "SGT"
        const val STATE_FIELD_ID = 34405
        const val STATE_CHAR_INDEX = 2
        const val OPEN_CHAR = '1'
        const val TIMESTAMP_FIELD_ID = 34407

        const val MILLIS_PER_SECOND = 1000
    }
}
