/*
 * Fetches a set of table columns for a list of stocks and hands them to a listener. requestData
 * turns stockList into a request body and sends it under this client's queue id. The response
 * comes back through receive, which parses it and posts the result to callback. A custom
 * DataParserInterception can replace parseTable. cancelRequest clears data stored under the same
 * queue id.
 */
package com.evtanix.android.component.hq

import android.util.SparseArray

import com.evtanix.android.component.hq.curvecard.FenshiValueBar
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.RequestUtils
import com.evtanix.util.HqCoreUtils

open class StockValueBarClient(val dataIds : IntArray = FenshiValueBar.IDS): ITCPClient {

    val tag = "StockValueBarClient"

    val FORMAT = "stocklist=%s\r\nmarketlist=%s\r\nrowcount=%s\r\nclassifyId=0\r\nnolevel2"

    companion object {

        /**
         * A null array falls back to the constructor's default FenshiValueBar.IDS.
         */
        fun create(ids: IntArray?): StockValueBarClient {
            ids?.let {
                return StockValueBarClient(it)
            }
            return StockValueBarClient()
        }
    }

    interface DataParserInterception {
        fun parse(dataStruct: StuffBaseStruct, dataIds: IntArray): DPDataModel?
    }

    interface DataCallback {
        fun callback(data: DPDataModel?, dataIds: IntArray)
    }

    /**
     * Holds one string array and one color array per column id, each expected to have one entry
     * per table row.
     */
    inner class DPDataModel {

        val stringValues = SparseArray<Array<String>>()
        val colorValues = SparseArray<IntArray>()

        fun putValues(id: Int, values: Array<String>) {
            stringValues.put(id, values)
        }

        fun getValues(id: Int) : Array<String>? {
            return stringValues[id]
        }

        fun putColors(id: Int, colors: IntArray) {
            colorValues.put(id, colors)
        }

        fun getColors(id: Int) : IntArray? {
            return colorValues[id]
        }

        /**
         * Counts only the string columns, and parseTable compares this count with the number of
         * requested ids.
         */
        fun size() : Int {
            return stringValues.size()
        }
    }

    var interception: DataParserInterception? = null
    var callback: DataCallback? = null

    var stockList: List<EQBasicStockInfo> = ArrayList()

    override fun receive(stuff: StuffBaseStruct?) {
        if (stuff is StuffTableStruct) {
            // If the interception is absent or returns null, parseTable is used instead.
            val model = interception?.parse(stuff, dataIds)
                    ?: parseTable(stuff, dataIds)
            if (model == null || model.size() <= 0) {
                Logger.e("AM_HQ_TABLE", "${tag}_receive() : parsed data is empty.")
            }
            // The callback is posted even when the model is null or empty, so listeners must
            // handle a null model.
            GlobalHandler.post { callback?.callback(model, dataIds) }
        }
    }

    fun requestData(reqFrameId: Int) {
        if (stockList.isEmpty()) {
            Logger.e("AM_HQ_TABLE", "${tag}_request() : return cause stock list is empty.")
            return
        }
        val params = buildParams()
        if ("" == params) {
            Logger.e("AM_HQ_TABLE", "${tag}_request() : return cause request params is empty.")
            return
        }
        // The same id is later used by cancelRequest, so both calls must run on the same instance.
        val token = QueueManagement.getInstance().getInstanceId(this)
        RequestUtils.sendRequest(reqFrameId, 1206, token, params)
    }

    /**
     * Returns a model only when every requested id has values and colors whose lengths match the
     * row count, and null otherwise. A repeated id overwrites its own entry, so the model's size
     * falls below the id count and the result is null.
     */
    fun parseTable(stuff: StuffBaseStruct?, dataIds: IntArray) : DPDataModel? {
        (stuff as? StuffTableStruct)?.let {
            val count = dataIds.size
            val row = it.row
            val model = DPDataModel()
            for (i in 0 until count) {
                val id = dataIds[i]
                it.getData(id)?.let { values ->
                    it.getDataColor(id)?.let { colors ->
                        if (values.size == row && colors.size == row) {
                            model.putValues(id, values)
                            model.putColors(id, colors)
                        }
                    }
                }
            }
            if (model.size() == count) return model
        }
        return null
    }

    /**
     * Each stock adds its code and market, each followed by "|". For example, stocks A in market 1
     * and B in market 2 give stocklist=A|B|, marketlist=1|2| and rowcount=2.
     */
    open fun buildParams() : String {
        if (stockList.isNotEmpty()) {
            val size = stockList.size
            StringBuilder().let { codes ->
                StringBuilder().let {
                    stockList.forEach { info ->
                        codes.append(info.mStockCode).append("|")
                        it.append(info.mMarket).append("|")
                    }
                    if (codes.isNotEmpty() && it.isNotEmpty()) {
                        return String.format(FORMAT, codes.toString(), it.toString(), size.toString())
                    }
                }
            }
        }
        return ""
    }

    fun cancelRequest() {
        HqCoreUtils.removeInstanceData(QueueManagement.getInstance().getInstanceId(this))
    }

}
