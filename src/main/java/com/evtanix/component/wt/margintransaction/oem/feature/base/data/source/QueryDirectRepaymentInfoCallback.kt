package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DirectRepaymentInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @description 查询直接还款下单信息回调处理
 */
internal class QueryDirectRepaymentInfoCallback(
    private val cont: CancellableContinuation<Result<DirectRepaymentInfo>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                // The field id depends on the `isAlternate` property: 36877 when it is true, 36913
                // otherwise.
                val repayAmount = struct.getCtrlContent(
                    if (MarginTransactionPropertyUtils.getInstance().isAlternate) 36877
                    else 36913
                )?.toDoubleOrNull()
                val totalRemain = struct.getCtrlContent(36891)?.toDoubleOrNull()
                // Field 36904 is read only when 36883 is absent. A present but non-numeric 36883
                // value such as "n/a" still wins and parses to null.
                val remain = (struct.getCtrlContent(36883) ?: struct.getCtrlContent(36904))
                    ?.toDoubleOrNull()
                val capitalRepayAmount =
                    struct.getCtrlContent(36907)?.toDoubleOrNull()
                // This is the only amount that defaults to 0.0 instead of null when it is missing
                // or cannot be parsed.
                val interestAmount =
                    struct.getCtrlContent(36906)?.toDoubleOrNull()
                        ?: 0.0
                // The locals are assigned to constructor fields whose names differ from theirs.
                // For example, `capitalRepayAmount` goes to `contractInterest`, so keep these
                // pairings when editing.
                cont.resume(
                    Result.success(
                        data = DirectRepaymentInfo(
                            totalLiabilities = repayAmount,
                            constractCosts = totalRemain,
                            amountAvailable = remain,
                            contractInterest = capitalRepayAmount,
                            contractFee = interestAmount
                        )
                    )
                )
            }
            is StuffTextStruct -> {
                cont.resume(Result.error(errorMessage = struct.content))
            }
        }
    }
}
