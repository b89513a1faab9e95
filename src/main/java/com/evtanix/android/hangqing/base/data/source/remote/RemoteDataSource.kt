/*
 * Sends quote requests over the hq connection manager, choosing a builder on each call. Frame 9001
 * gets the emitter's hq2 builder sequenced with this connection's id, and every other frame gets
 * the manager's default builder. Each method builds a fresh builder, and none keep state between
 * calls.
 */
package com.evtanix.android.hangqing.base.data.source.remote

import com.evtanix.android.hangqing.base.data.source.IOEMDataSource
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IRequestBuilder

/** The quote (hq2) builder of the emitter, whose frame is preset to 9001, routed over this link. */
private fun IConnectionManager.buildAlternate(): IRequestBuilder =
    ConnectionHelper.requireConnectionService().requestEmitter.createHq2Builder().setSequence(config.connectionId)

class RemoteDataSource: IOEMDataSource {

    // Disables caching and gives push frames request type 262144, others 65536. For example, frame
    // 6001 gives 262144 and frame 1101 gives 65536.
    override fun startRequest(frameId: Int, pageId: Int, instanceId: Int, paramText: String) {
        (ConnectionHelper.getHqConnectionManager()
            .run { if (frameId == 9001) buildAlternate() else build() })
            .setFrameId(frameId)
            .setPageId(pageId)
            .setInstanceId(instanceId)
            .setRequestText(paramText)
            .setEnabled(true)
            .setCacheEnabled(false)
            .setRequestType(if (isPushFrame(frameId, pageId)) 262144 else 65536)
            .request()
    }

    // pageId is accepted but not consulted; only frames 6001 and 6002 return true.
    fun isPushFrame(frameId: Int, pageId: Int): Boolean =
        frameId == HQDataConstants.frameId6001
            || frameId == HQDataConstants.frameId6002

    override fun sendRequest(frameId: Int, pageId: Int, instanceId: Int, requestParamText: String) {
        (ConnectionHelper.getHqConnectionManager()
            .run { if (frameId == 9001) buildAlternate() else build() })
            .sendRequest(frameId, pageId, instanceId, requestParamText)
    }

    override fun bindPage(frameId: Int, pageId: Int, instanceId: Int) {
        (ConnectionHelper.getHqConnectionManager()
            .run { if (frameId == 9001) buildAlternate() else build() })
            .requestRealData(frameId, pageId, instanceId)
    }

    // The frame id is set explicitly so that stopRequest acts on that frame through the chosen
    // builder.
    override fun stopFrame(frameId: Int) {
        (ConnectionHelper.getHqConnectionManager()
            .run { if (frameId == 9001) buildAlternate() else build() })
            .setFrameId(frameId).stopRequest()
    }

    // Here frameId only chooses the builder; it is not set on the builder before execute.
    override fun startFrame(frameId: Int) {
        (ConnectionHelper.getHqConnectionManager()
            .run { if (frameId == 9001) buildAlternate() else build() })
            .setEnabled(true).execute()
    }
}
