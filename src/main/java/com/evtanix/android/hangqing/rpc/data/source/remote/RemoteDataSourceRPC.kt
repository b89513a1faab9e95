/*
 * Builds protobuf subscribe and unsubscribe requests for the smart push service and hands them to
 * a connection manager obtained through the Router. Each of the four methods takes the same path:
 * look up the connection service, fetch manager 6, build the request, then wrap it in a
 * GRPCSubscribePb or GRPCUnsubscribePb. That wrapper carries the service, the method name, the
 * topic, the message's full proto type name and the serialized bytes, together with the reply
 * callback and the push callback. Subscribe requests include the user ID taken from that manager,
 * while unsubscribe requests do not.
 */
package com.evtanix.android.hangqing.rpc.data.source.remote

import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.subscribe.GRPCSubscribePb
import com.evtanix.lib.connection.subscribe.GRPCUnsubscribePb
import com.evtanix.router.Router
import quote.push.QuoteSmartPush.NormalSubscribeReq
import quote.push.QuoteSmartPush.NormalUnsubscribeReq
import quote.push.QuoteSmartPush.QuoteSmartSubscribeReq
import quote.push.QuoteSmartPush.QuoteSmartUnsubscribeReq
import quote.push.QuoteSmartPush.StockCode

/**
 * 基于RPC的远程数据管理
 */
internal object RemoteDataSourceRPC {
    /**
     * 行情智能推送服务
     */
    const val SMART_PUSH_SERVICE = "rpc.quote.smart_push"

    /**
     * 定义“订阅普通数据”的方法名
     */
    const val SUBSCRIBE_NORMAL_METHOD = "subscribe_normal_data"

    /**
     * 定义“取消订阅普通数据”的方法名
     */
    const val UNSUBSCRIBE_NORMAL_METHOD = "unsubscribe_normal_data"

    /**
     * 定义“订阅行情数据”的方法名
     */
    const val SUBSCRIBE_QUOTE_SMART_METHOD = "subscribe_quote_smart"

    /**
     * 定义“取消订阅行情数据”的方法名
     */
    const val UNSUBSCRIBE_QUOTE_SMART_METHOD = "unsubscribe_quote_smart"

    /**
     * 订阅普通数据
     */
    fun subscribeNormal(
        topic: String,
        subscribeResponse: NormalSubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        // If the service or the manager is null, the method returns before building anything. No
        // request is sent, neither callback is invoked, and the caller gets no signal.
        val service = Router.getService(IConnectionService::class.java)
        val connectionManager = service?.getConnectionManager(6)
            ?: return
        // The user ID is read from the same connection manager that will send the request.
        val subscribeReq = NormalSubscribeReq
            .newBuilder()
            .setUserId(connectionManager.getUserId())
            .setTopic(topic)
            .build()
        // The topic is read back from the built message, so the wrapper and the payload always
        // agree. The push callback is a SmartPushResponse, so later replies on it are parsed as
        // SmartPushData.
        connectionManager.request(
            GRPCSubscribePb(
                replyType = 1,
                service = SMART_PUSH_SERVICE,
                method = SUBSCRIBE_NORMAL_METHOD,
                topic = subscribeReq.topic,
                protoName = subscribeReq.descriptorForType.fullName,
                serializeData = subscribeReq.toByteArray(),
                requestCallback = subscribeResponse,
                pushCallback = pushResponse
            )
        )
    }

    /**
     * 取消订阅普通数据
     */
    fun unsubscribeNormal(
        topic: String,
        unsubscribeResponse: NormalUnsubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        // Same silent return as in subscribeNormal when no manager is available.
        val service = Router.getService(IConnectionService::class.java)
        val connectionManager = service?.getConnectionManager(6)
            ?: return
        // Unlike the subscribe request, no user ID is set here, only the topic.
        val unsubscribeReq = NormalUnsubscribeReq
            .newBuilder()
            .setTopic(topic)
            .build()
        // The unsubscribe wrapper is also given the push callback, alongside the unsubscribe reply
        // handler.
        connectionManager.request(
            GRPCUnsubscribePb(
                replyType = 1,
                service = SMART_PUSH_SERVICE,
                method = UNSUBSCRIBE_NORMAL_METHOD,
                topic = unsubscribeReq.topic,
                protoName = unsubscribeReq.descriptorForType.fullName,
                serializeData = unsubscribeReq.toByteArray(),
                requestCallback = unsubscribeResponse,
                pushCallback = pushResponse
            )
        )
    }

