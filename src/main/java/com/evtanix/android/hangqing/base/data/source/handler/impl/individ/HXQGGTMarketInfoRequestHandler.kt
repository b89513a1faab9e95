/*
 * Requests market info for one of four channel types and turns the table reply into a three-value
 * model. performRequest maps the request type to a market string, buildRequest serializes it under
 * the markettype key, and receive reads the first value of three fields. The reply is always
 * turned into a model, even when fields are missing.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketInfoModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketInfoRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketInfoResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct

/**
 * 港股通市场数据解析
 */
internal class HXQGGTMarketInfoRequestHandler(
    request: HXQGGTMarketInfoRequest
) : BaseHQRequestHandler<HXQGGTMarketInfoRequest>(request) {

    override fun performRequest(directRequest: Boolean) {
        // The when is exhaustive over the four request types, so a new type needs its own market
        // string here before this compiles.
        val marketType = when (request.type) {
            HXQGGTMarketInfoRequestType.HGT -> HGT_MARKET
            HXQGGTMarketInfoRequestType.SGT -> SGT_MARKET
            HXQGGTMarketInfoRequestType.GGT_SH -> GGT_SH_MARKET
            HXQGGTMarketInfoRequestType.GGT_SZ -> GGT_SZ_MARKET
        }
        val requestParam = buildRequest(marketType)
        sendRequestText(directRequest, requestParam)
    }

    /**
     * The request text carries only the markettype extension, for example "GGT_SH".
     */
    fun buildRequest(marketType: String): String {
        return ConnectionHelper.newRequestParam()
            .addExtension(MARKET_TYPE_KEY, marketType)
            .serialize()
    }

    override fun receive(struct: StuffBaseStruct) {
        callback?.let { callback ->
            handleTableStruct(struct, true, callback) { tableStruct ->
                val totalAmount = tableStruct.getData(STATUS_FIELD_ID)?.firstOrNull() ?: ""
                val capitalInflow = tableStruct.getData(DATE_FIELD_ID)?.firstOrNull() ?: ""
                val availableAmount = tableStruct.getData(VALUE_FIELD_ID)?.firstOrNull() ?: ""
                HXQGGTMarketInfoResponse(
                    request,
                    HXQGGTMarketInfoModel(totalAmount, capitalInflow, availableAmount)
                )
            }
        }
    }

    override val pageId: Int get() = PROTOCOL_ID

    companion object {
        const val PROTOCOL_ID = 1346
        const val MARKET_TYPE_KEY = "markettype"        // 市场类型
        const val HGT_MARKET = "HGT"
        const val SGT_MARKET = "SGT"
        const val GGT_SH_MARKET = "GGT_SH"
        const val GGT_SZ_MARKET = "GGT_SZ"
        const val VALUE_FIELD_ID = 34404
        const val STATUS_FIELD_ID = 34409
        const val DATE_FIELD_ID = 34410
    }
}
