/*
 * Wires the OEM variant of the connection service: on each config change it registers five
 * connection handlers through the inherited connect helper and installs a GMRequestRouter. The
 * remaining overrides look up connection managers by fixed sequence numbers. Pause and resume act
 * only on manager 0, hsslManager reads manager 4, and the default and active managers both resolve
 * to manager 0.
 */
package com.evtanix.net

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.gm.GMConnectionManager
import com.evtanix.lib.communication.connections.gm.HsslManager
import com.evtanix.net.connections.GMConnectionHandler
import com.evtanix.net.connections.HQConnectionHandler
import com.evtanix.net.connections.RPCAuthConnectionHandler
import com.evtanix.net.connections.RPCHQConnectionHandler
import com.evtanix.net.connections.RPCWTConnectionHandler
import com.evtanix.net.routers.GMRequestRouter

class OEMConnectionServiceDelegate (connectionService: IConnectionService)
    : AbstractConnectionServiceDelegate(connectionService) {

    override fun onConfigChanged(serviceConfig: ServiceConfig) {
        // Handlers are registered in this order, HQ first and the three RPC handlers last, and the
        // router is set only after all five connect calls.
        connect(serviceConfig, HQConnectionHandler())
        connect(serviceConfig, GMConnectionHandler())
        connect(serviceConfig, RPCAuthConnectionHandler())
        connect(serviceConfig, RPCHQConnectionHandler())
        connect(serviceConfig, RPCWTConnectionHandler())
        serviceConfig.setRequestRouter(GMRequestRouter())
    }

    override fun pause() {
        val connection = connectionService.getConnectionManager(0)
        // Reconnects only when manager 0 exists and reports itself not connected; a missing
        // manager makes this a no-op.
        if (connection != null && !connection.isConnected()) {
            connection.reconnect()
        }
    }

    override fun resume() {
        val connection = connectionService.getConnectionManager(0)
        // Manager 0 is disconnected and then reset whenever it exists, whatever its current
        // connection state.
        if (connection != null) {
            connection.disconnect()
            connection.reset()
        }
    }

    override val hsslManager: HsslManager? get() {
        val connection = connectionService.getConnectionManager(4)
        // Returns null unless the manager at sequence 4 is a GMConnectionManager, so another
        // manager type or no manager gives null.
        if (connection is GMConnectionManager) {
            return connection.hsslManager
        }
        return null
    }

    override val defaultConnectionManager: IConnectionManager? get() = connectionService.getConnectionManager(0)

    override fun getActiveConnectionManager(): IConnectionManager? = connectionService.getConnectionManager(0)

    override fun destroy() {
        connectionService.destroy()
    }
}
