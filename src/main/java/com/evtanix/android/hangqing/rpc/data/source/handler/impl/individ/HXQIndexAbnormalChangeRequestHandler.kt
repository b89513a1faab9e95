/*
 * Subscribes to the "mobiledpyd" push topic and builds an HXQIndexAbnormalChangeResponse for the
 * wrapped request from each reply. subscribe registers the topic with the base class along with a
 * subscribe-reply callback and a push callback. unsubscribe passes an unsubscribe callback and the
 * same push callback. Both data callbacks read only the first payload entry as UTF-8, parse the
 * whole text as one JSON object and let the helper build the data model. As a result, the first
 * reply and later pushes yield responses of the same shape.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQIndexAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeResponse
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush

class HXQIndexAbnormalChangeRequestHandler(
    request: HXQIndexAbnormalChangeRequest
) : BaseHQSubscribeNormalRequestHandler<HXQIndexAbnormalChangeRequest>(request) {

    private val subscribeResponse = object : NormalSubscribeResponse() {
        override fun onData(
            topic: String,
            data: QuoteSmartPush.NormalSubscribeRsp
        ) {
            onNormalSubscribePush(data) {
                // When dataCount is 0 an error response is returned and getData(0) is never
                // reached.
                return@onNormalSubscribePush if (it.dataCount > 0) {
                    try {
                        val json = it.getData(0).toStringUtf8()
                        // The whole object goes to the helper. Text that is not a JSON object
                        // makes the JSONObject constructor throw JSONException, which yields the
                        // fixed error message.
                        val dataModel = HXQIndexAbnormalChangeRequestHandlerHelper.parseYdDataModelList(JSONObject(json))

                        // The response carries both the raw JSON text and the parsed model built
                        // from it.
                        HXQIndexAbnormalChangeResponse(
                            request, json, dataModel
                        )
                    } catch (jsonException: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (exception: Throwable) {
                        // Other failures, including ones from the helper, become an error response
                        // with their message, or the fixed text when it is null.
                        createErrorResponse(exception.message?:"Parse Json error!")
                    }
                } else createErrorResponse("DataCount is empty!")
            }
        }

        override fun onError(code: Int, message: String?) {
            // Inside the object expression, this is the anonymous callback, so its class is what
            // gets reported.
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
     * Later pushes on the topic go through the same parsing as the subscribe reply.
     */
    private val pushResponse = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) {
                return@onSmartPush if (it.dataCount > 0) {
                    try {
                        val json = it.getData(0).toStringUtf8()
                        val dataModel = HXQIndexAbnormalChangeRequestHandlerHelper.parseYdDataModelList(JSONObject(json))

                        HXQIndexAbnormalChangeResponse(
                            request, json, dataModel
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
        // The same push callback object is handed over again, matching the one given at subscribe.
        unsubscribeNormalData(topicName, unsubscribeResponse, pushResponse)
    }

    companion object {
        /**
         * Used by both subscribe and unsubscribe, so both calls name the same topic.
         */
        private const val topicName: String = "mobiledpyd"
    }
}
