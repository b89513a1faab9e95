/*
 * Subscribes to a pushed fund inflow chart frame and parses each pushed JSON payload.
 * performRequest sends a subscribe request and cancel sends the matching unsubscribe, both built
 * by buildRequest with the same key, stock code and market. receive accepts only type 5 resource
 * frames, takes the value string of the first array entry and passes it to the helper, turning
 * every failure into an error response.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQHSGTFundInflowRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject

/**
 * 沪深市场资金流入请求(订阅帧)解析
 *
 */
internal class HXQHSGTFundInflowRequestHandler(
    request: HXQHSGTFundInflowRequest
) : BaseHQRequestHandler<HXQHSGTFundInflowRequest>(request) {

    override val pageId: Int get() = 1002

    override val frameId: Int get() = 6001

    private fun buildRequest(subscribe: Boolean): String {
        // The marketcode value joins the market code and the nolevel2 flag with CRLF, giving 16,
        // CRLF, nolevel2.
        return ConnectionHelper.newRequestParam()
            .addExtension(KEY_PARAM, REALCHART_KEY)
            .addExtension(ACTION_PARAM, if (subscribe) SUBSCRIBE_ACTION else UNSUBSCRIBE_ACTION)
            .addExtension(STOCK_CODE_PARAM, HSGT_STOCK_CODE)
            .addExtension(MARKET_CODE_PARAM, "$HSGT_MARKET_CODE\r\n$NO_LEVEL2_VALUE")
            .serialize()
    }

    override fun performRequest(directRequest: Boolean) {
        val requestParam = buildRequest(true)
        // The directRequest argument is not used; the subscribe is always sent with directRequest
        // = true.
        sendRequestText(directRequest = true, requestText = requestParam)
    }

    override fun cancel() {
        // super.cancel() runs first, then the unsubscribe text is sent directly with the same key,
        // stock code and market as the subscribe.
        super.cancel()
        val requestParam = buildRequest(false)
        sendRequestText(directRequest = true, requestText = requestParam)
    }

    override fun receive(struct: StuffBaseStruct) {
        handleResourceStruct(struct) { resourceStruct ->
            // 仅解析类型为 5 的 JSON 数据
            if (resourceStruct.type != 5) {
                // Frames of any other type get the same message as a JSON failure.
                return@handleResourceStruct  createErrorResponse("Parse Json error!")
            }
            // A missing key, empty array or empty value throws Error, caught by the Throwable
            // branch so its message becomes the error; malformed text or a non-object first
            // element raises JSONException and gets the generic message.
            try {
                val jsonString = String(resourceStruct.buffer, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.isNull(REALCHART_NAME)) {
                    throw Error("Json has no mapping name $REALCHART_NAME")
                }
                val jsonArray = jsonObject.optJSONArray(REALCHART_NAME) ?: throw Error("Json has no mapping name $REALCHART_NAME")
                if (jsonArray.length() < 1) {
                    throw Error("Json array length less than 1...")
                }
                // Only the first element's value is used; optString gives an empty string for a
                // missing field, which the next check rejects.
                val value = jsonArray.getJSONObject(0).optString(VALUE_FIELD)
                if (value.isEmpty()) {
                    throw Error("Json $REALCHART_NAME value is empty")
                }
                // The helper builds the response from the extracted value string.
                HXQHSGTFundInflowRequestHandlerHelper.parseFundInflowResponse(request, value)
            } catch (e: JSONException) {
                createErrorResponse("Parse Json error!")
            } catch (e: Throwable) {
                createErrorResponse(e.message ?: "Parse Json error!")
            }
        }
    }

    companion object {

        const val KEY_PARAM = "key"
        const val REALCHART_KEY = "hsgt_realchart_hs"

        const val ACTION_PARAM = "action"
        const val SUBSCRIBE_ACTION = "subscribe"
        const val UNSUBSCRIBE_ACTION = "unsubscribe"

        const val STOCK_CODE_PARAM = "stockcode"
        const val HSGT_STOCK_CODE = "1A0001"

        const val MARKET_CODE_PARAM = "marketcode"
        const val HSGT_MARKET_CODE = "16"
        const val NO_LEVEL2_VALUE = "nolevel2"

        const val REALCHART_NAME = "hsgt_realchart_hs"
        const val VALUE_FIELD = "value"
    }
}
