/*
 * Receives five-level quote tables as a TCP client and exposes them as LiveData. request sends the
 * stock and market codes with frame 2250 and page 1211, tagged with the queue instance id for this
 * client. receive copies the data and colors for each field in NdrrOemConstants.idListB0 into an
 * HqLevelInfoBean, picks a numeric label and posts the bean.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrOemConstants
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import javax.inject.Inject

/**
 * 五档买卖行情 ViewModel
 */
class WdmmViewModel @Inject constructor() : HXBladeViewModel(), ITCPClient {
    val mldWdInfoList: MutableLiveData<HqLevelInfoBean?> =
        MutableLiveData<HqLevelInfoBean?>()
    val wdInfoList: LiveData<HqLevelInfoBean?> = mldWdInfoList

    override fun receive(msg: StuffBaseStruct?) {
        if (msg is StuffTableStruct) {
            val fieldIDs: IntArray = NdrrOemConstants.idListB0
            val dataList = Array<Array<String>?>(fieldIDs.size) { null }
            val colorList = Array<IntArray?>(fieldIDs.size) { null }
            for (index in fieldIDs.indices) {
                val fieldID = fieldIDs[index]
                dataList[index] = msg.getData(fieldID)
                colorList[index] = msg.getDataColor(fieldID)
            }
            val bean = HqLevelInfoBean(dataList as Array<Array<String>>, colorList as Array<IntArray>)
            // This is position 10 in idListB0, not field id 10. An absent row or a null first
            // entry gives an empty string, which then fails the numeric check.
            val labelData: Array<out String?>? = dataList[10]
            bean.label = if (labelData != null) labelData[0] ?: "" else ""
            // fall back to field 10, then field 6, while the label is not numeric
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = msg.getData(10)?.getOrNull(0) ?: ""
            }
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = msg.getData(6)?.getOrNull(0) ?: ""
            }
            // postValue hands the bean over to the main thread; if several beans are posted before
            // it runs, observers see only the last one.
            mldWdInfoList.postValue(bean)
        }
    }

    fun request(stockCode: String, marketCode: String) {
        // trim removes the leading CRLF, so code 204001 and market 2 give
        // stockcode=204001\r\nmarketcode=2.
        val content = "\r\nstockcode=$stockCode\r\nmarketcode=$marketCode".trim()
        ConnectionHelper.requestEmitter3.build()
            .setFrameId(2250)
            .setPageId(1211)
            .setParams(content)
            .setInstanceId(QueueManagement.getInstance().getInstanceId(this))
            .request()
    }
}
