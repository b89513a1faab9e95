/*
 * Subscribes to the "hsgt_north_normal" push topic and turns each reply into a response for the
 * wrapped request. subscribe hands the topic to the base class with two callbacks: one for the
 * first subscribe reply and one for later smart pushes. unsubscribe passes the topic with an
 * unsubscribe callback and the same push callback. Both data callbacks decode only the first
 * payload entry as UTF-8 JSON and give its "data" object to the helper, so the first reply and
 * every later push produce the same kind of response.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQHSGTNorthNormalRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush

internal class HXQHSGTNorthNormalRequestHandler(
    request: HXQHSGTNorthNormalRequest
) : BaseHQSubscribeNormalRequestHandler<HXQHSGTNorthNormalRequest>(request) {

    /**
     * Handles the reply to the subscribe call; the lambda's return value becomes the response for
     * that update.
     */
    private val subscribeResponse = object : NormalSubscribeResponse() {
        override fun onData(
            topic: String,
            data: QuoteSmartPush.NormalSubscribeRsp
        ) {
            onNormalSubscribePush(data) {
                // When dataCount is 0 an error response is returned, so getData(0) is never called
                // on an empty list.
                return@onNormalSubscribePush if (it.dataCount > 0) {
                    try {
                        val dataString = it.getData(0).toStringUtf8()
                        val jsonObj = JSONObject(dataString)

                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object, so that case ends in the first catch with the fixed message.
                        HXQHSGTNorthNormalRequestHandlerHelper.parseNorthNormalResponse(
                            request, jsonObj.getJSONObject(JSON_KEY_DATA)
                        )
                    } catch (jsonException: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (exception: Throwable) {
                        // Any other failure, including one thrown by the helper, becomes an error
                        // response with its message, or the fixed text when the message is null.
                        createErrorResponse(exception.message?:"Parse Json error!")
                    }
                } else createErrorResponse("DataCount is empty!")
            }
        }

        override fun onError(code: Int, message: String?) {
            // Inside the object expression, this is the anonymous callback, so its class is
            // reported rather than the handler's.
            reportError(this::class.java, code, message)
        }

    }
    private val unsubscribeResponse = object : NormalUnsubscribeResponse() {
        override fun onData(
            topic: String,
            data: QuoteSmartPush.NormalUnSubscribeRsp
        ) {
            // Once the unsubscribe reply arrives, the response callback is set to null.
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }

    }

    /**
     * Converts later pushes on the topic with the same steps as the subscribe reply.
     */
    private val pushResponse = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) {
                return@onSmartPush if (it.dataCount > 0) {
                    try {
                        val dataString = it.getData(0).toStringUtf8()
                        val jsonObj = JSONObject(dataString)

                        HXQHSGTNorthNormalRequestHandlerHelper.parseNorthNormalResponse(
                            request, jsonObj.getJSONObject(JSON_KEY_DATA)
                        )
                    } catch (jsonException: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (exception: Throwable) {
                        createErrorResponse(exception.message?:"Parse Json error!")
                    }
                } else createErrorResponse("DataCount is empty!")
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }

    }

    override fun subscribe() {
        subscribeNormalData(topicName, subscribeResponse, pushResponse)
    }

    override fun unsubscribe() {
        // The push callback is passed again here, the same object given to subscribeNormalData.
        unsubscribeNormalData(topicName, unsubscribeResponse, pushResponse)
    }

    companion object {
        private const val topicName: String = "hsgt_north_normal"

        private const val JSON_KEY_DATA = "data"
    }
}
