/*
 * Builds and sends bond cancel-order requests. Each function fills a new RequestParam from the
 * caller's bean and adds the bond account flag. It then sends the request through request3 to
 * frame 25000, on page 24028 for the cancel and page 24029 for its confirmation. The reply is
 * mapped with toMessageResult, so a 3016 reply returns the second-confirmation message while other
 * codes give success or error.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelConfirm
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamCancelOrder
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.component.wt.bondtransaction.oem.toMessageResult
import java.util.concurrent.Future

object BondTransactionOEMCancelDataSource {

    /**
     * 以下方法为OEM协议
     * 撤单
     */
    fun tradeCancelOrder(param: ParamCancelOrder): Future<Result<MessageInfo>> =
        ConnectionHelper.newRequestParam().apply {
            // Only an unconfirmed request is marked as CTRL type 2021; when isConfirmValue is true
            // no request type is set here.
            if (!param.isConfirmValue) {
                setRequestType(
                    RequestParam.ReqType.CTRL,
                    2021
                )
            }
            //请求参数
            param.stockCodeValue?.let { addParam(2102, it) }
            // Each optional field is added under its own id only when it is non-null, so absent
            // values are left out of the request rather than sent empty.
            param.stockNameValue?.let { addParam(2103, it) }
            param.tradeMarketValue?.let { addParam(2167, it) }
            param.shareholderAccountValue?.let {
                addParam(
                    2106,
                    it
                )
            }
            param.priceValue?.let { addParam(2127, it) }
            param.amountValue?.let { addParam(36615, it) }
            param.directionValue?.let { addParam(3019, it) }
            param.contractNumberValue?.let {
                addParam(
                    2135,
                    it
                )
            }
            param.dealCodeValue?.let { addParam(3813, it) }
            param.businessTypeValue?.let { addParam(2219, it) }
            param.oppoTradeTypeValue?.let {
                addParam(
                    35523,
                    it
                )
            }
            param.reasonValue?.let { addParam(3816, it) }
            param.rowInfoValue?.let { addParam(37020, it) }
        }.addBondAccountFlag().let {
            // Cancelling the returned future removes the pending reply handler through request3's
            // cancellation listener.
            BondTransactionOEMHelper.request3(
                25000,
                24028, it
            ) { stuff ->
                stuff.toMessageResult()
            }
        }

    /**
     * 撤单确认请求
     */
    fun tradeCancelConfirm(param: ParamCancelConfirm): Future<Result<MessageInfo>> =
        ConnectionHelper.newRequestParam().apply {
            // As in tradeCancelOrder, the CTRL 2021 marking applies only while the request is not
            // yet confirmed.
            if (!param.isConfirmValue) {
                setRequestType(
                    RequestParam.ReqType.CTRL,
                    2021
                )
            }
            //请求参数
            param.stockCodeValue?.let { addParam(2102, it) }
            param.stockNameValue?.let { addParam(2103, it) }
            // Unlike tradeCancelOrder, the value under 2167 comes from marketCodeValue, and
            // neither 35523 nor 3816 is sent.
            param.marketCodeValue?.let { addParam(2167, it) }
            param.shareholderAccountValue?.let {
                addParam(
                    2106,
                    it
                )
            }
            param.priceValue?.let { addParam(2127, it) }
            param.amountValue?.let { addParam(36615, it) }
            param.directionValue?.let { addParam(3019, it) }
            param.contractNumberValue?.let {
                addParam(
                    2135,
                    it
                )
            }
            param.dealCodeValue?.let { addParam(3813, it) }
            param.businessTypeValue?.let { addParam(2219, it) }
            // This field is present in every confirmation request: "0" when isAcceptValue is true
            // and "1" otherwise.
            addParam(
                35524,
                if (param.isAcceptValue) "0" else "1"
            )
            param.rowInfoValue?.let { addParam(37020, it) }
        }.addBondAccountFlag().let {
            BondTransactionOEMHelper.request3(
                25000,
                24029, it
            ) { stuff ->
                stuff.toMessageResult()
            }
        }
}
