/*
 * Requests quote fields for one related ETF and turns the table reply into a display model for a
 * listener. request() fills the ETF code and market into the request text, sends it for the
 * current page and records that a cancel is owed. receive() accepts only a StuffTableStruct,
 * builds the model in parseData and hands the listener either the model or the exception.
 * removeRequest() cancels only when a request is outstanding and then clears the flag, so repeated
 * calls do nothing until request() runs again.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated

import android.graphics.Color
import com.evtanix.hq.uicomponent.util.isNumeric
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.util.HqCoreUtils

class RelatedEtfDataClient(private var mEtfInfo: RelatedEtfModel,var mListener:OnRelatedEtfDataArriveListener) :ITCPClient{

    companion object {
        const val TAG = "RelatedEtfDataClient"
        const val DATA_REQUEST_TEXT = "\r\nstockcode=%s\r\nmarketcode=%s"

        const val INDEX_PRICE = 0
        const val INDEX_INCREASE = 1
    }


    /**
     * Set by request() and cleared by removeRequest(), so a cancel is only sent after a request
     * was made.
     */
    private var needRemoveRequest = false

    /**
     * Order must match INDEX_PRICE and INDEX_INCREASE, which pick the price and increase field ids
     * from this array.
     */
    private val DATA_IDS = intArrayOf(10,34315)

    /**
     * Uses the first colour entry, or Color.BLACK when the array is null or empty.
     */
    private fun getColor(data : IntArray?) = if (data !=null && data.isNotEmpty()) {
        data[0]
    } else {
        Color.BLACK
    }

    /**
     * Returns the first value, which may itself be null; "--" when the array is null or empty.
     */
    private fun getValueStr(data : Array<String?>?)  = if (data!=null && data.isNotEmpty()) {
            data[0]
    } else {
            "--"
    }

    /**
     * Null, empty and the "--" placeholder all count as missing.
     */
    private fun isValidData(data:String?):Boolean = data != null && data != "" && data != "--"

    private fun parseData(stuff : StuffTableStruct) : RelatedEtfDataModel {
        val priceStr = getValueStr(stuff.getData(DATA_IDS[INDEX_PRICE]))
        val increaseStr = getValueStr(stuff.getData(DATA_IDS[INDEX_INCREASE]))

        // A missing field throws, so receive() reports an error instead of passing on a partial
        // model.
        if (isValidData(priceStr).not()) throw IllegalArgumentException("price is invalid , price = $priceStr")
        if (isValidData(increaseStr).not()) throw IllegalArgumentException("increase is invalid , increase = $increaseStr")

        // Price must be numeric and goes through FormatUtils.formatDecimals with 2 as the decimal
        // count.
        val price = priceStr?.run {
            if (!isNumeric(this)) {
                throw IllegalArgumentException("price is not number , price = $priceStr")
            }
            FormatUtils.formatDecimals(this, 2)
        }

        // Increase is passed on as received, with no numeric check or formatting.
        val increase = increaseStr

        val model = RelatedEtfDataModel().also {
            it.price = price
            it.increase = increase
            it.priceColor = getColor(stuff.getDataColor(DATA_IDS[INDEX_PRICE]))
            it.increaseColor = getColor(stuff.getDataColor(DATA_IDS[INDEX_INCREASE]))
        }

        return model
    }

    override fun receive(struct : StuffBaseStruct?) {
        Logger.tag(TAG).info("receive: $struct")
        (struct as? StuffTableStruct)?.run {
            try {
                mListener.notifyDataArrive(parseData(this))
            }catch (e : Exception) {
                Logger.tag(TAG).error("receive IllegalArgumentException:e={}", e)
                mListener.notifyDataError(e)
            }
        }
    }

    fun request () {
        // For example, etfCode "510300" and etfMarket "17" give
        // "\r\nstockcode=510300\r\nmarketcode=17".
        val requestStr = String.format(DATA_REQUEST_TEXT,mEtfInfo.etfCode,mEtfInfo.etfMarket)
        Logger.tag(TAG).info("request: $requestStr")
        // removeRequest() cancels with the same current page id and request number 1269, so both
        // must stay in step.
        HqCoreUtils.sendRequest(HqCoreUtils.getCurPageId(),1269 , QueueManagement.c().a(this) ,requestStr)
        HqCoreUtils.sendRequest2(HqCoreUtils.getCurPageId(),1269 , QueueManagement.c().a(this) ,requestStr)
        needRemoveRequest = true
    }

    fun removeRequest () {
        if (needRemoveRequest) {
            HqCoreUtils.cancelRequest(HqCoreUtils.getCurPageId(),1269 , QueueManagement.c().a(this))
            QueueManagement.c().c(this)
            needRemoveRequest = false
        }
    }
}
