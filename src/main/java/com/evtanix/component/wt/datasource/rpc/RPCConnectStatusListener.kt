/*
 * Singleton that listens, from construction on, to status changes of one connection manager and
 * uses them to settle the single login response held in pendingResponse. Statuses 1, 2, 3, 5 and 6
 * take the pending response and call onFailure. Status 4 takes it and calls onRelogin; if no
 * response is pending, it asks the trade auth service to log in again. Because getAndSet(null)
 * takes the response out, only one status change can notify any given response.
 */
package com.evtanix.component.wt.datasource.rpc

import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.router.Router
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi

@Singleton
internal class RPCConnectStatusListener @Inject constructor(connectionService: IConnectionService) {

    /**
     * This can be null, and then no listener is added, so this object never reacts to status
     * changes.
     */
    private val connectionManager: IConnectionManager?

    val pendingResponse = AtomicReference<WtLoginResponse?>(null)

    /**
     * The lambda is kept in a field so that the listener registered in init stays referenced by
     * this object.
     */
    private val statusListener = IConnectionStatusListener { type, status ->
        onConnectStatusChanged(type, status)
    }

    init {
        connectionManager = connectionService.getConnectionManager(5)
        connectionManager?.addConnectionStatusListener(statusListener, true)
    }

    private fun onConnectStatusChanged(type: Int, status: Int) {
        when (status) {
            // 通知等待中的响应失败
            1, 2, 3, 5, 6 -> {
                val preResponse = pendingResponse.getAndSet(null)
                preResponse?.onFailure()
            }
            // 有等待中的响应则通知重登，否则直接重新登录交易
            4 -> {
                val preResponse = pendingResponse.getAndSet(null)
                if (preResponse != null) {
                    preResponse.onRelogin()
                } else {
                    // If Router has no ITradeAuthService, this does nothing.
                    Router.getService(ITradeAuthService::class.java)?.reLoginWithNotCheckState()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Drops any pending response without calling onFailure or onRelogin on it.
     */
    fun clearPendingResponse() {
        pendingResponse.set(null)
    }

    internal interface WtLoginResponse: IResponse {
        fun onRelogin()
        fun onFailure()
        fun cancel()
    }

    /**
     * This no-op response ignores every callback and the reply.
     */
    @ExperimentalSerializationApi
    internal class WtEmptyLoginResponse : WtLoginResponse {
        override fun onRelogin() {}
        override fun onFailure() {}
        override fun cancel() {}
        override fun onResponse(reply: GateWayReply) {}
    }
}
