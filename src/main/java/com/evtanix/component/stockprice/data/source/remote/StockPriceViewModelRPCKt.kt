/*
 * Provides top-level helpers that send gRPC subscribe and unsubscribe requests for a single quote
 * topic. Both helpers go through one connection manager, which is fetched from the Router when
 * this file's class is initialised. Each request carries the caller's push callback.
 */
@file:JvmName("StockPriceViewModelRPCKt")

package com.evtanix.component.stockprice.data.source.remote

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import com.evtanix.router.Router

// Connection manager of the RPC connection
@JvmField
val connectionManager: IConnectionManager =
    Router.getService(IConnectionService::class.java)
        .getConnectionManager(5)

fun subscribe(
    securityId: String,
    exchangeId: String,
    subscribeResponse: SubscribeResponse
) {
    // The request holds a one-element topic list.
    connectionManager.request(
        GRPCSubscribe(
            arrayListOf(buildTopic(securityId, exchangeId)),
            callback = subscribeResponse
        )
    )
}

fun unsubscribe(
    securityId: String,
    exchangeId: String,
    subscribeResponse: SubscribeResponse
) {
    connectionManager.request(
        GRPCUnsubscribe(
            arrayListOf(buildTopic(securityId, exchangeId)),
            callback = subscribeResponse
        )
    )
}

/**
 * For example, exchange "1" with security "600000" gives "1[600000]". An empty exchange id gives
 * "[600000]".
 */
fun buildTopic(securityId: String, exchangeId: String): String {
    return "$exchangeId[$securityId]"
}
