/*
 * Contract for a server list holder that is filled by init and also stores a selected type.
 */
package com.evtanix.lib.communication.server;

import java.util.List;

public interface IServerManager {
    void removeServer(int index);

    void init();

    int getSelectedType();

    void setSelectedType(int selectedType);

    List<ServerInfo> getServers();
}
