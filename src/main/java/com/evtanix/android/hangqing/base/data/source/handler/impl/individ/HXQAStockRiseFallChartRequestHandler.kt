/*
 * Fetches the rise/fall distribution as a JSON string and passes it on without parsing it.
 * performRequest sends fixed host, url and reply-type parameters under page 1101 and frame 4230.
 * receive accepts only a resource reply of type 5, decodes its buffer into a string and delivers
 * it to the callback.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockRiseFallChartRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockRiseFallChartResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct

/**
 * 涨跌分布请求处理类
 */
class HXQAStockRiseFallChartRequestHandler(request: HXQAStockRiseFallChartRequest) : BaseHQRequestHandler<HXQAStockRiseFallChartRequest>(request) {

    override val pageId: Int get() = 1101//页面id

    override val frameId: Int get() = FRAME_ID//框架id

    private fun buildRequestParams(): String {
        // No stock or market is taken from the request, so every request of this type asks for the
        // same data.
        return ConnectionHelper.newRequestParam()
                .addExtension(HOST_KEY, ZDFB_VALUE)
                .addExtension(URL_KEY, URL_VALUE)
                .addExtension(REPLY_DATA_TYPE_KEY, REPLY_DATA_TYPE_VALUE)
                .serialize()
    }

    override fun performRequest(directRequest: Boolean) {
        val requestParam = buildRequestParams()
        sendRequestText(directRequest, requestParam)
    }

    override fun receive(struct: StuffBaseStruct) {
        val localCallback = callback ?: return
        // Any other reply class or type is dropped without a response, so the callback hears
        // nothing for it.
        if (struct is StuffResourceStruct && struct.type == 5) {
            // String(ByteArray) in Kotlin decodes the bytes as UTF-8.
            val jsonString = String(struct.buffer)
            localCallback.onResponse(HXQAStockRiseFallChartResponse(request, jsonString))
        }
    }

    companion object {
        private const val FRAME_ID = 4230//框架id
        private const val HOST_KEY = "host"
        private const val ZDFB_VALUE = "zdfb"
        private const val URL_KEY = "url"
        private const val URL_VALUE = "zdfb?market=hushen"
        private const val REPLY_DATA_TYPE_KEY = "reply_data_type"
        private const val REPLY_DATA_TYPE_VALUE = "2"
    }
}
