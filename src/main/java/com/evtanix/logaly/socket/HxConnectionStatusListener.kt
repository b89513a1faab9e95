/*
 * Turns the communication library's integer status callbacks into HxConnectedServer events and
 * hands them to HxConnectionManager.handleStatus. Codes 1 through 10 each map to one
 * ConnectionStatus, and any other code is ignored. For auth success and data send or receive
 * failures, the event is filled with the address of the currently selected server. Exceptions are
 * caught and logged, so a bad callback never reaches the library.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.server.ServerInfo
import com.evtanix.logaly.log.Log
import com.evtanix.router.Router

/**
 *连接状态变化回调
 */
class HxConnectionStatusListener : IConnectionStatusListener {


    override fun onStatusChange(connectionType: Int, status: Int) {
        try {
            // Each branch builds a fresh event, so its recordTime is the moment the callback
            // arrived. The manager uses that stamp as the connect or auth time.
            val con: HxConnectedServer? = when (status) {
                1 -> {
                    //无网络,
                    HxConnectedServer(connectionType, ConnectionStatus.NetDisable)
                }
                2 -> {
                    //未知网络环境
                    HxConnectedServer(connectionType, ConnectionStatus.NetUnKnown)
                }
                // No address is attached here, because the manager takes address and timing from
                // the entry stored at ConStart.
                3 -> {
                    //连接服务器失败
                    HxConnectedServer(connectionType, ConnectionStatus.ConFail)
                }
                4 -> {
                    //认证成功
                    val connectedServer = HxConnectedServer(connectionType, ConnectionStatus.AuthSuccess)
                    // ipV4 comes from host and connectedIp from proxyHost. Null values become
                    // empty strings, so printLog's blank checks and the reports never see null.
                    getServerInfo(connectionType)?.run {
                        connectedServer.apply {
                            ip = this@run.ip ?: ""
                            ipV4 = this@run.host ?: ""
                            ipV6 = this@run.ipV6 ?: ""
                            port = this@run.port
                            name = this@run.name ?: ""
                            connectedIp = this@run.proxyHost ?: ""
                        }
                    }
                    connectedServer
                }
                // Address fields are copied just as for auth success, because the manager reports
                // this event object directly.
                5 -> {
                    //接收数据失败
                    val connectedServer = HxConnectedServer(connectionType, ConnectionStatus.DataReceiverFail)
                    getServerInfo(connectionType)?.run {
                        connectedServer.apply {
                            ip = this@run.ip ?: ""
                            ipV4 = this@run.host ?: ""
                            ipV6 = this@run.ipV6 ?: ""
                            port = this@run.port
                            name = this@run.name ?: ""
                            connectedIp = this@run.proxyHost ?: ""
                        }
                    }
                    connectedServer
                }
                // Same address copy as above, because DataSendFail is also reported from the event
                // itself.
                6 -> {
                    //发送数据失败
                    val connectedServer = HxConnectedServer(connectionType, ConnectionStatus.DataSendFail)
                    getServerInfo(connectionType)?.run {
                        connectedServer.apply {
                            ip = this@run.ip ?: ""
                            ipV4 = this@run.host ?: ""
                            ipV6 = this@run.ipV6 ?: ""
                            port = this@run.port
                            name = this@run.name ?: ""
                            connectedIp = this@run.proxyHost ?: ""
                        }
                    }
                    connectedServer
                }
                7 -> {
                    //开始连接
                    HxConnectedServer(connectionType, ConnectionStatus.ConStart)
                }
                8 -> {
                    //认证失败
                    HxConnectedServer(connectionType, ConnectionStatus.AuthFail)
                }
                // A disconnect carries no address, since the manager only removes the entry and
                // reports the type.
                9 -> {
                    //连接断开
                    HxConnectedServer(connectionType, ConnectionStatus.Disconnect)
                }
                10 -> {
                    //握手超时
                    HxConnectedServer(connectionType, ConnectionStatus.HandShakeTimeOut)
                }
                else -> null
            }
            // Codes outside 1 to 10 produce null and are dropped without logging.
            if (con == null) {
                return
            }
            HxConnectionManager.handleStatus(con)
        }catch (e:Exception){
            Log.printErrorStackTrace("Error.HxCommunication",e,"")
        }

    }

    /**
     * Uses selectedType as an index into the server manager's servers. It returns null when the
     * service or manager is missing, the list is null or empty, or the index is out of range. For
     * example, with 3 servers, selectedType 2 gives the third server and 3 gives null.
     */
    private fun getServerInfo(connectionType: Int): ServerInfo? {
        val connService = Router.getService(IConnectionService::class.java, "ConnectionService")
        val con = connService?.getConnectionManager(connectionType)
        val serverManager = con?.serverManager
        serverManager?.run {
            val list = servers
            if (list.isNullOrEmpty()) return null
            if (selectedType in 0..(servers.size - 1)) {
                return servers[selectedType]
            }
        }
        return null
    }
}
