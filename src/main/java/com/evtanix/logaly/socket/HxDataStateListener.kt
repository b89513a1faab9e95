/*
 * On each sent request, builds an HxSocketReqInfo from the RequestInfo and passes it to
 * HxCommunicationManager.generateModelByBuffer. An optional handler can supply a pre-filled
 * record, and the common request fields are then written over it. Server details and the current
 * session id are added only when the connection manager for the request's connectionSeq has server
 * info. Received notifications are ignored.
 */
package com.evtanix.logaly.socket

import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IDataStateListener
import com.evtanix.lib.communication.protocol.RequestInfo
import com.evtanix.logaly.ServerInfo
import com.evtanix.logaly.log.Log
import com.evtanix.router.Router

/**
 *数据发送接收回调
 */
class HxDataStateListener(val handler: RequestInfoHandler? = null) : IDataStateListener {


    override fun notifyDataSent(reqInfo: RequestInfo?) {
        //请求发送成功
        reqInfo?.apply {
            try {
                // askText, when present, is encoded with Kotlin's default UTF-8 and takes priority
                // over the raw dataBuffer.
                var dataBuffer: ByteArray? = reqInfo.askText?.toByteArray()
                if (dataBuffer == null) {
                    dataBuffer = reqInfo.dataBuffer
                }
                // The handler's record is used when it returns one, so any extra fields it set are
                // kept. Otherwise a new HxSocketReqInfo is used.
                val otherData = handler?.handlerInfo(reqInfo)
                val protocolInfo = otherData ?: HxSocketReqInfo()
                protocolInfo.apply {
                    frameId = reqInfo.frameId
                    pageId = reqInfo.protocolId
                    packageId = reqInfo.packageId
                    type = reqInfo.type
                    requestBody = dataBuffer
                    instanceId = reqInfo.instanceId
                    connectionSeq = reqInfo.connectionSeq
                    isEncrypt = reqInfo.isEncrypt
                }
                // Without the service, a connection manager or its serverInfo, the record is still
                // passed on, but without serverInfo or connectSessionId.
                val conService = Router.getService(IConnectionService::class.java, "ConnectionService")
                val con = conService?.getConnectionManager(reqInfo.connectionSeq)
                val serverManager = con?.serverInfo
                serverManager?.run {
                    val serverInfo = ServerInfo()
                    // The proxy host is used as the ip, matching connectedIp in connection
                    // reports.
                    serverInfo.ip = this.proxyHost ?: ""
                    serverInfo.port = this.port
                    serverInfo.name = this.name
                    serverInfo.netType = this.netType
                    serverInfo.serverType = this.type
                    protocolInfo.serverInfo = serverInfo
                    //记录当前链接session
                    val currentServer = HxConnectionManager.getCurrentConnectedServer(reqInfo.connectionSeq)
                    // A session id is attached only while the tracked connection for this seq is
                    // in ConSuccess or AuthSuccess. A missing or failed entry leaves
                    // connectSessionId unset.
                    if (currentServer != null
                            && (currentServer.status == ConnectionStatus.ConSuccess || currentServer.status == ConnectionStatus.AuthSuccess)) {
                        protocolInfo.connectSessionId = currentServer.sessionId
                    }
                }

                HxCommunicationManager.generateModelByBuffer(protocolInfo)
            } catch (e: Exception) {
                Log.printErrorStackTrace("Error.HxCommunication", e, "")
            }
        }
    }

    /**
     * Received notifications are accepted and ignored.
     */
    override fun notifyDataReceived(packageId: Int, instanceId: Int) {
        //请求接收成功
    }

}
