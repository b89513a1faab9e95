/*
 * Extends the general server manager with a backup list, which HsslManager resolves for
 * certificate operations and reads for its first server.
 */
package com.evtanix.lib.communication.connections.gm;

import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;

import java.util.List;

public interface IGMServerManager extends IServerManager {
   List<ServerInfo> getBackupServerList();//用于证书管理流程
}
