/*
 * Manages a push subscription for short-line abnormal-change data, either for the whole market or
 * for a list of stocks, and parses each pushed JSON payload. The request's type and isCharged flag
 * pick the subscription key (paid, free, KCB or block) and also the pageId. buildSubscribeParams
 * packs that key, the helper's field ids and the stock list, and it is called with true by
 * performRequest and with false by cancel. receive copies free data under the paid key names
 * before the helper parses the payload into models.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQStockShortLineAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject
import kotlin.text.Charsets

class HXQStockShortLineAbnormalChangeRequestHandler(
        request: HXQStockShortLineAbnormalChangeRequest) : BaseHQRequestHandler<HXQStockShortLineAbnormalChangeRequest>(request) {

    companion object {
        const val SHORT_LINE_FRAME_ID = 6002
        const val FUNCTION_ID_FREE = 1003
        const val FUNCTION_ID_NORMAL = 1004

        const val ITEM_SEPARATOR = "|" // item分隔符

        const val FIELD_SEPARATOR = "," // item中field间的分隔符

        const val KEY_PARAM = "key"

        const val ACTION_PARAM = "action"

        const val ACTION_SUBSCRIBE = "subscribe"

        const val ACTION_UNSUBSCRIBE = "unsubscribe"

        const val DATA_ID_LIST_PARAM = "data_id_list"

        const val STOCK_LIST_PARAM = "stock_list"

        const val STOCK_LIST_ALL = "all"

        const val MAX_MSG_NUM_PARAM = "max_msg_num"

        const val DXJL_NAME = "dxjl"

        const val DXJL_FREE_NAME = "dxjl_free" // 免费的短线异动名称

        const val DXJL_HK_NAME = "dxjl_hk" // 港股的短线异动名称

        const val DXJL_FREE_KCB_NAME = "dxjl_free_kcb" // 科创板免费的短线异动名称

        const val DXJL_KCB_NAME = "dxjl_kcb"

        const val BLOCK_DXJL_NAME = "block_dxjl" // 板块短线异动名称
    }

    override fun receive(struct: StuffBaseStruct) {
        handleResourceStruct(
            struct
        ) { resource ->
            if (resource.type != 5)
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            try {
                val bufferStr = resource.buffer.toString(Charsets.UTF_8)
                val jsonObject = JSONObject(bufferStr)
                // A payload in which none of these five names has a non-null value is rejected.
                // The thrown Error is caught below, and its message becomes the error text.
                if (jsonObject.isNull(DXJL_NAME) && jsonObject.isNull(DXJL_FREE_NAME)
                        && jsonObject.isNull(BLOCK_DXJL_NAME) && jsonObject.isNull(DXJL_KCB_NAME)
                        && jsonObject.isNull(DXJL_FREE_KCB_NAME)
                ) {
                    throw Error("Json has no mapping name dxjl")
                }
                // 没有 dxjl 时使用 dxjl_free 的数据
                if (jsonObject.has(DXJL_FREE_NAME) && !jsonObject.has(DXJL_NAME)) {
                    // The copy is guarded by has, not isNull, so a dxjl key that is present with a
                    // null value still blocks it. For example, {"dxjl_free":[...]} gains a "dxjl"
                    // entry that refers to the same array.
                    jsonObject.put(DXJL_NAME, jsonObject.optJSONArray(DXJL_FREE_NAME))
                }
                // 没有 dxjl_kcb 时使用 dxjl_free_kcb 的数据
                if (jsonObject.has(DXJL_FREE_KCB_NAME) && !jsonObject.has(DXJL_KCB_NAME)) {
                    jsonObject.put(DXJL_KCB_NAME, jsonObject.optJSONArray(DXJL_FREE_KCB_NAME))
                }

                // The helper parses the normalised object, while the response keeps bufferStr,
                // which is the text as received before any copies were made.
                val dataList = HXQStockShortLineAbnormalChangeRequestHandlerHelper.parseToDataModel(request, jsonObject)
                HXQStockShortLineAbnormalChangeResponse(request, bufferStr, dataList)
            } catch (e: JSONException) {
                createErrorResponse("Parse Json error!")
            } catch (e: Throwable) {
                createErrorResponse(e.message ?: "Parse Json error!")
            }
        }
    }

    override fun performRequest(directRequest: Boolean) {
        // buildSubscribeParams pairs codes and markets by index. Unequal lengths are therefore
        // reported as an error, and nothing is sent.
        if (request.codes.size != request.markets.size) {
            reportError(ResultError.create("codes size != market size"))
            return
        }
        // directRequest is ignored here, and the subscribe is always sent with true.
        sendRequestText(true, buildSubscribeParams(true))
    }

    /**
     * A charged request uses FUNCTION_ID_FREE (1003), and any other request uses
     * FUNCTION_ID_NORMAL (1004).
     */
    override val pageId: Int
        get() = if (request.isCharged) FUNCTION_ID_FREE else FUNCTION_ID_NORMAL

    override val frameId: Int
        get() = SHORT_LINE_FRAME_ID

    override fun cancel() {
        super.cancel()
        // The unsubscribe rebuilds its parameters from the same request, so the key, field ids and
        // stock list match the subscribe as long as the request is unchanged.
        sendRequestText(true, buildSubscribeParams(false))
    }

    private fun buildSubscribeParams(isSubscribe: Boolean): String {
        return ConnectionHelper.newRequestParam().apply {
            // This when covers every request type without an else. BLOCK uses a single key
            // whatever the value of isCharged.
            val key = when (request.type) {
                HXQStockShortLineAbnormalChangeRequestType.NORMAL -> if (request.isCharged) {
                    DXJL_NAME
                } else {
                    DXJL_FREE_NAME
                }
                HXQStockShortLineAbnormalChangeRequestType.KCB -> if (request.isCharged) {
                    DXJL_KCB_NAME
                } else {
                    DXJL_FREE_KCB_NAME
                }
                HXQStockShortLineAbnormalChangeRequestType.BLOCK -> BLOCK_DXJL_NAME
            }
            addExtension(KEY_PARAM, key)
            addExtension(ACTION_PARAM, if (isSubscribe) ACTION_SUBSCRIBE else ACTION_UNSUBSCRIBE)
            // The helper's field ids are joined with commas, so ids 1, 2 and 3 become "1,2,3".
            addExtension(
                    DATA_ID_LIST_PARAM,
                    HXQStockShortLineAbnormalChangeRequestHandlerHelper.getFieldIds(request).joinToString(FIELD_SEPARATOR)
            )
            if (request.codes.isEmpty()) {
                // 全市场
                addExtension(STOCK_LIST_PARAM, STOCK_LIST_ALL)
            } else {
                var stockList = ""
                // Each entry is the code, a comma, the market and then a pipe. Codes [a, b] with
                // markets [m1, m2] give "a,m1|b,m2|", including the trailing pipe.
                request.codes.forEachIndexed { index, code ->
                    stockList += code + FIELD_SEPARATOR + request.markets[index] + ITEM_SEPARATOR
                }
                addExtension(STOCK_LIST_PARAM, stockList)
            }
            // 最大推送的数量
            addExtension(MAX_MSG_NUM_PARAM, request.maxNum)
        }.serialize()
    }
}
