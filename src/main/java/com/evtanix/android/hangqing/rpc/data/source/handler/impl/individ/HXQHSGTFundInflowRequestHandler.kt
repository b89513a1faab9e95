/*
 * Subscribes to the single topic hsgt_realchart_hs. It turns the subscribe reply and each later
 * push into whatever HXQHSGTFundInflowRequestHandlerHelper.parseFundInflowResponse returns for the
 * first data item. Both data callbacks apply the same checks: an empty payload or any parse
 * failure becomes an error response. subscribe and unsubscribe use the same topic and the same
 * pushCallback instance, and a confirmed unsubscribe clears the response callback.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQHSGTFundInflowRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONException
import quote.push.QuoteSmartPush

class HXQHSGTFundInflowRequestHandler(request: HXQHSGTFundInflowRequest) : BaseHQSubscribeNormalRequestHandler<HXQHSGTFundInflowRequest>(request) {

    private val subscribeCallback = object : NormalSubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalSubscribeRsp) {
            onNormalSubscribePush(data) {
                // Checked before getData(0), so an empty reply never reaches the index read.
                if (it.dataCount <= 0) {
                    return@onNormalSubscribePush createErrorResponse("DataCount is empty!")
                }
                try {
                    // Only the first item is read, and any further items in the reply are ignored.
                    val data = it.getData(0).toStringUtf8()
                    // As the last expression of the try, the helper's result becomes the lambda's
                    // value. A JSONException thrown inside the helper takes the fixed-message
                    // branch below.
                    HXQHSGTFundInflowRequestHandlerHelper.parseFundInflowResponse(request, data)
                } catch (e: JSONException) {
                    return@onNormalSubscribePush createErrorResponse("Parse Json error!")
                } catch (ex: Throwable) {
                    // Non-JSON failures keep their own message, with the fixed text used when that
                    // message is null.
                    return@onNormalSubscribePush createErrorResponse(ex.message ?: "Parse Json error!")
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    private val unsubscribeCallback = object : NormalUnsubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalUnSubscribeRsp) {
            // Clears the response callback once the server confirms, not when unsubscribe() is
            // called.
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    /**
     * Applies the same handling as subscribeCallback to each push. No flag separates a push from a
     * reply here, so the helper gets identical input either way.
     */
    private val pushCallback: SmartPushResponse = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) {
                if (it.dataCount <= 0) {
                    return@onSmartPush createErrorResponse("DataCount is empty!")
                }
                try {
                    val data = it.getData(0).toStringUtf8()
                    HXQHSGTFundInflowRequestHandlerHelper.parseFundInflowResponse(request, data)
                } catch (e: JSONException) {
                    return@onSmartPush createErrorResponse("Parse Json error!")
                } catch (ex: Throwable) {
                    return@onSmartPush createErrorResponse(ex.message ?: "Parse Json error!")
                }
            }
        }

        // Reports errors using this push callback's own anonymous class.
        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    companion object {
        const val realChartTopic = "hsgt_realchart_hs"
    }

    override fun subscribe() {
        subscribeNormalData(realChartTopic, subscribeCallback, pushCallback)
    }

    override fun unsubscribe() {
        // Passes the same pushCallback instance that subscribeNormalData received for this topic.
        unsubscribeNormalData(realChartTopic, unsubscribeCallback, pushCallback)
    }
}
