/*
 * Sends a tip query for one stock over the quote connection and keeps the trimmed text of the
 * reply in tipContent. requestTip builds the request and registers a queue callback that hands the
 * reply to the companion's handleResponse, which writes tipContent on the instance that asked.
 * tipContent stays empty until a control-type reply arrives, so readers see the tip only after the
 * request has finished.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

class KCBKZZTipCenter(
    private val frameId: Int,
    fundAccount: String,
    private val stockCode: String,
    private val detailedHqMarketId: String
) {
    var tipContent: String = ""
        private set

    private var popCmd: String = ""
    private var businessType: String = ""
    private var isRzrq: Boolean = false

    /**
     * Built once from the constructor arguments; matchesQuery rebuilds the same string from new
     * arguments, so a caller can tell whether this instance was made for the same account, stock
     * and market.
     */
    private val query: String = buildQuery(fundAccount, stockCode, detailedHqMarketId)

    private fun buildQuery(fundAccount: String, stockCode: String, detailedHqMarketId: String) =
        "fundAccount=${fundAccount}&stockCode=${stockCode}&detailedHqMarketId=${detailedHqMarketId}"

    fun matchesQuery(fundAccount: String, stockCode: String, detailedHqMarketId: String): Boolean {
        return this.query == buildQuery(fundAccount, stockCode, detailedHqMarketId)
    }

    fun requestTip(popCMD: String, ywlb: String, isRZRQ: Boolean = false) {
        popCmd = popCMD
        businessType = ywlb
        isRzrq = isRZRQ
        // The market id is parsed as decimal and sent as hex, e.g. "33" becomes "21". A
        // non-numeric id, including the empty one of the shared instance, returns here before
        // anything is registered or sent.
        val marketIdHex = detailedHqMarketId.toIntOrNull()?.toString(16) ?: return
        val params = RequestParam()
            .addParam(2102, stockCode)
            .addParam(2167, marketIdHex)
            .addParam(36672, ywlb)
            .addParam(36673, popCMD)
        if (isRZRQ) {
            params.addParam(2016, 1)
        }
        val requestStr = params.serialize()
        // The lambda captures this instance, so the reply is written to the center that sent the
        // request and not to the shared one.
        val queueId = QueueManagement.getInstance().register { struct ->
            handleResponse(this, struct)
        }
        ConnectionHelper.getHqConnectionManager().build()
            .setFrameId(frameId)
            .setRequestParam(requestStr)
            .setPageId(23540)
            .setInstanceId(queueId)
            .setAutoRequest(false)
            .request()
    }

    companion object {
        @JvmStatic
        val instance: KCBKZZTipCenter = KCBKZZTipCenter(0, "", "", "")

        private fun handleResponse(center: KCBKZZTipCenter, struct: StuffBaseStruct) {
            // The registration is dropped first, even when the reply turns out not to be a control
            // struct; such replies leave tipContent as it was.
            QueueManagement.getInstance().remove(struct.instanceId)
            val ctrl = struct as? StuffCtrlStruct ?: return
            val tip = ctrl.getCtrlContent(23602)?.trim() ?: ""
            center.tipContent = tip
        }
    }
}
