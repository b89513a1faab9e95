package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import java.math.BigDecimal
import kotlin.coroutines.resume

/**
 * Builds the confirmation dialog rows from a text reply; the amount strings are shown exactly as
 * passed in.
 */
internal class DirectRepaymentContractResultCallback(
    private val continuation: CancellableContinuation<com.evtanix.component.base.Result<List<DialogConfirmAdapter.Item>>>,
    private val remote: DataSourceRemote,
    private val totalLiabilities: String,
    private val unpayAmount: String,
    private val unpayInterest: String,
    private val amountAvailable: String,
    private val order: String,
    private val repayMethod: String,
    private val repayType: DirectRepaymentTypeInfo?,
    private val contracts: List<String>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct !is StuffTextStruct) return

        // Id 3016 means the request passed; build the confirmation items
        if (struct.id == 3016) {
            val list = mutableListOf<DialogConfirmAdapter.Item>()
            // Null when there is no legacy service or no last login account.
            list.add(DialogConfirmAdapter.Item(
                label = "资金账号",
                labelDetail = remote.legacyService?.lastLoginAccount?.asset,
                invalidate = true
            ))
            list.add(DialogConfirmAdapter.Item(
                label = "负债总额",
                labelDetail = totalLiabilities,
                invalidate = true
            ))
            list.add(DialogConfirmAdapter.Item(
                label = "未还金额",
                labelDetail = unpayAmount,
                invalidate = true
            ))
            list.add(DialogConfirmAdapter.Item(
                label = "未还利息",
                labelDetail = unpayInterest,
                invalidate = true
            ))
            list.add(DialogConfirmAdapter.Item(
                label = "可用金额",
                labelDetail = amountAvailable,
                invalidate = true
            ))
            // order must be decimal text; toPlainString drops exponent form, so "1.5E3" shows as
            // "1500".
            list.add(DialogConfirmAdapter.Item(
                label = "还款金额",
                labelDetail = BigDecimal(order).toPlainString(),
                invalidate = true
            ))
            // Optional rows are added only when non-empty; the fixed rows before them keep their
            // order either way.
            repayMethod.takeIf { it.isNotEmpty() }?.let {
                list.add(DialogConfirmAdapter.Item(
                    label = "还款方式",
                    labelDetail = it,
                    invalidate = true
                ))
            }
            repayType?.displayText?.takeIf { it.isNotEmpty() }?.let {
                list.add(DialogConfirmAdapter.Item(
                    label = "归还类别",
                    labelDetail = it,
                    invalidate = true
                ))
            }
            if (contracts.isNotEmpty()) {
                // One contract per line inside a single row.
                list.add(DialogConfirmAdapter.Item(
                    label = "偿还合约",
                    labelDetail = contracts.joinToString(prefix = "", separator = "\n", postfix = ""),
                    invalidate = true
                ))
            }
            // The blank row separates the details from the closing question.
            list.add(DialogConfirmAdapter.Item("", invalidate = true))
            list.add(DialogConfirmAdapter.Item("是否确认以上委托?", invalidate = true))
            val result = com.evtanix.component.base.Result.success(model = list)
            continuation.resume(result)
        } else {
            // Any other id resumes as an error whose message is the reply content.
            continuation.resume(com.evtanix.component.base.Result.error(errorMessage = struct.content))
        }
    }
}
