/*
 * Re-tags another manager's servers with one fixed type: init copies the delegate's current list
 * and calls setType(proxyType) on each entry. The list is new but the ServerInfo objects are
 * shared, so the delegate's entries change type as well, while removals here leave the delegate's
 * list alone.
 */
package com.evtanix.lib.communication.server;

import java.util.ArrayList;
import java.util.List;

public class ProxyTypeServerManager implements IServerManager {
    public int proxyType;
    public List<ServerInfo> servers;
    public final IServerManager delegate;
    public int selectedType;

    public ProxyTypeServerManager(int proxyType, IServerManager delegate) {
        this.proxyType = proxyType;
        this.delegate = delegate;
    }

    @Override
    public void init() {
        // Run after the delegate's init; a null list there leaves servers null.
        List<ServerInfo> serverInfos = delegate.getServers();
        if (serverInfos != null) {
            servers = new ArrayList<>(serverInfos);
            for (ServerInfo server : servers) {
                server.setType(proxyType);
            }
        }
    }

    @Override
    public void removeServer(int index) {
        if (servers != null && index >= 0 && index < servers.size()) {
            servers.remove(index);
        }
    }

    @Override
    public int getSelectedType() {
        return selectedType;
    }

    @Override
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public List<ServerInfo> getServers() {
        return servers;
    }
}
