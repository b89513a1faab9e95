/*
 * Tracks connection state for the RPC setup and drives the inherited timeout and loading-dialog
 * handling. onInit attaches data-state listeners to managers 6 and 5, and to 7 when the auth
 * sequence is 7, and attaches a status listener only to the manager matching the auth sequence.
 * Once per instance it also subscribes to trade login status, so logging in starts the timeout and
 * any other result stops it. Requests sent on connection 6 may start the timeout; requests on any
 * other connection post a reconnect message, which onMessageHandled turns into a loading dialog.
 */
package com.evtanix.net

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.IDataStateListener
import com.evtanix.lib.communication.protocol.RequestInfo
import com.evtanix.router.Router

class RPCConnectionStatusDelegate(connectionService: IConnectionService) : AbstractConnectionStatusDelegate(connectionService), IConnectionStatusListener, IDataStateListener {

    override fun handleDataStateInternal(connectionSeq: Int, packageId: Int, instanceId: Int) {
    }

    override fun onStatusChanged(connectionType: Int, status: Int) {
    }

    override fun onDestroy() {
        // Removal is attempted on all three managers regardless of the auth sequence, so it also
        // runs for managers onInit did not register on.
        val connectionAuth = connectionService.getConnectionManager(7)
        if (connectionAuth != null) {
            connectionAuth.removeDataStateListener(this as IDataStateListener)
            connectionAuth.removeConnectionStatusListener(this as IConnectionStatusListener)
        }

        val connectionInfo = connectionService.getConnectionManager(6)
        if (connectionInfo != null) {
            connectionInfo.removeDataStateListener(this as IDataStateListener)
            connectionInfo.removeConnectionStatusListener(this as IConnectionStatusListener)
        }

        val connectionTrade = connectionService.getConnectionManager(5)
        if (connectionTrade != null) {
            connectionTrade.removeDataStateListener(this as IDataStateListener)
            connectionTrade.removeConnectionStatusListener(this as IConnectionStatusListener)
        }
    }

    override fun reconnect() {
        connectionService.getConnectionManager(7)?.reconnect()
        connectionService.getConnectionManager(6)?.reconnect()
        connectionService.getConnectionManager(5)?.reconnect()
    }

    override fun onMessageHandled(what: Int) {
        when (what) {
            // Only RECONNECT_WHAT, posted by scheduleReconnect, shows the loading dialog; every
            // other message code is ignored.
            RECONNECT_WHAT -> showLoadingDialog()
            else -> {
            }
        }
    }

    override fun onInit() {
        if (CommunicationConfig.getAuthConnectionSeq() == 7) {
            val connection = connectionService.getConnectionManager(7)
            if (connection != null) {
                connection.addDataStateListener(this as IDataStateListener)
                connection.addConnectionStatusListener(this, true)
            }
        }

        val connectionInfo = connectionService.getConnectionManager(6)
        if (connectionInfo != null) {
            connectionInfo.addDataStateListener(this as IDataStateListener)
            // The status listener goes on manager 6 only when it is the auth connection, so at
            // most one of managers 7 and 6 gets one.
            if (CommunicationConfig.getAuthConnectionSeq() == 6) {
                connectionInfo.addConnectionStatusListener(this, true)
            }
        }

        val connectionTrade = connectionService.getConnectionManager(5)
        if (connectionTrade != null) {
            connectionTrade.addDataStateListener(this as IDataStateListener)
        }

        val tradeAuthService = getTradeAuthService()
        // The flag stops a second onInit on this instance from registering the login callback
        // again.
        if (tradeAuthService != null && !loginCallbackRegistered) {
            loginCallbackRegistered = true
            tradeAuthService.registerWtLoginStatusCallbacks {
                // LOGGING starts the timeout; any other LoginResult stops it.
                if (it == LoginResult.LOGGING) {
                    postStartTimeout()
                } else {
                    postStopTimeout()
                }
            }
        }
    }

    /**
     * Set once the login callback is registered and never reset, not even by onDestroy.
     */
    private var loginCallbackRegistered = false

    private fun getTradeAuthService(): ITradeAuthService? {
        return Router.getService(ITradeAuthService::class.java)
    }

    fun scheduleReconnect() {
        postMessage(RECONNECT_WHAT)
    }


    override fun onRequestSent(requestInfo: RequestInfo) {
        // Example: a request on 6 with 3 pages and a waiting dialog starts the timeout, while one
        // on 5 records its package id and schedules the reconnect message whatever its page count.
        if (requestInfo.getConnectionSeq() == 6) {
            if (requestInfo.getPageCount() > 0 && requestInfo.isNeedWaitingDialog()) {
                currentPackageId = requestInfo.packageId
                postStartTimeout()
            }
        } else {
            currentPackageId = requestInfo.packageId
            scheduleReconnect()
        }

    }

    companion object {

        /**
         * Message code for the reconnect dialog, passed to postMessage and matched in
         * onMessageHandled.
         */
        private const val RECONNECT_WHAT = 8
    }

}
