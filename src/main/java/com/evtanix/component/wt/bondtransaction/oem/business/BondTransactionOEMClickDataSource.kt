/*
 * Builds and sends the two click-to-deal requests, quotation and reply, as two-phase calls chosen
 * by the param's confirmFlag. Before confirmation, the request is filled from the param's non-null
 * trade fields, marked as a control request and given the bond account flag. On confirmation, it
 * starts from HXUIBondTradingOurInfoHelper's own-info params instead. Both methods post through
 * BondTransactionOEMHelper.sendRequest with the same ids 25000/24008, map the reply struct with
 * toMessageResult and return a Future for the caller to wait on.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addSettlementMethodParam
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickReply
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper

import java.util.concurrent.Future

object BondTransactionOEMClickDataSource {

    /**
     * 点击成交-报价
     */
    fun tradeClickQuotation(param: ParamClickQuotation): Future<Result<MessageInfo>> {
        // Declared without a value so that each branch assigns it exactly once; Kotlin rejects any
        // path that leaves it unset before the send.
        val requestParam: RequestParam
            if (!param.confirmFlag) {
                requestParam = ConnectionHelper.newRequestParam().apply {
                    // Only the unconfirmed phase sets the control request type; the confirmed
                    // branch makes no such call.
                    setRequestType(RequestParam.ReqType.CTRL, 2021)
                    // Each field is added only when it is non-null, so an absent value sends no
                    // key at all rather than an empty one.
                    param.stockCodeValue?.let { addParam(2102, it) }
                    param.stockNameValue?.let { addParam(2103, it) }
                    param.priceValue?.let { addParam(2127, it) }
                    param.amountValue?.let { addParam(36615, it) }
                    param.directionValue?.let { addParam(3019, it) }
                    param.anonymousValue?.let { addParam(32253, it) }
                    param.settlementMethodValue?.let { addSettlementMethodParam(it) }
                }.addBondAccountFlag()
            } else {
                // A missing own-info index is passed as -1 rather than skipped, and none of the
                // trade fields are resent in this phase.
                requestParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue?: -1)
            }

        return BondTransactionOEMHelper.sendRequest(
            25000,
            24008,
            requestParam
        ) { struct -> struct.toMessageResult() }
    }

    /**
     * 点击成交-回报
     */
    fun tradeClickReply(param: ParamClickReply): Future<Result<MessageInfo>> {
        val requestParam: RequestParam
        if (!param.confirmFlag) {
            requestParam = ConnectionHelper.newRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL, 2021)
                param.stockCodeValue?.let { addParam(2102, it) }
                param.stockNameValue?.let { addParam(2103, it) }
                param.priceValue?.let { addParam(2127, it) }
                param.amountValue?.let { addParam(36615, it) }
                param.directionValue?.let { addParam(3019, it) }
                // Unlike the quotation call, the reply carries the quotation number under key
                // 32250 and sends neither the anonymous nor the settlement-method field.
                param.quotationNumberValue?.let { addParam(32250, it) }
            }.addBondAccountFlag()
        } else {
            requestParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue?: -1).apply {
                // The confirmed reply adds the row info on top of the own-info params, which the
                // confirmed quotation does not.
                param.rowInfoValue?.let { addParam(37020, it) }
            }
        }
        return BondTransactionOEMHelper.sendRequest(
            25000,
            24008,
            requestParam
        ) { struct -> struct.toMessageResult() }
    }


}
