/*
 * Adds the normal-subscription path to a request handler. subscribeNormalData and
 * unsubscribeNormalData pass a topic and response objects to RemoteDataSourceRPC, then log the
 * call. onNormalSubscribePush and onNormalUnsubscribePush turn incoming replies into HXQResponse
 * objects and post them to the callback inherited from BaseHQSubscribeRequestHandler. The push
 * methods do nothing unless setResponseCallback has already stored a callback. The caller supplies
 * the conversion as a toResponse function, so each subclass decides the response type.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.RemoteDataSourceRPC
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import quote.push.QuoteSmartPush

abstract class BaseHQSubscribeNormalRequestHandler<T : IHXQRequest>(request: T) :
    BaseHQSubscribeRequestHandler<T>(request) {

    /**
     * This registers the topic through RemoteDataSourceRPC before logging, so the log lines name
     * the concrete subclass that made the request and its topic.
     */
    fun subscribeNormalData(
        topic: String,
        subscribeResponse: NormalSubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        RemoteDataSourceRPC.subscribeNormal(
            topic,
            subscribeResponse,
            pushResponse
        )
        Logger.tag(TAG).log("request ${this::class.java}")
        Logger.tag(TAG).log("subscribeNormalData -> $topic")
    }

    /**
     * This mirrors subscribeNormalData for removing a topic, and takes its own unsubscribe
     * response type in place of the subscribe one.
     */
    fun unsubscribeNormalData(
        topic: String,
        unsubscribeResponse: NormalUnsubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        RemoteDataSourceRPC.unsubscribeNormal(
            topic,
            unsubscribeResponse,
            pushResponse
        )
        Logger.tag(TAG).log("request ${this::class.java}")
        Logger.tag(TAG).log("unsubscribeNormalData -> $topic")
    }

    fun onNormalSubscribePush(
        data: QuoteSmartPush.NormalSubscribeRsp,
        toResponse: (data: QuoteSmartPush.NormalSubscribeRsp) -> HXQResponse<*>
    ) {
        // With no callback set, the reply is dropped: toResponse never runs and nothing is logged.
        // The posted lambda keeps the callback captured here, so clearing callback afterwards does
        // not cancel a delivery already queued.
        callback?.let {
            val response = toResponse.invoke(data)
            Logger.tag(TAG)
                .log("receive ${response::class.java} normal subscribe start")
            GlobalHandler.getInstance().post {
                runSubscribeCallback(it, response)
            }
            // Only JSON-backed responses have a body to log.
            if (response is HXQJsonResponse) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG)
                .log("receive ${response::class.java} normal subscribe end")
        }
    }

    fun onNormalUnsubscribePush(
        data: QuoteSmartPush.NormalUnSubscribeRsp,
        toResponse: (data: QuoteSmartPush.NormalUnSubscribeRsp) -> HXQResponse<*>
    ) {
        // The same null-callback and capture rules apply as in onNormalSubscribePush.
        callback?.let {
            val response = toResponse.invoke(data)
            Logger.tag(TAG)
                .log("receive ${response::class.java} normal unsubscribe start")
            GlobalHandler.getInstance().post {
                runUnsubscribeCallback(it, response)
            }
            if (response is HXQJsonResponse) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG)
                .log("receive ${response::class.java} normal unsubscribe end")
        }
    }

    companion object {
        /**
         * Both helpers forward the response unchanged to onResponse.
         */
        private fun runSubscribeCallback(
            callback: IResponseCallback,
            response: HXQResponse<*>
        ) {
            callback.onResponse(response)
        }

        private fun runUnsubscribeCallback(
            callback: IResponseCallback,
            response: HXQResponse<*>
        ) {
            callback.onResponse(response)
        }
    }
}
