/*
 * On each server change, builds an HxConnectedServer marked ConSuccess and sets its handshake
 * support from the connection config. It copies addresses from the server info, assigns a fresh
 * session id, and passes the record to HxConnectionManager.handleStatus.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.server.IServerChangeListener
import com.evtanix.lib.communication.server.ServerInfo
import com.evtanix.logaly.Logaly
import com.evtanix.router.Router

import java.util.Locale
import java.util.UUID

class HxServerChangeListener : IServerChangeListener {

    private fun getUUID(): String {
        // A random UUID with its four hyphens removed and lowercased, giving 32 hex characters.
        return UUID.randomUUID().toString().trim { it <= ' ' }.replace(Regex("-"), "").lowercase(Locale.getDefault())
    }

    override fun onServerChange(connectionType: Int, serverInfo: ServerInfo?, index: Int) {
        try {
            val connectedServer = HxConnectedServer(connectionType, ConnectionStatus.ConSuccess)
            val connectionManager = Router.getService(IConnectionService::class.java, "ConnectionService")?.getConnectionManager(connectionType)?.config
            // The config is null when the service or the manager for this connection type is not
            // found, and the handshake is then reported as unknown.
            if (connectionManager == null){
                connectedServer.handShakeStatus = "unknown"
            } else {
                connectedServer.handShakeStatus =
                    if (connectionManager.isEnabled) "supported" else "unsupported"
            }
            // A null serverInfo leaves the address fields at their defaults, and null strings
            // inside it become empty.
            serverInfo?.let {
                connectedServer.ip = it.ip?:""
                connectedServer.ipV4 = it.host?:""
                connectedServer.ipV6 = it.ipV6?:""
                connectedServer.port =it.port
                connectedServer.name = it.name?:""
                connectedServer.connectedIp = it.proxyHost?:""
            }
            connectedServer.sessionId = getUUID()
            HxConnectionManager.handleStatus(connectedServer)
        } catch (e: Exception) {
            // An exception thrown before handleStatus means no status update is made for this
            // change.
            Logaly.e("HxAuthListener", e.message)
        }
    }
}
