/*
 * Turns communication-layer send and receive notifications into HxRpcDataInfo records and logs
 * them: received data goes to Logaly.rpcReceive and sent data to Logaly.rpc. For sent data, it
 * also asks the Router for the connection service. It looks up the connection manager for the
 * packet's flag and copies that manager's server details into a ServerInfo. Null notifications are
 * ignored. Any exception while mapping or logging is caught and reported through Logaly.e, so it
 * never reaches the caller.
 */
package com.evtanix.logaly.rpc

import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IDataSentAndReceivedListener
import com.evtanix.lib.communication.bean.ReceivedDataInfo
import com.evtanix.lib.communication.bean.SendDataInfo
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.ServerInfo
import com.evtanix.router.Router

/**
 * @Description: communication提供的分发监听
 */
class HxDataSentAndReceivedListener : IDataSentAndReceivedListener {

    override fun notifyDataReceived(dataInfo: ReceivedDataInfo?) {
        dataInfo?.run {
            try {
                // On receive, requestId takes the packet timestamp and protoName takes the session
                // key, or an empty string when the key is null.
                val rcvInfo = HxRpcDataInfo(
                    timestamp,
                    sessionKey ?: ""
                ).apply {
                    // errorCode becomes replyType and flag becomes code, so receive records carry
                    // the flag in a different field than send records.
                    replyType = this@run.errorCode
                    serializeData = this@run.payload
                    this.code = this@run.flag
                    message = this@run.message
                }
                Logaly.rpcReceive(rcvInfo)
            } catch (e: Exception) {
                Logaly.e("HxDataSentAndReceivedListener", e.message)
            }
        }
    }

    override fun notifyDataSent(dataInfo: SendDataInfo?) {
        dataInfo?.run {
            try {
                // On send, protoName takes the message and method takes the session key, the
                // reverse of how the receive path uses these strings.
                val rpcReq = HxRpcDataInfo(timestamp, message ?: "").apply {
                    // The retry count is kept in requestFn.
                    requestFn = this@run.retryCount
                    method = this@run.sessionKey ?: ""
                    serializeData = this@run.payload
                    this.connectionType = this@run.flag
                }
                val connectService =
                    Router.getService(IConnectionService::class.java, "ConnectionService")
                // If the service, the manager for this flag or its server info is null, serverInfo
                // stays null and the record is still logged below.
                connectService?.run {
                    val connectManager = getConnectionManager(dataInfo.flag)
                    //获取对应server
                    val connectServer = connectManager?.serverInfo
                    connectServer?.run {
                        val aioServer = ServerInfo().apply {
                            // The ip field is filled from the server's proxyHost, or empty when
                            // that is null.
                            ip = proxyHost ?: ""
                            port = this@run.port
                            name = this@run.name
                            netType = this@run.netType
                            serverType = this@run.type
                        }
                        rpcReq.serverInfo = aioServer
                    }
                }
                Logaly.rpc(rpcReq)
            } catch (e: Exception) {
                Logaly.e("HxDataSentAndReceivedListener", e.message)
            }
        }
    }
}
