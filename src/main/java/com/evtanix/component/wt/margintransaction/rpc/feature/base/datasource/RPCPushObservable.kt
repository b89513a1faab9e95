/*
 * Base for observables fed by RPC push: startPush subscribes a key list at scheduleRate with the
 * subclass's pushResponse, and onRefresh or onDispose sends the matching unsubscribe.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource

import com.evtanix.component.wt.margintransaction.feature.base.datasource.Observable
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.IPushResponse
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * 使用RPC，构造行情参数
 * 本Observable可以用于构造RPC推送参数
 */
abstract class RPCPushObservable<Key, Data>(
    private val connectionManager: IConnectionManager,
    private val scheduleRate: Long = 3000L,
) : Observable<Key, Data>() {

    private val subscribed = AtomicBoolean(false)
    private lateinit var subscribeParam: List<String>

    abstract val pushResponse: IPushResponse

    fun startPush(param: List<String>) {
        // A second startPush first unsubscribes the previous keys, so only one subscription is
        // live at a time.
        if (subscribed.get()) onRefresh()
        subscribed.set(true)
        subscribeParam = param
        connectionManager.request(GRPCSubscribe(param.toMutableList(), scheduleRate, pushResponse))
    }

    override fun onDispose() = onRefresh()

    final override fun onRefresh() {
        // compareAndSet lets only one caller send the unsubscribe; further calls do nothing until
        // startPush runs again.
        if (subscribed.compareAndSet(true, false))
            connectionManager.request(
                GRPCUnsubscribe(
                    subscribeParam.toMutableList(),
                    callback = pushResponse
                )
            )
    }
}
