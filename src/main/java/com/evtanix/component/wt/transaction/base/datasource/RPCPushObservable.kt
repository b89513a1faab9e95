package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.IPushResponse
import com.evtanix.lib.connection.request.GRPCSubscribe
import com.evtanix.lib.connection.request.GRPCUnsubscribe
import java.util.concurrent.atomic.AtomicBoolean

abstract class RPCPushObservable<Key, Data>(
    protected val connectionManager: IConnectionManager,
    private val scheduleRate: Long = 3000
) : Observable<Key, Data>() {

    private val subscribed: AtomicBoolean = AtomicBoolean(false)

    private lateinit var subscribeParam: List<String>

    abstract fun newPushResponse(): IPushResponse

    fun subscribe(param: List<String>) {
        if (subscribed.get()) {
            onRelease()
        }
        subscribed.set(true)
        subscribeParam = param
        connectionManager.request(GRPCSubscribe(param.toMutableList(), scheduleRate, newPushResponse()))
    }

    override fun onDispose() {
        onRelease()
    }

    final override fun onRelease() {
        if (subscribed.compareAndSet(true, false)) {
            connectionManager.request(GRPCUnsubscribe(subscribeParam.toMutableList(), callback = newPushResponse()))
        }
    }
}
