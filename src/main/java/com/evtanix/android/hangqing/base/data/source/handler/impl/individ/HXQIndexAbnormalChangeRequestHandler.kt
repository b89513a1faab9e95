/*
 * Subscribes to a push feed keyed mobiledpyd for stock 1A0001 and turns each pushed message into
 * an HXQIndexAbnormalChangeResponse. performRequest sends the subscribe message, and cancel, after
 * the base cancel, sends the matching unsubscribe built by the same method. receive unwraps each
 * message in stages: the array under mobiledpyd, then the first element's value string, then that
 * string parsed as JSON and checked for pushTechKey, and finally
 * HXQIndexAbnormalChangeRequestHandlerHelper. Every failed stage ends as an error response.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQIndexAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject

class HXQIndexAbnormalChangeRequestHandler(request: HXQIndexAbnormalChangeRequest)
    : BaseHQRequestHandler<HXQIndexAbnormalChangeRequest>(request) {

    companion object {
        /// 请求参数
        const val KEY_KEY = "key"
        const val ABNORMAL_CHANGE_CODE = "mobiledpyd"
        const val KEY_ACTION = "action"
        const val ACTION_SUBSCRIBE = "subscribe"
        const val ACTION_UNSUBSCRIBE = "unsubscribe"
        const val KEY_STOCKCODE = "stockcode"
        const val STOCK_CODE_VALUE = "1A0001"
        const val KEY_MARKETCODE = "marketcode"
        const val MARKET_CODE_VALUE = "16"
        const val NOLEVEL2_FLAG = "nolevel2"
        /// 返回数据键
        const val KEY_MOBILEDPYD = "mobiledpyd"
        const val KEY_VALUE = "value"
        const val KEY_PUSH_TECH = "pushTechKey"
    }

    /**
     * Subscribe and unsubscribe differ only in the action value, so cancel targets the same key,
     * stock and market as performRequest.
     */
    private fun buildSubscribeRequest(subscribe: Boolean): String {
        return ConnectionHelper.requestBuilder()
                .put(KEY_KEY, ABNORMAL_CHANGE_CODE)
                .put(KEY_ACTION, if (subscribe) { ACTION_SUBSCRIBE } else { ACTION_UNSUBSCRIBE })
                .put(KEY_STOCKCODE, STOCK_CODE_VALUE)
                .put(KEY_MARKETCODE, "$MARKET_CODE_VALUE\r\n$NOLEVEL2_FLAG")
                .build()
    }

    override fun performRequest(directRequest: Boolean) {
        sendRequestText(true, buildSubscribeRequest(true))
    }

    override fun cancel() {
        super.cancel()
        sendRequestText(true, buildSubscribeRequest(false))
    }

    override fun receive(struct: StuffBaseStruct?) {
        handleResourceStruct(struct) { struct ->
            // type 5 carries a JSON text buffer
            if (struct.type != 5) {
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            }

            try {
                val json = JSONObject(String(struct.buffer))
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case gives this message.
                if (json.isNull(KEY_MOBILEDPYD)) {
                    throw Error("Json has no mapping name $KEY_MOBILEDPYD")
                }

                // optJSONArray gives null when the value exists but is not an array, such as a
                // string or an object.
                val jsonArray = json.optJSONArray(KEY_MOBILEDPYD)
                if (jsonArray == null) {
                    throw Error("Json has no mapping name $KEY_MOBILEDPYD")
                }

                if (jsonArray.length() < 1) {
                    throw Error("Json array length less than 1...")
                }

                // Only the first element is read. optString returns empty text when value is
                // missing, which the next check rejects, and a first element that is not an object
                // throws JSONException, giving the generic message.
                val jsonString = jsonArray.getJSONObject(0).optString(KEY_VALUE)
                if (jsonString.isEmpty()) {
                    throw Error("Json $KEY_MOBILEDPYD value is empty")
                }

                val dataJson = JSONObject(jsonString)
                // The inner JSON must echo mobiledpyd under pushTechKey, otherwise the message is
                // rejected before the list is parsed.
                if (ABNORMAL_CHANGE_CODE != dataJson.optString(KEY_PUSH_TECH)) {
                    throw Error("Parse Json error!")
                }

                val ydDataModelList = HXQIndexAbnormalChangeRequestHandlerHelper.parseYdDataModelList(dataJson)

                // The response keeps the raw inner JSON text alongside the parsed list.
                return@handleResourceStruct HXQIndexAbnormalChangeResponse(
                        request = request,
                        json = jsonString,
                        data = ydDataModelList
                )
            } catch (e: JSONException) {
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            } catch (throwable: Throwable) {
                // The Errors thrown above land here, so their messages become the response's error
                // text.
                return@handleResourceStruct createErrorResponse(throwable.message ?: "Parse Json error!")
            }
        }
    }

    override val frameId: Int get() {
        return 6001
    }

    override val pageId: Int get() {
        return 1002
    }
}
