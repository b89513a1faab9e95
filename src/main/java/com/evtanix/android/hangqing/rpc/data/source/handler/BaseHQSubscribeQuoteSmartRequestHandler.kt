/*
 * Adds the QuoteSmart subscription path to a request handler. Unlike the normal path, it also
 * takes arrays of codes and markets alongside the topic. subscribeQuoteSmart and
 * unsubscribeQuoteSmart hand the topic, arrays and response objects to RemoteDataSourceRPC and log
 * them. The two push methods convert replies with a caller-supplied toResponse function and post
 * the result to the callback from BaseHQSubscribeRequestHandler. Pushes are ignored until
 * setResponseCallback has stored a callback.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.rpc.data.source.remote.QuoteSmartSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.QuoteSmartUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.RemoteDataSourceRPC
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import quote.push.QuoteSmartPush

abstract class BaseHQSubscribeQuoteSmartRequestHandler<T : IHXQRequest>(request: T) :
    BaseHQSubscribeRequestHandler<T>(request) {

    /**
     * codes and markets default to empty arrays, so a topic-only subscription passes two empty
     * arrays rather than null.
     */
    fun subscribeQuoteSmart(
        topic: String,
        codes: Array<String> = arrayOf(),
        markets: Array<String> = arrayOf(),
        subscribeResponse: QuoteSmartSubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        RemoteDataSourceRPC.subscribeQuoteSmart(
            topic,
            codes,
            markets,
            subscribeResponse,
            pushResponse
        )
        Logger.tag(TAG).log("request ${this::class.java}")
        // joinToString separates items with a comma and a space, so codes ["A", "B"] log as "A,
        // B", while an empty array leaves nothing after the arrow.
        Logger.tag(TAG).log("subscribeQuoteSmart -> $topic\ncodes -> ${codes.joinToString()}\nmarkets -> ${markets.joinToString()}\n")
    }

    /**
     * This uses the same defaults as subscribeQuoteSmart. The codes and markets are forwarded as
     * given, with no check against an earlier subscribe.
     */
    fun unsubscribeQuoteSmart(
        topic: String,
        codes: Array<String> = arrayOf(),
        markets: Array<String> = arrayOf(),
        unsubscribeResponse: QuoteSmartUnsubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        RemoteDataSourceRPC.unsubscribeQuoteSmart(
            topic,
            codes,
            markets,
            unsubscribeResponse,
            pushResponse
        )
        Logger.tag(TAG).log("request ${this::class.java}")
        Logger.tag(TAG).log("unsubscribeQuoteSmart -> $topic\ncodes -> ${codes.joinToString()}\nmarkets -> ${markets.joinToString()}\n")
    }

    fun onQuoteSmartSubscribePush(
        data: QuoteSmartPush.QuoteSmartSubscribeRsp,
        toResponse: (data: QuoteSmartPush.QuoteSmartSubscribeRsp) -> HXQResponse<*>
    ) {
        // Without a callback, the reply is discarded before toResponse runs. The posted lambda
        // keeps the callback captured here, so a later setResponseCallback does not redirect a
        // queued delivery.
        callback?.let {
            val response = toResponse.invoke(data)
            Logger.tag(TAG)
                .log("receive ${response::class.java} smart subscribe start")
            GlobalHandler.getInstance().post {
                runSmartSubscribeCallback(it, response)
            }
            // Only an HXQJsonResponse carries a json body to log.
            if (response is HXQJsonResponse) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG)
                .log("receive ${response::class.java} smart subscribe end")
        }
    }

    fun onQuoteSmartUnsubscribePush(
        data: QuoteSmartPush.QuoteSmartUnSubscribeRsp,
        toResponse: (data: QuoteSmartPush.QuoteSmartUnSubscribeRsp) -> HXQResponse<*>
    ) {
        // The same null-callback and capture rules apply as in onQuoteSmartSubscribePush.
        callback?.let {
            val response = toResponse.invoke(data)
            Logger.tag(TAG)
                .log("receive ${response::class.java} smart unsubscribe start")
            GlobalHandler.getInstance().post {
                runSmartUnsubscribeCallback(it, response)
            }
            if (response is HXQJsonResponse) {
                Logger.tag(TAG).log(response.json)
            }
            Logger.tag(TAG)
                .log("receive ${response::class.java} smart unsubscribe end")
        }
    }

    companion object {
        /**
         * This forwards the response to onResponse unchanged, and the unsubscribe helper below
         * does the same.
         */
        private fun runSmartSubscribeCallback(
            callback: IResponseCallback,
            response: HXQResponse<*>
        ) {
            callback.onResponse(response)
        }

        private fun runSmartUnsubscribeCallback(
            callback: IResponseCallback,
            response: HXQResponse<*>
        ) {
            callback.onResponse(response)
        }
    }
}
