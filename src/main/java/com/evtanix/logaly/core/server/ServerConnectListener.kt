/*
 * Callbacks for server connect, disconnect and auth; each one defaults to doing nothing.
 */
package com.evtanix.logaly.core.server

interface ServerConnectListener {
    fun onConnect(server: ServerModel) {}

    fun onDisconnect(server: ServerModel) {}

    fun onAuth(server: ServerModel) {}
}
