/*
 * Builds the control requests for a bond withdrawal and for its confirmation, sends each through
 * BondTransactionOEMHelper.request with the same two leading numbers, and turns the reply into a
 * Result inside a Future. Optional fields from ParamWithdrawal are added only when present, and
 * then the bond account flag is appended. The reply callback treats a StuffTextStruct with the
 * expected id as success and any other StuffTextStruct as an error carrying its text. A reply of
 * any other kind becomes an error with the default message.
 */
package com.evtanix.component.wt.bondtransaction.oem.business

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.oem.BondTransactionOEMHelper
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future

internal object BondTransactionOEMWithdrawalDataSource {

    fun withdrawal(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        var requestParam = ConnectionHelper.newRequestParam()
            .setRequestType(RequestParam.ReqType.CTRL, 2021)
        // The "bjs" marker is added only when isBjsValue is true; null or false adds nothing.
        param.isBjsValue?.let { if (it) requestParam.addParam(0x7e6, "bjs") }
        param.withdrawalIdValue?.let { requestParam.addParam(0x857, it) }
        param.typeValue?.let { requestParam.addParam(0x8ab, it) }
        // The value returned by addBondAccountFlag is kept, and that object is what gets sent.
        requestParam = requestParam.addBondAccountFlag()
        return BondTransactionOEMHelper
            .request(25000, 24002, requestParam) {
                if (it is StuffTextStruct) {
                    // Only id 3016 counts as success, and its text is parsed with the extra
                    // argument 10.
                    if (it.id == 3016) {
                        Result.success(data = MessageInfo.fromStuffText(it, 10))
                    } else {
                        Result.error(data = MessageInfo.fromStuffText(it))
                    }
                } else Result.error(data = Constants.getDefaultMessageInfo())
            }
    }

    fun withdrawalConfirm(param: ParamWithdrawal): Future<Result<MessageInfo>> {
        // No request type is set here, and only the bjs marker and the account flag are added.
        var requestParam = ConnectionHelper.newRequestParam()
        param.isBjsValue?.let { if (it) requestParam.addParam(0x7e6, "bjs") }
        requestParam = requestParam.addBondAccountFlag()
        return BondTransactionOEMHelper
            .request(25000, 24002, requestParam) {
                if (it is StuffTextStruct) {
                    // Success here requires id 3004, not the 3016 expected by withdrawal.
                    if (it.id == 3004) {
                        Result.success(data = MessageInfo.fromStuffText(it))
                    } else {
                        Result.error(data = MessageInfo.fromStuffText(it))
                    }
                } else Result.error(data = Constants.getDefaultMessageInfo())
            }
    }
}
