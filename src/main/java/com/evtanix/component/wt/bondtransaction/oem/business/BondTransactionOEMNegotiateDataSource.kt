/*
 * Builds and sends the two bond negotiation submissions, a declaration and a reply, each returning
 * a Future of Result<MessageInfo>. Each method picks one of two ways to build its RequestParam.
 * When its confirm flag is false, it starts a new CTRL request of type 2021, adds only the fields
 * whose values are non-null, and then applies addBondAccountFlag. When the flag is true, it starts
 * from HXUIBondTradingOurInfoHelper.applyOurInfoParams with the stored index, or -1 if that index
 * is null. Both paths end in BondTransactionOEMHelper.request3 with 25000 and a per-operation id,
 * and the response is mapped through toMessageResult.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addSettlementMethodParam
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateDeclaration
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateReply
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import java.util.concurrent.Future

/**
 * The object holds no state, so every call builds its own RequestParam and nothing is shared
 * between requests.
 */
object BondTransactionOEMNegotiateDataSource {

    /**
     * 发送议价申报
     */
    fun tradeNegotiateDeclaration(param: ParamNegotiateDeclaration):Future<Result<MessageInfo>>{
        // This is a val with no initializer, so each branch of the following if must assign it
        // exactly once.
        val finalParam: RequestParam
        // When isConfirmValue is false, the request comes from the field values in param; when it
        // is true, the request comes from the helper's stored info instead.
        if (!param.isConfirmValue){
            // addBondAccountFlag runs on the object that apply returns, so it comes after every
            // field is added, and its return value becomes finalParam.
            finalParam = ConnectionHelper.createRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL,2021)
                // Each optional value is added only when non-null. For example, a null
                // stockNameValue leaves key 2103 out of the request entirely.
                param.stockCodeValue?.let {
                    addParam(2102,it)
                }
                param.stockNameValue?.let {
                    addParam(2103,it)
                }
                param.priceValue?.let {
                    addParam(2127,it)
                }
                param.amountValue?.let {
                    addParam(36615,it)
                }
                param.directionValue?.let {
                    addParam(3019,it)
                }
                param.dealerCodeValue?.let {
                    addParam(35520,it)
                }
                param.traderCodeValue?.let {
                    addParam(35521,it)
                }
                param.subjectCodeValue?.let {
                    addParam(35522,it)
                }
                param.subjectTypeValue?.let {
                    addParam(35523,it)
                }
                param.dealCodeValue?.let {
                    addParam(3813,it)
                }
                // Settlement method goes through the shared addSettlementMethodParam extension
                // instead of a literal field id, so its keys are decided there.
                param.settlementMethodValue?.let {
                    addSettlementMethodParam(it)
                }
            }.addBondAccountFlag()
        }else{
           // A null ourInfoIndexValue becomes -1 before the call, and on this path no values from
           // param other than the index are added.
           finalParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexValue ?: -1)
        }
        // The labeled return leaves only the lambda, handing toMessageResult's value back to
        // request3 as the mapped response.
        return BondTransactionOEMHelper.request3(25000, 24004, finalParam) {
            return@request3 it.toMessageResult()
        }
    }


    /**
     * 议价答复申报
     */
    fun tradeNegotiateReply(param: ParamNegotiateReply):Future<Result<MessageInfo>>{
        val finalParam: RequestParam
        if (!param.isConfirmValue){
            finalParam = ConnectionHelper.createRequestParam().apply {
                setRequestType(RequestParam.ReqType.CTRL,2021)
                // Direction is always sent on a reply and is derived from isBuy, where true gives
                // "B" and false gives "S". In the declaration, direction is optional.
                addParam(3019,if (param.isBuy) "B" else "S")
                param.stockCodeValue?.let {
                    addParam(2102,it)
                }
                param.stockNameValue?.let {
                    addParam(2103,it)
                }
                param.marketCodeAlias?.let {
                    addParam(2167,it)
                }
                param.priceAlias?.let {
                    addParam(2127,it)
                }
                param.amountAlias?.let {
                    addParam(36615,it)
                }
                param.contractNumberAlias?.let {
                    addParam(2135,it)
                }
                param.dealerCodeAlias?.let {
                    addParam(35520,it)
                }
                param.traderCodeValue?.let {
                    addParam(35521,it)
                }
                param.subjectCodeValue?.let {
                    addParam(35522,it)
                }
                param.subjectTypeValue?.let {
                    addParam(35523,it)
                }
                // isAcceptValue is tri-state: true sends "0", false sends "1", and null omits key
                // 35524.
                param.isAcceptValue?.let {
                    addParam(35524,if (it)"0" else "1")
                }
                param.shareholderAccountAlias?.let {
                    addParam(2106,it)
                }
                param.dealCodeAlias?.let {
                    addParam(3813,it)
                }
            }.addBondAccountFlag()
        }else{
            // Unlike the declaration, the confirm path of a reply also appends rowInfoAlias under
            // 37020 when it is non-null.
            finalParam = HXUIBondTradingOurInfoHelper.applyOurInfoParams(param.ourInfoIndexAlias ?: -1).apply {
                param.rowInfoAlias?.let {
                    addParam(37020,it)
                }
            }
        }
        // Same call shape as the declaration, but with operation id 24006.
        return BondTransactionOEMHelper.request3(25000, 24006, finalParam) {
            return@request3 it.toMessageResult()
        }
    }

}
