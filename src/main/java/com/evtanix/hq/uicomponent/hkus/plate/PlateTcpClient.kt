/*
 * Holds the parameters for one outstanding request. It registers itself with QueueManagement to
 * get an instance id and sends the request through HqCoreUtils. Replies reach receive and are
 * posted through GlobalHandler to the model. sendRequest stores the parameters and then calls
 * request.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.util.HqCoreUtils

/**
 * description ： 板块数据TCP请求
 */
class PlateTcpClient(val model: IPlateHQDataModel) : ITCPClient {

    private var pageId = INVALID_ID
    private var frameId = INVALID_ID
    private var instanceId = INVALID_ID
    private var ids: IntArray? = null
    private var requestText = ""
    private var isNeedFlush: Boolean = false

    companion object {
        private const val INVALID_ID = -1
    }

    /**
     * 服务器返回的数据
     */
    override fun receive(struct: StuffBaseStruct?) {
        // The reply is posted rather than handled directly, so the model processes it in a
        // GlobalHandler task instead of inside this call.
        GlobalHandler.post { model.onReceiveHQData(struct) }
    }

    fun request() {
        // Nothing is sent until a frame id, a page id and ids have been set; for example, a pageId
        // of -1 returns silently.
        if (pageId == INVALID_ID || frameId == INVALID_ID || ids == null) {
            return
        }
        // The previous registration is removed before a new one is added, so repeated requests
        // replace this client's queue entry instead of piling up.
        if (instanceId != INVALID_ID) {
            QueueManagement.getInstance().remove(instanceId)
        }
        instanceId = QueueManagement.getInstance().add(this)
        // The flush flag only decides between sendRequest2 and sendRequest; both get the same
        // arguments.
        if (isNeedFlush) {
            HqCoreUtils.sendRequest2(frameId, pageId, instanceId, requestText)
        } else {
            HqCoreUtils.sendRequest(frameId, pageId, instanceId, requestText)
        }
    }

    fun sendRequest(frameId: Int, pageId: Int, ids: IntArray, requestText: String, isNeedFlush: Boolean = false) {
        this.frameId = frameId
        this.pageId = pageId
        this.ids = ids
        this.requestText = requestText
        this.isNeedFlush = isNeedFlush
        request()

    }

}
