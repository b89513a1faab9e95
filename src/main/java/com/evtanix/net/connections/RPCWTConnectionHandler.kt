/*
 * Builds the trade wrapper connection config with its own GMServerManager and a ServerManager over
 * address_wt.xml at index 5. Manager 5 is the one the quote handler signals on connect. A status
 * listener reacts to code 4 by re-registering this handler's login callback with the trade auth
 * service. Code 9 goes to an empty method. A reconnect interceptor connects the default trade
 * connection when it is absent or down.
 */
package com.evtanix.net.connections

import com.evtanix.android.weituo.gm.GMServerManager
import com.evtanix.common.net.ServerManager
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.rpc.GRPCTradeWrapperConnectionConfig
import com.evtanix.lib.utils.Utils
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.net.IConnectionHandler
import com.evtanix.router.Router

class RPCWTConnectionHandler : IConnectionHandler<GRPCTradeWrapperConnectionConfig> {

    /**
     * One listener per handler lets refreshWtLoginCallbacks remove exactly the instance it added
     * earlier.
     */
    private val wtLoginSuccessCallback = WtLoginSuccessListener()

    override fun onConnected(connectionService: IConnectionService) {
    }

    override fun onDisconnected(connectionService: IConnectionService) {
    }

    override fun createConfig(
        connectionService: IConnectionService,
        serviceConfig: ServiceConfig
    ): GRPCTradeWrapperConnectionConfig? {
        return serviceConfig.getConfig(GRPCTradeWrapperConnectionConfig::class.java)?.apply {
            // A new GMServerManager is created here, separate from the one the GM handler shares
            // between its two slots.
            setGMServerManager(GMServerManager())

            setServerManager(ServerManager(Utils.getAppContext(), addressWtFileName, 5))

            // Codes other than 4 and 9 are ignored.
            addConnectionStatusListener { _, code ->
                when (code) {
                    4 -> {
                        refreshWtLoginCallbacks()
                    }
                    9 -> {
                        onWtDisconnected()
                    }
                }
            }
            // The interceptor always reports true, whatever reconnectTradeConnection did.
            setReConnectInterceptor { reconnectTradeConnection() }
        }
    }

    fun refreshWtLoginCallbacks() {
        // Removing the same instance before adding it means repeated code 4 events re-register it
        // rather than adding another copy; if the service is absent, nothing happens.
        Router.getService(ITradeAuthService::class.java)?.let {
            it.unregisterWtLoginStatusCallbacks(wtLoginSuccessCallback)
            it.registerWtLoginStatusCallbacks(wtLoginSuccessCallback)
        }
    }

    fun onWtDisconnected(){

    }

    companion object {
        const val addressWtFileName = "address_wt.xml"

        // connects the default trade connection when it is missing or not connected
        private fun reconnectTradeConnection(): Boolean{
            var tradeConnection = ConnectionServiceHelper.defaultConnectionManager
            // A connected manager is left as is; a null one makes the safe call below do nothing.
            if (tradeConnection == null || !tradeConnection.isConnected()) {
                tradeConnection = ConnectionServiceHelper.defaultConnectionManager
                tradeConnection?.connect()
            }
            return true
        }
    }
}
