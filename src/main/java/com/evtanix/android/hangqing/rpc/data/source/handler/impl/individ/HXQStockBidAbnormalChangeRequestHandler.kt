/*
 * Subscribes to the dpjjyd_stock topic and turns every reply and push into a
 * StockBidAbnormalChangeDataModel response. subscribe and unsubscribe share one pushResponse
 * instance, and the subscribe call also registers subscribeResponse for its reply. The first data
 * entry of each message is decoded as UTF-8 JSON, then nested by wrapPayload under the topic key.
 * The wrapped object, not the raw payload, is both parsed by the helper and stored as the response
 * content. A subscribe reply is wrapped with a "result": "success" entry, while a push is wrapped
 * without one. Empty messages and parse failures become error responses, and listener errors go to
 * reportError.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQStockBidAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeResponse
import com.evtanix.android.hangqing.base.data.request.individ.StockBidAbnormalChangeDataModel
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush

/**
 * 主题名：dpjjyd_stock
 * 大盘集竞异动订阅
 */
class HXQStockBidAbnormalChangeRequestHandler(request : HXQStockBidAbnormalChangeRequest) : BaseHQSubscribeNormalRequestHandler<HXQStockBidAbnormalChangeRequest>(request){
    /**
     * This key names the subscribed topic and also serves as the wrapper key that the helper
     * parses under.
     */
    companion object{
        const val TOPIC_NAME : String = "dpjjyd_stock"
    }

    private val subscribeResponse = object : NormalSubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalSubscribeRsp) {
            onNormalSubscribePush(data) { normalSubscribeRsp ->
                val data = normalSubscribeRsp.takeIf { it.dataCount > 0 }
                // takeIf gives null when dataCount is 0, so an empty reply becomes an error
                // response instead of calling getData(0).
                if (data != null) {
                    try {
                        val json = data.getData(0).toStringUtf8()
                        val responseJson = JSONObject(json)
                        // false marks a subscribe reply, so a payload {"x":1} becomes an object
                        // holding "result":"success" and "dpjjyd_stock":{"x":1}.
                        val wrappedJson = wrapPayload(responseJson,false)
                        // The response content is the wrapped JSON, so consumers get the same
                        // shape the helper parsed.
                        val responseContent = wrappedJson.toString()
                        val model : StockBidAbnormalChangeDataModel = HXQStockBidAbnormalChangeRequestHandlerHelper.parseStockBidAbnormalChangeData(wrappedJson)
                        HXQStockBidAbnormalChangeResponse(request, responseContent,model)
                    } catch (e: JSONException) {
                        // JSONException is matched before Throwable, so bad JSON always maps to
                        // this fixed message.
                        createErrorResponse("Parse Json error!")
                    } catch (e : Throwable) {
                        // Other failures report their own message, or the fixed text when the
                        // message is null.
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
            // A confirmed unsubscribe clears the callback, so later responses are not delivered.
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(javaClass,code,message)
        }
    }

    /**
     * Handles pushes after subscribing; it differs from subscribeResponse only in wrapping without
     * the result entry.
     */
    private val pushResponse = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) { data ->
                if (data.dataCount > 0) {
                    try {
                        val json = data.getData(0).toStringUtf8()
                        val responseJson = JSONObject(json)
                        // true marks a push, so {"x":1} becomes only {"dpjjyd_stock":{"x":1}} with
                        // no result key.
                        val wrappedJson = wrapPayload(responseJson,true)
                        val responseContent = wrappedJson.toString()

                        val model : StockBidAbnormalChangeDataModel = HXQStockBidAbnormalChangeRequestHandlerHelper.parseStockBidAbnormalChangeData(wrappedJson)
                        HXQStockBidAbnormalChangeResponse(request, responseContent,model)
                    } catch (e: JSONException) {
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

    // Wraps the payload under the topic key; subscribe responses also get "result": "success"
    private fun wrapPayload(jsonObject : JSONObject,isPush : Boolean) : JSONObject{
        // A fresh wrapper is built on every call, so the incoming object is nested rather than
        // given extra keys.
        val payload = JSONObject()
        if(isPush.not()){
            payload.put("result", "success")
        }
        payload.put(TOPIC_NAME, jsonObject)
        return payload
    }

    override fun unsubscribe() {
        // This is the same pushResponse instance that subscribe registered.
        unsubscribeNormalData(TOPIC_NAME,unsubscribeResponse, pushResponse)
    }

    override fun subscribe() {
        subscribeNormalData(TOPIC_NAME,subscribeResponse,pushResponse)
    }
}
