/*
 * Builds the gRPC quote connection config with a ServerManager over address_hq.xml at index 6,
 * three struct observers, a request handler and an auth hook that starts RPC auth on connection
 * manager 6. A status listener kept in the companion object tells connection manager 5 that its
 * upstream has connected. This is the manager the trade handler uses, so the quote link comes up
 * before the trade link is told to go. Handshake enabling, net stack strategy and heartbeat
 * timeout come from the same sources as the HQ handler.
 */
package com.evtanix.net.connections

import android.util.Log
import com.evtanix.common.net.ServerConfigManager
import com.evtanix.common.net.ServerManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.rpc.hq.GRPCHQConnectionConfig
import com.evtanix.lib.utils.Utils
import com.evtanix.net.IConnectionHandler
import com.evtanix.net.auth.RPCAuthHelper
import com.evtanix.net.intercepter.DefaultRequestHandler
import com.evtanix.net.intercepter.EditSelfStockStructObserver
import com.evtanix.net.intercepter.RealDataJsonStructObserver
import com.evtanix.net.intercepter.RealDataTextStructObserver
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class RPCHQConnectionHandler : IConnectionHandler<GRPCHQConnectionConfig> {

    override fun onConnected(connectionService: IConnectionService) {
    }

    override fun onDisconnected(connectionService: IConnectionService) {
    }

    override fun createConfig(
        connectionService: IConnectionService,
        serviceConfig: ServiceConfig
    ): GRPCHQConnectionConfig? {
        return serviceConfig.getConfig(GRPCHQConnectionConfig::class.java)?.apply {
            // Index 6 matches the connection manager that the auth hook passes to RPCAuthHelper.
            setServerManager(ServerManager(Utils.getAppContext(), addressHqFileName, 6))
            addStructReceiver(EditSelfStockStructObserver())
            addStructReceiver(RealDataJsonStructObserver())
            addStructReceiver(RealDataTextStructObserver())
            addRequestHandler(DefaultRequestHandler())
            setAuth {
                // When manager 6 is missing, the hook returns without starting auth.
                connectionService.getConnectionManager(6)
                    ?.let { RPCAuthHelper.startAuth(it) }
            }
            // The listener is one companion instance, so each config this class builds registers
            // the same object.
            addConnectionStatusListener(onRpcHqStatus)
            setEnabled(Utils.getAppContext().resources.getBoolean(R.bool.session_handleshake_support))

            setNetStackStrategyProvider { getRpcHqConfigValue() }

            // With connectInterval 10, the timeout is 10000.
            setHeartbeatTimeout(
                (ServerConfigManager.getInstance().
                connectInterval * 1000).toLong()
            )
        }
    }

    companion object {
        const val addressHqFileName = "address_hq.xml"

        private fun getRpcHqConfigValue(): Int {
            val strategy = ServerConfigManager.getInstance().ipv6NetStackStrategy
            return strategy
        }

        // status 4 on this connection is passed on to connection 5
        val onRpcHqStatus = IConnectionStatusListener { _, code ->
            if (code == 4) {
                Log.i("TAG", "registerConnection: ")
                // The service is looked up through Router when the event fires, because the
                // companion listener cannot reach the createConfig argument.
                Router.getService(IConnectionService::class.java)?.let {
                    // If the service or manager 5 is missing, the event is dropped.
                    it.getConnectionManager(5)?.onUpstreamConnected()
                }
            }
        }
    }
}
