/*
 * Answers a contract direct-repayment check. When the reply passes, it builds the confirmation
 * dialog rows from the values captured at construction. Any other text reply becomes an error
 * whose message is the reply content. The caller suspends on the continuation and gets one Result
 * per text reply, and remote is read only for the login account.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import java.math.BigDecimal
import kotlin.coroutines.resume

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
        // Non-text structs return without resuming, so the continuation stays suspended until a
        // text reply arrives or the coroutine is cancelled.
        if (struct !is StuffTextStruct) return

        // Id 3016 means the request passed; build the confirmation items
        if (struct.id == 3016) {
            val list = mutableListOf<DialogConfirmAdapter.Item>()
            // The account value is null when legacyService or its last login account is absent,
            // and the row is still added.
            list.add(DialogConfirmAdapter.Item(
                key = "资金账号",
                value = remote.legacyService?.getLastLoginAccount()?.account,
                matchParent = true
            ))
            list.add(DialogConfirmAdapter.Item(
                key = "负债总额",
                value = totalLiabilities,
                matchParent = true
            ))
            list.add(DialogConfirmAdapter.Item(
                key = "未还金额",
                value = unpayAmount,
                matchParent = true
            ))
            list.add(DialogConfirmAdapter.Item(
                key = "未还利息",
                value = unpayInterest,
                matchParent = true
            ))
            list.add(DialogConfirmAdapter.Item(
                key = "可用金额",
                value = amountAvailable,
                matchParent = true
            ))
            // BigDecimal parses order and toPlainString drops exponent notation, so "1E+3" shows
            // as "1000". A non-numeric order throws NumberFormatException inside invoke before
            // resume, which leaves the caller suspended.
            list.add(DialogConfirmAdapter.Item(
                key = "还款金额",
                value = BigDecimal(order).toPlainString(),
                matchParent = true
            ))
            // The six rows above are always present, in this fixed order. The rows below appear
            // only when their source text is non-empty, or when the contract list is non-empty.
            repayMethod.takeIf { it.isNotEmpty() }?.let {
                list.add(DialogConfirmAdapter.Item(
                    key = "还款方式",
                    value = it,
                    matchParent = true
                ))
            }
            repayType?.showText?.takeIf { it.isNotEmpty() }?.let {
                list.add(DialogConfirmAdapter.Item(
                    key = "归还类别",
                    value = it,
                    matchParent = true
                ))
            }
            // Contracts are shown one per line, so ["A", "B"] becomes "A\nB".
            if (contracts.isNotEmpty()) {
                list.add(DialogConfirmAdapter.Item(
                    key = "偿还合约",
                    value = contracts.joinToString(prefix = "", separator = "\n", postfix = ""),
                    matchParent = true
                ))
            }
            // A blank spacer row and then a closing question row always end the list, after any
            // optional rows.
            list.add(DialogConfirmAdapter.Item("", matchParent = true))
            list.add(DialogConfirmAdapter.Item("是否确认以上委托?", matchParent = true))
            val result = com.evtanix.component.base.Result.success(data = list)
            continuation.resume(result)
        } else {
            continuation.resume(com.evtanix.component.base.Result.error(errorMessage = struct.content))
        }
    }
}
