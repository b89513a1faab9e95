/*
 * Builds the config for the gRPC auth link: one struct observer, a ServerManager over
 * address_auth.xml with index 7, and an auth hook that starts RPC auth on connection manager 7.
 * The reconnect count is set to 3, and the net stack strategy is read from ServerConfigManager
 * each time the provider runs.
 */
package com.evtanix.net.connections

import com.evtanix.common.net.ServerConfigManager
import com.evtanix.common.net.ServerManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.rpc.auth.GRPCAuthConnectionConfig
import com.evtanix.lib.utils.Utils
import com.evtanix.net.IConnectionHandler
import com.evtanix.net.auth.RPCAuthHelper
import com.evtanix.net.intercepter.EditSelfStockStructObserver

class RPCAuthConnectionHandler : IConnectionHandler<GRPCAuthConnectionConfig> {

    companion object {
        const val addressAuthFileName = "address_auth.xml"
        const val authConnectionType = 3
        private fun getAuthConfigValue(): Int {
            var strategy = ServerConfigManager.getInstance().ipv6NetStackStrategy
            return strategy
        }
    }

    override fun onConnected(connectionService: IConnectionService) {

    }

    override fun onDisconnected(connectionService: IConnectionService) {
        
    }

    /**
     * Returns null, with nothing configured, when the service config has no
     * GRPCAuthConnectionConfig.
     */
    override fun createConfig(connectionService: IConnectionService, serviceConfig: ServiceConfig): GRPCAuthConnectionConfig? {
        return serviceConfig.getConfig(GRPCAuthConnectionConfig::class.java)?.apply {
            addStructReceiver(EditSelfStockStructObserver())
            setAuth {
                // Index 7 matches the ServerManager below; when that manager is missing, the hook
                // does nothing.
                connectionService.getConnectionManager(7)
                    ?.apply { RPCAuthHelper.startAuth(this) }
            }
            setServerManager(ServerManager(Utils.getAppContext(), addressAuthFileName, 7))
            setNetStackStrategyProvider { getAuthConfigValue() }

            // This is the only handler shown that sets a nonzero reconnect count.
            setReconnectCount(3)
        }
    }
}
