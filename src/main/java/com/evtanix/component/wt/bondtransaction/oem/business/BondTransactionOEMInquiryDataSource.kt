/*
 * Builds the three inquiry requests (declaration, quotation and reply) and posts each one through
 * BondTransactionOEMHelper.sendRequest under 25000 with its own id: 24012, 24013 or 24015. The
 * reply struct is mapped with toMessageResult. Declaration and quotation use isConfirmValue to
 * choose between a freshly filled control request carrying the bond account flag and the own-info
 * params from HXUIBondTradingOurInfoHelper. Reply instead builds one request for both phases and
 * varies only the request type. Fields that are null are never added.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addSettlementMethodParam
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryReply
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper

import java.util.concurrent.Future

object BondTransactionOEMInquiryDataSource {

    /**
     * 询价申报
     */
    fun tradeInquiryDeclaration(param: ParamInquiryDeclaration): Future<Result<MessageInfo>> {
        val requestParam: RequestParam
        // The unconfirmed declaration sends the full trade fields, including oppoInfoValue under
        // 32251 and the settlement method through its own helper.
        if (!param.isConfirmValue) {
            requestParam = ConnectionHelper.newRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL, 2021)
                param.stockCodeValue?.let { addParam(2102, it) }
                param.stockNameValue?.let { addParam(2103, it) }
                param.priceValue?.let { addParam(2127, it) }
                param.amountValue?.let { addParam(36615, it) }
                param.directionValue?.let { addParam(3019, it) }
                param.anonymousValue?.let { addParam(32253, it) }
                param.oppoInfoValue?.let { addParam(32251, it) }
                param.settlementMethodValue?.let { addSettlementMethodParam(it) }
            }.addBondAccountFlag()
        } else {
            // The confirmed declaration resends none of the trade fields, only the own-info params
            // for the given index, or for -1 when the index is null.
            requestParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue?: -1)
        }

        return BondTransactionOEMHelper.sendRequest(
            25000,
            24012,
            requestParam
        ) { struct -> struct.toMessageResult() }
    }

    /**
     * 询价报价
     */
    fun tradeInquiryQuotation(param: ParamInquiryQuotation): Future<Result<MessageInfo>> {
        val requestParam: RequestParam
        if (!param.isConfirmValue) {
            requestParam = ConnectionHelper.newRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL, 2021)
                param.stockCodeValue?.let { addParam(2102, it) }
                param.stockNameValue?.let { addParam(2103, it) }
                param.priceValue?.let { addParam(2127, it) }
                param.amountValue?.let { addParam(36615, it) }
                param.directionValue?.let { addParam(3019, it) }
                param.contractNumberValue?.let { addParam(2135, it) }
            }.addBondAccountFlag()
        } else {
            // The confirmed quotation adds the row info and the trader, transaction, dealer and
            // transaction-type codes on top of the own-info params; the unconfirmed one sends
            // contractNumberValue under 2135 instead.
            requestParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue?: -1).apply {
                param.rowInfoValue?.let { addParam(37020, it) }
                param.traderCodeValue?.let { addParam(35521, it) }
                param.transactionCodeValue?.let { addParam(35522, it) }
                param.dealerCodeValue?.let { addParam(35520, it) }
                param.transactionTypeValue?.let { addParam(35523, it) }
            }
        }

        return BondTransactionOEMHelper.sendRequest(
            25000,
            24013,
            requestParam
        ) { struct -> struct.toMessageResult() }
    }

    /**
     * 询价回复
     */
    fun tradeInquiryReply(param: ParamInquiryReply): Future<Result<MessageInfo>> {
        // Unlike the other calls, this request is built once for both phases, so the trade fields
        // below are sent whether or not the reply is confirmed.
        val requestParam = ConnectionHelper.newRequestParam().apply {
            // With an own-info index, the two-argument overload fills this same request in place;
            // with a null index, the bond account flag is added to it instead.
            param.ourInfoIndexValue?.let { HXUIBondTradingOurInfoHelper.applyOurInfoParams(it, this) } ?: run { this.addBondAccountFlag() }
            param.commissionDataValue?.let { addParam(32254, it) }
            // Confirmation only drops the control request type; every other key is the same in
            // both phases.
            if (!param.isConfirmValue) {
                setRequestType(RequestParam.ReqType.CTRL, 2021)
            }
            param.stockCodeValue?.let { addParam(2102, it) }
            param.stockNameValue?.let { addParam(2103, it) }
            param.priceValue?.let { addParam(2127, it) }
            param.amountValue?.let { addParam(36615, it) }
            param.directionValue?.let { addParam(3019, it) }
            // The quotation number goes under 32252 here, a different key from the 32250 used by
            // the click-to-deal reply.
            param.quotationNumberValue?.let { addParam(32252, it) }
            param.rowInfoValue?.let { addParam(37020, it) }
        }

        return BondTransactionOEMHelper.sendRequest(
            25000,
            24015,
            requestParam
        ) { struct -> struct.toMessageResult() }
    }


}
