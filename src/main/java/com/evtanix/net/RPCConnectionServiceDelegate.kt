/*
 * Wires the RPC variant of the connection service: each config change registers the three RPC
 * handlers first, then the HQ and GM handlers, and installs an RPCHQRequestRouter. Pause and
 * resume act on managers 7 and 6, hsslManager comes from manager 5, the active manager is 5 and
 * the default one is 6.
 */
package com.evtanix.net

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.gm.HsslManager
import com.evtanix.lib.communication.connections.rpc.GRPCTradeWrapperConnectionManager
import com.evtanix.net.connections.GMConnectionHandler
import com.evtanix.net.connections.HQConnectionHandler
import com.evtanix.net.connections.RPCAuthConnectionHandler
import com.evtanix.net.connections.RPCHQConnectionHandler
import com.evtanix.net.connections.RPCWTConnectionHandler
import com.evtanix.net.routers.RPCHQRequestRouter

/**
 * RPC协议下的连接服务代理
 */
class RPCConnectionServiceDelegate(connectionService: IConnectionService) : AbstractConnectionServiceDelegate(connectionService) {
    override fun onConfigChanged(serviceConfig: ServiceConfig) {
        connect(serviceConfig, RPCAuthConnectionHandler())
        connect(serviceConfig, RPCHQConnectionHandler())
        connect(serviceConfig, RPCWTConnectionHandler())
        connect(serviceConfig, HQConnectionHandler())
        connect(serviceConfig, GMConnectionHandler())

        //注册请求路由
        serviceConfig.setRequestRouter(RPCHQRequestRouter())
    }

    override fun pause() {
        // Manager 7 is touched only when CommunicationConfig reports 7 as the auth connection
        // sequence; manager 6 below is checked whatever that setting is.
        if (CommunicationConfig.getAuthConnectionSeq() == 7) {
            val connection = connectionService.getConnectionManager(7)
            if (connection != null && !connection.isConnected()) {
                connection.reconnect()
            }
        }

        val hqConnection = connectionService.getConnectionManager(6)
        if (hqConnection != null && !hqConnection.isConnected()) {
            // Unlike manager 7, which gets reconnect(), manager 6 is brought up with connect().
            hqConnection.connect()
        }

    }

    override fun resume() {
        // resume does not consult the auth sequence setting: managers 7 and 6 are each
        // disconnected and then reset whenever they exist.
        val connection = connectionService.getConnectionManager(7)
        if (connection != null) {
            connection.disconnect()
            connection.reset()
        }

        val hqConnection = connectionService.getConnectionManager(6)
        if (hqConnection != null) {
            hqConnection.disconnect()
            hqConnection.reset()
        }
    }

    override val hsslManager: HsslManager? get() {
        val connection = connectionService.getConnectionManager(5)
        // Returns null unless manager 5 is a GRPCTradeWrapperConnectionManager.
        if (connection is GRPCTradeWrapperConnectionManager) {
            return connection.hsslManager
        }
        return null
    }

    override fun destroy() {
        connectionService.destroy()
    }

    /**
     * Active and default managers differ here, 5 as active and 6 as default, whereas the OEM
     * variant uses 0 for both.
     */
    override fun getActiveConnectionManager(): IConnectionManager? = connectionService.getConnectionManager(5)

    override val defaultConnectionManager: IConnectionManager? get() = connectionService.getConnectionManager(6)
}
