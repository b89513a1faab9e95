/*
 * Sends protocol 9001 requests on behalf of TCP clients. A client is mapped to an instance id
 * through QueueManagement, the id is added to PIPMananger, and the request is built through the
 * connection service's emitter with that instance as target and the full id list attached. The
 * remove methods undo the registration in both registries.
 */
package com.evtanix.net

import com.evtanix.android.component.pip.PIPMananger
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.router.Router

object Request9001Util {

    /**
     * Looked up once when the object is first used; if it is null, sendRequestToInstance returns
     * without sending.
     */
    private val connectionService: IConnectionService? = Router.getService(IConnectionService::class.java, "ConnectionService")

    fun send9001Request(protocolId: Int, tcpClient: ITCPClient, requestText: String) {
        Request9001Util.send9001RequestForClient(protocolId, tcpClient, requestText, false)
    }

    fun send9001RequestForClient(protocolId: Int, tcpClient: ITCPClient, requestText: String, requestBackground: Boolean) {
        val result = QueueManagement.getInstance()
        val instance = result.getInstanceId(tcpClient)
        sendRequestToInstance(protocolId, instance, requestText, requestBackground)
    }

    fun sendRequestToInstance(protocolId: Int, instanceId: Int, requestText: String, requestBackground: Boolean) {
        PIPMananger.getInstance().addInstance(instanceId)
        val ids = PIPMananger.getInstance().getInstanceIds()
        // The instance has already been added to PIPMananger before this check, so it stays
        // registered even when nothing is sent.
        connectionService ?: return
        connectionService.getRequestEmitter()
                .build()
                .setBackground(requestBackground)
                .setTargetByInstanceId(9001, protocolId, instanceId, requestText)
                .setIds(ids)
                .request()
    }

    fun removeTcpClient(tcpClient: ITCPClient) {
        // The instance id is read while the client is still in QueueManagement, before
        // removeClient runs.
        PIPMananger.getInstance().removeInstance(QueueManagement.getInstance().getInstanceId(tcpClient))
        QueueManagement.getInstance().removeClient(tcpClient)
    }

    fun removeInstance(instanceId: Int) {
        PIPMananger.getInstance().removeInstance(instanceId)
        QueueManagement.getInstance().remove(instanceId)
    }

}
