/*
 * Callback receiving the newly selected server with its type and network type.
 */
package com.evtanix.lib.communication.server;

public interface IServerChangeListener {
    void onServerChange(int type, ServerInfo selectedServer, int networkType);
}