    /**
     * 订阅行情
     */
    fun subscribeQuoteSmart(
        topic: String,
        codes: Array<String> = emptyArray(),
        markets: Array<String> = emptyArray(),
        subscribeResponse: QuoteSmartSubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        val service = Router.getService(IConnectionService::class.java)
        val connectionManager = service?.getConnectionManager(6)
            ?: return
        // The builder stays open so that stock codes can be added before build.
        val subscribeReqBuilder = QuoteSmartSubscribeReq
            .newBuilder()
            .setUserId(connectionManager.getUserId())
            .setTopic(topic)
        // Codes and markets are paired by index. If their lengths differ, every code is dropped
        // without an error and the request carries only the topic. For example, 2 codes and 1
        // market give an empty code list, while two empty arrays (the defaults) also give an empty
        // list.
        if (codes.size == markets.size) {
            // addCodeList(index, …) inserts at the given position. Since index runs 0, 1, 2 and
            // equals the current list size each time, every entry lands at the end, matching the
            // array order.
            codes.forEachIndexed { index, code ->
                subscribeReqBuilder.addCodeList(
                    index,
                    StockCode
                        .newBuilder()
                        .setCode(code)
                        .setMarket(markets[index])
                )
            }
        }

        // Build happens only after all codes are added; later builder changes would not reach the
        // sent bytes.
        val subscribeReq = subscribeReqBuilder.build()
        connectionManager.request(
            GRPCSubscribePb(
                replyType = 1,
                service = SMART_PUSH_SERVICE,
                method = SUBSCRIBE_QUOTE_SMART_METHOD,
                topic = subscribeReq.topic,
                protoName = subscribeReq.descriptorForType.fullName,
                serializeData = subscribeReq.toByteArray(),
                requestCallback = subscribeResponse,
                pushCallback = pushResponse
            )
        )
    }

    /**
     * 取消订阅行情
     */
    fun unsubscribeQuoteSmart(
        topic: String,
        codes: Array<String> = emptyArray(),
        markets: Array<String> = emptyArray(),
        unsubscribeResponse: QuoteSmartUnsubscribeResponse,
        pushResponse: SmartPushResponse
    ) {
        // Same silent return when the service or manager is missing.
        val service = Router.getService(IConnectionService::class.java)
        val connectionManager = service?.getConnectionManager(6)
            ?: return
        val unsubscribeReqBuilder = QuoteSmartUnsubscribeReq
            .newBuilder()
            .setTopic(topic)

        // The same rule applies as for subscribing: mismatched array lengths leave the code list
        // empty.
        if (codes.size == markets.size) {
            // Entries are appended without an index, giving the same order as the arrays.
            codes.forEachIndexed { index, code ->
                unsubscribeReqBuilder.addCodeList(
                    StockCode
                        .newBuilder()
                        .setCode(code)
                        .setMarket(markets[index])
                )
            }
        }

        val unsubscribeReq = unsubscribeReqBuilder.build()
        // The unsubscribe reply goes to unsubscribeResponse; pushResponse is passed as the push
        // callback, as in the other three methods.
        connectionManager.request(
            GRPCUnsubscribePb(
                replyType = 1,
                service = SMART_PUSH_SERVICE,
                method = UNSUBSCRIBE_QUOTE_SMART_METHOD,
                topic = unsubscribeReq.topic,
                protoName = unsubscribeReq.descriptorForType.fullName,
                serializeData = unsubscribeReq.toByteArray(),
                requestCallback = unsubscribeResponse,
                pushCallback = pushResponse
            )
        )
    }
}
