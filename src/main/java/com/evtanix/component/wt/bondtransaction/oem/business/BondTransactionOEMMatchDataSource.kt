/*
 * Sends the match-deal request, using one request shape for both the unconfirmed and the confirmed
 * phase. It is posted through BondTransactionOEMHelper.sendRequest under 25000/24001 and mapped
 * with toMessageResult.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamMatchDealTrade
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult

import java.util.concurrent.Future

object BondTransactionOEMMatchDataSource {

    /**
     * 匹配成交
     */
    fun tradeMatchDeal(param: ParamMatchDealTrade): Future<Result<MessageInfo>> {
        return BondTransactionOEMHelper.sendRequest(
            25000,
            24001,
            ConnectionHelper.newRequestParam().apply {
                // As in the inquiry reply, confirmation only leaves out the control request type;
                // the trade fields and the bond account flag are sent in both phases.
                if (!param.isConfirmValue) {
                    setRequestType(RequestParam.ReqType.CTRL, 2021)
                }
                // A true isBjsValue adds the literal "bjs" under 2022, while false or null adds
                // nothing, so the key is either present with that value or absent.
                param.isBjsValue?.let{ if (it) addParam(2022, "bjs") }
                param.stockCodeValue?.let { addParam(2102, it) }
                param.stockNameValue?.let { addParam(2103, it) }
                param.priceValue?.let { addParam(2127, it) }
                param.amountValue?.let { addParam(36615, it) }
                param.directionValue?.let { addParam(3019, it) }
            }.addBondAccountFlag()
        ) { struct -> struct.toMessageResult() }
    }
}
