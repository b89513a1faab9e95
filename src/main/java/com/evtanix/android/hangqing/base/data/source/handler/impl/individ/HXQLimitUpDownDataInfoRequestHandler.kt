/*
 * Subscribes to a push feed keyed hs_datacenter_ztdt for stock 1A0001 and turns each pushed
 * message into an HXQLimitUpDownDataInfoResponse. performRequest subscribes, and cancel, after the
 * base cancel, unsubscribes with the same key, stock and market. receive takes the array under the
 * subscription key and reads the first element's value string. It parses that string as JSON and
 * hands it to HXQLimitUpDownDataInfoRequestHandlerHelper.parseLimitUpDownData, and any failed
 * stage ends as an error response.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQLimitUpDownDataInfoRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject

class HXQLimitUpDownDataInfoRequestHandler(request: HXQLimitUpDownDataInfoRequest)
    : BaseHQRequestHandler<HXQLimitUpDownDataInfoRequest>(request) {

    companion object {
        /// 请求参数
        const val PARAM_KEY = "key"
        const val DATA_CENTER_ZTDT_KEY = "hs_datacenter_ztdt"
        const val KEY_ACTION = "action"
        const val ACTION_SUBSCRIBE = "subscribe"
        const val ACTION_UNSUBSCRIBE = "unsubscribe"
        const val KEY_STOCKCODE = "stockcode"
        const val STOCK_CODE_VALUE = "1A0001"
        const val KEY_MARKETCODE = "marketcode"
        const val MARKET_CODE_VALUE = "16"
        const val NOLEVEL2_FLAG = "nolevel2"
        const val PAGE_LIMIT = 100

        /// 返回数据键
        const val DATA_CENTER_ZTDT_NAME = "hs_datacenter_ztdt"
        const val KEY_VALUE = "value"
        const val KEY_DATA = "data"
        const val VALUE_ALL = "all"
        const val KEY_TOTAL = "total"
    }

    /**
     * The action is the only field that changes between subscribe and unsubscribe; marketcode
     * packs 16 and nolevel2 on two lines separated by CRLF.
     */
    private fun buildSubscribeRequest(subscribe: Boolean): String {
        return ConnectionHelper.requestBuilder()
                .put(PARAM_KEY, DATA_CENTER_ZTDT_KEY)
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

                // The reply is read under the same key the subscription used; a missing entry or a
                // JSON null gives this message.
                if (json.isNull(DATA_CENTER_ZTDT_KEY)) {
                    throw Error("Json has no mapping name $DATA_CENTER_ZTDT_KEY")
                }

                // A value that exists but is not an array yields null here and the same message.
                val jsonArray = json.optJSONArray(DATA_CENTER_ZTDT_KEY)
                if (jsonArray == null) {
                    throw Error("Json has no mapping name $DATA_CENTER_ZTDT_KEY")
                }

                if (jsonArray.length() < 1) {
                    throw Error("Json array length less than 1...")
                }

                // Only the first array element counts. optString yields empty text for a missing
                // value, which is rejected next, while a non-object element throws JSONException
                // instead.
                val jsonString = jsonArray.getJSONObject(0).optString(KEY_VALUE)
                if (jsonString.isEmpty()) {
                    throw Error("Json $DATA_CENTER_ZTDT_KEY value is empty")
                }

                // The parsed inner object goes straight to the helper, with no marker field
                // checked first.
                val dataJson = JSONObject(jsonString)

                // The raw inner JSON text travels with the parsed model.
                return@handleResourceStruct HXQLimitUpDownDataInfoResponse(
                        request = request,
                        json = jsonString,
                        model = HXQLimitUpDownDataInfoRequestHandlerHelper.parseLimitUpDownData(dataJson)
                )
            } catch (e: JSONException) {
                return@handleResourceStruct createErrorResponse("Parse Json error!")
            } catch (throwable: Throwable) {
                // Messages from the Errors thrown above reach the response through this branch,
                // while JSON syntax or type errors take the generic text.
                return@handleResourceStruct createErrorResponse(throwable.message ?: "Parse Json error!")
            }
        }
    }

    /**
     * frameId 6001 and pageId 1002 are the same pair the abnormal change handler reports.
     */
    override val frameId: Int get() {
        return 6001
    }

    override val pageId: Int get() {
        return 1002
    }
}
