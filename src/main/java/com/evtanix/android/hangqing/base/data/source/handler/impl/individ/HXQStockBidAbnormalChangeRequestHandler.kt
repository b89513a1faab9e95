/*
 * Subscribes to pushed bid abnormal-change events for the whole market and unsubscribes when
 * cancelled. performRequest and cancel send the same parameter set from buildSubscribeParams,
 * which differs only in the action value, so the unsubscribe names what the subscribe registered.
 * Each pushed resource is decoded as UTF-8 JSON and parsed by the helper, and the response keeps
 * the raw text beside the parsed list.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQStockBidAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets

/**
 * 委比异动请求
 */
class HXQStockBidAbnormalChangeRequestHandler(
    request: HXQStockBidAbnormalChangeRequest) : BaseHQRequestHandler<HXQStockBidAbnormalChangeRequest>(request) {

    companion object {
        const val KEY_PARAM = "key"

        const val SERVICE_DPJJYD_STOCK = "dpjjyd_stock"

        const val ACTION_PARAM = "action"

        const val ACTION_SUBSCRIBE = "subscribe"

        const val ACTION_UNSUBSCRIBE = "unsubscribe"

        const val DATA_ID_LIST_PARAM = "data_id_list"

        const val DATA_ID_BID_ABNORMAL = "5"

        const val STOCK_LIST_PARAM = "stock_list"

        const val STOCK_LIST_ALL = "all"

        const val MAX_MSG_NUM_PARAM = "max_msg_num"
    }

    override val pageId: Int
        get() = 1004

    override val frameId: Int
        get() = 6002

    override fun receive(struct: StuffBaseStruct) {
        // Only resources of type 5 are decoded. Any other type gets the same error message as a
        // failed parse.
        handleResourceStruct(
            struct
        ) { resource ->
            if (resource.type != 5)
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            try {
                val bufferStr = resource.buffer.toString(Charsets.UTF_8)
                val jsonObject = JSONObject(bufferStr)
                val dataList = HXQStockBidAbnormalChangeRequestHandlerHelper.parseStockBidAbnormalChangeData(jsonObject)
                HXQStockBidAbnormalChangeResponse(request, bufferStr, dataList)
            } catch (e: JSONException) {
                createErrorResponse("Parse Json error!")
            } catch (e: Throwable) {
                createErrorResponse(e.message ?: "Parse Json error!")
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // The directRequest argument is not used, and the subscription always goes out with true.
        sendRequestText(true, buildSubscribeParams(true))
    }

    override fun cancel() {
        // super.cancel() runs first. The unsubscribe then goes out with the same key, data id,
        // stock list and message limit as the subscribe.
        super.cancel()
        sendRequestText(true, buildSubscribeParams(false))
    }

    // 构建委比异动请求参数
    private fun buildSubscribeParams(isSubscribe: Boolean): String {
        return ConnectionHelper.newRequestParam().apply {
            addExtension(KEY_PARAM, SERVICE_DPJJYD_STOCK)
            addExtension(ACTION_PARAM, if (isSubscribe) ACTION_SUBSCRIBE else ACTION_UNSUBSCRIBE)
            addExtension(DATA_ID_LIST_PARAM, DATA_ID_BID_ABNORMAL)
            // 全市场
            addExtension(STOCK_LIST_PARAM, STOCK_LIST_ALL)
            // 最大推送的数量
            addExtension(MAX_MSG_NUM_PARAM, request.maxNum)
        }.serialize()
    }
}
