/*
 * Tracks one HxConnectedServer per connection type in statusMap and folds each status event into
 * it. The listener calls handleStatus, which logs the event and then posts the rest of the work
 * through ThreadHelper.post. The posted work updates or removes the stored entry, sends
 * ConnectPerformData to router paths, and reports server changes to Logaly.logalyContext. A
 * ConStart must come first, because later connect and auth events only update an entry that
 * already exists.
 */
package com.evtanix.logaly.socket

import com.evtanix.base.util.ThreadHelper
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.core.server.ServerEvent
import com.evtanix.logaly.core.server.ServerModel
import com.evtanix.logaly.router.RouterService
import com.evtanix.router.Router

/**
 * 连接管理类
 */
internal object HxConnectionManager {

    //连接信息集合
    private val statusMap = mutableMapOf<Int, HxConnectedServer>()

    //获取候选服务器列表
    private fun getServerList(connectionType: Int): MutableList<String> {
        // Collects the name of every server known to the connection service for this type. It
        // returns an empty list when the service, the manager or the server manager is missing.
        // The range 0..size-1 is empty when there are no servers.
        val result = mutableListOf<String>()
        val conService = Router.getService(IConnectionService::class.java, "ConnectionService")
        val con = conService?.getConnectionManager(connectionType)
        val serverManager = con?.serverManager
        serverManager?.run {
            for (i in 0..this.servers.size - 1) {
                val data = this.servers.get(i).name
                result.add(data)
            }
        }
        return result
    }

    /**
     * Returns null before any ConStart for this type, and after ConFail or Disconnect has removed
     * the entry.
     */
    fun getCurrentConnectedServer(connectionType: Int): HxConnectedServer? {
        return statusMap[connectionType]
    }

    fun handleStatus(server: HxConnectedServer) {
        // Logging runs on the caller's thread, before the posted map update.
        server.printLog()
        ThreadHelper.post {
            when (server.status) {
                // Any older entry for the same type is replaced, so the start time is the most
                // recent attempt.
                ConnectionStatus.ConStart -> {
                    //开始连接服务器
                    statusMap[server.connectionType] = server
                }
                ConnectionStatus.ConSuccess -> {
                    //连接服务器成功,更新当前对象的信息
                    server.run {
                        // Inside apply, this is the stored entry, so startTime takes the ConStart
                        // stamp and connectTime takes this event's stamp. For example, a ConStart
                        // at 1000 and a success at 1250 give startTime 1000 and connectTime 1250.
                        statusMap[server.connectionType]?.apply {
                            status = server.status
                            sessionId = server.sessionId
                            ip = server.ip
                            ipV4 = server.ipV4
                            ipV6 = server.ipV6
                            connectedIp = server.connectedIp
                            port = server.port
                            name = server.name
                            startTime = this.recordTime
                            connectTime = server.recordTime
                            recordTime = 0

                        }
                    }
                    // The connect change is reported even when no entry was stored for this type.
                    Logaly.logalyContext.apply {
                        serverChange(ServerModel(ServerEvent.Connect, server.connectedIp, server.port.toString()).apply {
                            name = server.name
                            type = server.connectionType
                        })
                    }
                }
                // Timing is derived the same way as for success, and the failure is reported with
                // the candidate server list. The entry is removed even when none existed.
                ConnectionStatus.ConFail -> {
                    //连接服务器失败
                    statusMap[server.connectionType]?.apply {
                        status = server.status
                        startTime = this.recordTime
                        connectTime = server.recordTime
                        recordTime = 0
                        val data = getConnectPerformData().apply {
                            serverList = getServerList(connectionType)
                        }
                        RouterService.Builder()
                                .param("data", data)
                                .build("apm/socket/connectFailed").invoke()
                    }
                    //连接失败，删除这个对象
                    statusMap.remove(server.connectionType)
                }
                // Only a marker is set here, and it is reported later through handShakeStatus in
                // the perform data.
                ConnectionStatus.HandShakeTimeOut -> {
                    statusMap[server.connectionType]?.apply {
                        handShakeStatus = "timeout"
                    }
                }
                // authTime is the stamp of the auth event, so the report to connectEnd carries
                // start, connect and auth times. The entry stays in the map for later session
                // lookups.
                ConnectionStatus.AuthSuccess -> {
                    statusMap[server.connectionType]?.apply {
                        status = server.status
                        authTime = server.recordTime
                        val data = getConnectPerformData().apply {
                            serverList = getServerList(connectionType)
                        }
                        RouterService.Builder().param("data", data).build("apm/socket/connectEnd").invoke()
                    }
                    Logaly.logalyContext.apply {
                        serverChange(ServerModel(ServerEvent.Auth, server.connectedIp, server.port.toString()).apply {
                            name = server.name
                            type = server.connectionType
                        })
                    }
                }

                // Unlike ConFail, the entry stays in the map after an auth failure.
                ConnectionStatus.AuthFail -> {
                    //认证失败
                    statusMap[server.connectionType]?.apply {
                        status = server.status
                        authTime = server.recordTime
                        val data = getConnectPerformData().apply {
                            serverList = getServerList(connectionType)
                        }
                        RouterService.Builder().param("data", data).build("apm/socket/connectFailed").invoke()
                    }

                }
                // Removing the entry first means later lookups for this type return null. The
                // disconnect model carries only the type.
                ConnectionStatus.Disconnect -> {
                    //连接断开
                    statusMap.remove(server.connectionType)
                    Logaly.logalyContext.apply {
                        serverChange(ServerModel(ServerEvent.Disconnect).apply {
                            type = server.connectionType
                        })
                    }
                }
                // The event object itself is reported, not the stored entry. Its times are 0 and
                // its sessionId is empty unless the caller set them.
                ConnectionStatus.DataSendFail, ConnectionStatus.DataReceiverFail -> {
                    val data = server.getConnectPerformData()
                    RouterService.Builder().param("data", data)
                            .build("apm/socket/connectFailed").invoke()
                }
                // Events from the listener for these codes carry no address fields, so the report
                // has an empty ip and port 0.
                ConnectionStatus.NetDisable, ConnectionStatus.NetUnKnown -> {
                    val data = server.getConnectPerformData()
                    RouterService.Builder().param("data", data)
                            .build("apm/socket/connectFailed").invoke()
                }
            }
        }
    }
}
