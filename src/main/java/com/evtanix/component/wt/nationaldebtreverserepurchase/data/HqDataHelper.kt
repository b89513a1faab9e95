/*
 * Helpers for a connection manager and a trade auth service: querying quote data, turning gateway
 * replies into Result values, and managing push subscriptions. querySecurity builds a protobuf
 * request and sends it through requestSync, which suspends until the reply callback fires.
 * parseReply then maps the reply code and bytes to success or error. Subscriptions send topic
 * lists through the connection manager, and pushed replies reach SubscribeResponse.onPush, which
 * parses tick data and passes it to onTick.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.data

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import quote.Quote
import stock.StockLogin
import stock.tag.StockEnum
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object HqDataHelper {

    const val SERVICE_NAME = "rpc.quote"
    const val QUERY_METHOD_NAME = "QueryStockWt"

    /**
     * Fallback messages put into Result.error by parseReply and getHolderSignatures.
     */
    const val DATA_PARSE_FAILED_MSG = "数据解析失败"
    const val REQUEST_FAILED_MSG = "请求失败"
    const val NO_FUND_ACCOUNT_MSG = "未查询到相关资金帐号"

    /**
     * Reply codes are compared against SUCCESS_CODE, while PARSE_ERROR_CODE and
     * NO_FUND_ACCOUNT_CODE are produced locally rather than read from a reply.
     */
    const val SUCCESS_CODE = 0
    const val PARSE_ERROR_CODE = 10001
    const val NO_FUND_ACCOUNT_CODE = 20001

    abstract class SubscribeResponse : IPushResponse {

        abstract fun onTick(topic: String, tickData: Quote.TickData)

        /**
         * Only the first reply in a batch is looked at, and an empty batch is ignored.
         */
        override fun onPush(replys: List<GateWayReply>) {
            if (replys.isNotEmpty().not()) return
            val reply = replys[0]
            if (reply.isInvalidRequestId()) {
                // Ticks that fail to parse are dropped silently, so onTick sees only successfully
                // parsed data.
                val tickData = reply.parseReply { Quote.TickData.parseFrom(it) }
                if (tickData.isSuccess) {
                    onTick(reply.label.orEmpty(), tickData.data!!)
                }
            }
        }
    }

    suspend fun IConnectionManager.querySecurity(
        securityId: String,
        exchangeId: String
    ): Result<Quote.QueryWtSecurityRsp> {
        val req = Quote.QuerySecurityReq.newBuilder().setSecurityId(securityId).setExchangeId(exchangeId)
            .build()
        // The caller stays suspended until the connection manager calls back with a reply.
        val reply = requestSync(
            1,
            1,
            SERVICE_NAME,
            QUERY_METHOD_NAME,
            req
        )
        return reply.parseReply { Quote.QueryWtSecurityRsp.parseFrom(it) }
    }

    fun ITradeAuthService.getHolderSignatures(
        exchangeId: StockEnum.MarketType
    ): Result<List<StockLogin.HolderSignature>> {
        // With no online fund account the signatures are never queried, and the call fails with
        // NO_FUND_ACCOUNT_CODE. A null signature list still succeeds, as an empty list.
        val fundAccount = queryOnlineFundAccount()
        return if (fundAccount == null) {
            Result.error(NO_FUND_ACCOUNT_CODE, NO_FUND_ACCOUNT_MSG)
        } else {
            val list = queryHolderSignature(exchangeId)
            Result.success(data = list ?: listOf())
        }
    }

    private suspend fun IConnectionManager.requestSync(
        requestFn: Int,
        replyType: Int,
        service: String,
        method: String,
        message: Message,
    ): GateWayReply = suspendCoroutine { continuation ->
        val serializeName = message.descriptorForType.fullName
        val serializeBytes = message.toByteArray()

        request(GRPCRequest(requestFn, replyType, service, method, serializeName, serializeBytes,
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    continuation.resume(reply)
                }
            }))
    }

    /**
     * 通用解析逻辑
     */
    fun <T> GateWayReply.parseReply(method: (ByteArray) -> T): Result<T> {
        // A code of 0 with empty bytes takes the error branch, giving Result.error(0, messageValue
        // or REQUEST_FAILED_MSG).
        return if (codeValue == SUCCESS_CODE && serializeBytes.isNotEmpty()) {
            try {
                Result.success(data = method.invoke(serializeBytes))
            } catch (e: InvalidProtocolBufferException) {
                // Only protobuf parse failures become PARSE_ERROR_CODE; any other exception from
                // method reaches the caller.
                Result.error(PARSE_ERROR_CODE, DATA_PARSE_FAILED_MSG)
            }
        } else {
            Result.error(
                codeValue,
                if (messageValue.isNullOrEmpty()) REQUEST_FAILED_MSG else messageValue
            )
        }
    }

    fun IConnectionManager.unsubscribe(
        topics: List<String>?, scheduleRate: Long = 3000L, subscribeResponse: IPushResponse
    ) {
        request(GRPCUnsubscribe(topics?.toMutableList(), callback = subscribeResponse))
    }

    fun IConnectionManager.subscribe(
        topics: List<String>?, scheduleRate: Long = 3000L, subscribeResponse: IPushResponse
    ) {
        // Unlike unsubscribe, this passes scheduleRate on to the request.
        request(GRPCSubscribe(topics?.toMutableList(), scheduleRate, subscribeResponse))
    }

    /**
     * For example, securityId "123" and exchangeId "X" give the topic "X[123]".
     */
    private fun toTopic(securityId: String, exchangeId: String): String = "$exchangeId[$securityId]"

    fun IConnectionManager.subscribeSecurity(
        securityId: String, exchangeId: String, subscribeResponse: SubscribeResponse
    ) {
        this.request(GRPCSubscribe(arrayListOf(toTopic(securityId, exchangeId)), callback = subscribeResponse))
    }

    fun IConnectionManager.unsubscribeSecurity(
        securityId: String, exchangeId: String, subscribeResponse: SubscribeResponse
    ) {
        // The same ids must be used here as in subscribeSecurity, so toTopic rebuilds the exact
        // topic string.
        this.request(GRPCUnsubscribe(arrayListOf(toTopic(securityId, exchangeId)), callback = subscribeResponse))
    }
}
