/*
 * Subscribes to the hs_datacenter_ztdt topic and turns every reply and push into a
 * limit-up/limit-down response object. subscribe registers subscribeResponse for the reply to the
 * subscribe call and pushResponse for later pushes. unsubscribe hands over the same pushResponse
 * together with unsubscribeResponse. Both data listeners read the first data entry as UTF-8 JSON
 * and parse it with the helper into a LimitUpDownDataModel. They yield either a response carrying
 * the raw JSON and the model, or an error response. Listener errors go to reportError, and a
 * confirmed unsubscribe clears the response callback.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQLimitUpDownDataInfoRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoResponse
import com.evtanix.android.hangqing.base.data.request.individ.LimitUpDownDataModel
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush

/**
 * 主题名：hs_datacenter_ztdt
 * 涨跌停数据订阅
 */
class HXQLimitUpDownDataInfoRequestHandler(request : HXQLimitUpDownDataInfoRequest) : BaseHQSubscribeNormalRequestHandler<HXQLimitUpDownDataInfoRequest>(request){
    /**
     * One constant names the topic for both subscribe and unsubscribe, so the two calls always
     * target the same topic.
     */
    companion object {
        const val TOPIC_NAME = "hs_datacenter_ztdt"
    }

    /**
     * Handles the reply to the subscribe call; the lambda's last expression, a success or error
     * response, is the value passed back to onNormalSubscribePush.
     */
    private val subscribeResponse = object : NormalSubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalSubscribeRsp) {
            onNormalSubscribePush(data) { normalSubscribeRsp ->
                val data = normalSubscribeRsp.takeIf { it.dataCount > 0 }
                // takeIf gives null when dataCount is 0, so an empty reply takes the error branch
                // and getData(0) is never reached with no entries.
                if (data != null) {
                    try {
                        // Only the first data entry is read; any later entries in the same message
                        // are ignored.
                        val json = data.getData(0).toStringUtf8()
                        val responseJson = JSONObject(json)
                        val model : LimitUpDownDataModel = HXQLimitUpDownDataInfoRequestHandlerHelper.parseLimitUpDownData(responseJson)
                        // The response keeps the unparsed JSON string next to the parsed model.
                        HXQLimitUpDownDataInfoResponse(request, json,model)
                    }catch (e: JSONException) {
                        // JSONException is caught before Throwable, so malformed JSON always gets
                        // this fixed message.
                        createErrorResponse("Parse Json error!")
                    } catch (e : Throwable) {
                        // Any other failure, such as one thrown by the helper, reports its own
                        // message, falling back to the JSON text when the message is null.
                        createErrorResponse(e.message ?: "Parse Json error!")
                    }
                }else{
                    createErrorResponse("DataCount is empty!")
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(javaClass,code,message)
        }
    }
    private val unsubscribeResponse = object : NormalUnsubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalUnSubscribeRsp) {
            // Once the server confirms the unsubscribe, the callback is cleared so no further
            // responses reach the caller.
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(javaClass,code,message)
        }
    }

    /**
     * Handles pushes that arrive after subscribing, with the same empty check, parsing and error
     * mapping as the subscribe reply.
     */
    private val pushResponse = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) { data ->
                if (data.dataCount > 0) {
                    try {
                        val json = data.getData(0).toStringUtf8()
                        val responseJson = JSONObject(json)
                        val model : LimitUpDownDataModel = HXQLimitUpDownDataInfoRequestHandlerHelper.parseLimitUpDownData(responseJson)
                        HXQLimitUpDownDataInfoResponse(request, json,model)
                    }catch (e: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (e : Throwable) {
                        createErrorResponse(e.message ?: "Parse Json error!")
                    }
                }else{
                    createErrorResponse("DataCount is empty!")
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(javaClass,code,message)
        }

    }

    override fun subscribe() {
        // The pushResponse given here is the same instance later passed to unsubscribeNormalData.
        subscribeNormalData(TOPIC_NAME,subscribeResponse,pushResponse)
    }

    override fun unsubscribe() {
        unsubscribeNormalData(TOPIC_NAME,unsubscribeResponse, pushResponse)
    }
}
