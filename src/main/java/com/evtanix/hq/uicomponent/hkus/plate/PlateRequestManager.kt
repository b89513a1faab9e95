/*
 * Base class for plate data requests. It records the latest request parameters and hands them to a
 * lazily created PlateTcpClient, which calls back into this object. Each table reply is then
 * turned into typed plate data and given to the bound list. Subclasses supply
 * parseStuffTableStruct for that conversion.
 */
package com.evtanix.hq.uicomponent.hkus.plate

import android.util.Log

import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

abstract class PlateRequestManager<PlateData : PlateDataModel>(val showList: HkUsPlateLayout) :
    IPlateHQDataModel {

    /**
     * Created on first use, with this manager as the client's model, so replies come back through
     * onReceiveHQData.
     */
    val tcpClient by lazy {
        PlateTcpClient(this)
    }

    var pageId = INVALID_ID
    var frameId = INVALID_ID
    var instanceId = INVALID_ID
    var ids: IntArray? = null
    var requestText = ""

    private companion object {
        @Deprecated("用实际的instanceId代替")
        private const val INVALID_ID = -1
        private const val TAG = "PlateRequestManager"
    }

    /**
     * 服务器返回的数据
     */
    override fun onReceiveHQData(struct: StuffBaseStruct?) {
        // The ids from the last sendRequest go to HQDataModel with the table. Any other reply is
        // only logged, and the list keeps its current data.
        if (struct is StuffTableStruct) {
            val list = parseStuffTableStruct(HQDataModel.parseStuffTableStruct(struct, ids))
            showList.setData(list)
        } else {
            Log.i(TAG, "struct receive error,struct={}")
        }
    }

    @JvmOverloads
    open fun sendRequest(frameId: Int, pageId: Int, ids: IntArray, requestText: String,isNeedFlush:Boolean = false) {
        this.frameId = frameId
        this.pageId = pageId
        this.requestText = requestText
        this.ids = ids

        tcpClient.sendRequest(frameId, pageId, ids, requestText, isNeedFlush)

    }

    abstract fun parseStuffTableStruct(model: HQDataModel?): ArrayList<PlateData>

}
