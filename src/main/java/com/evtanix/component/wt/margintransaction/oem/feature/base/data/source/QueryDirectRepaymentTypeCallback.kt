/*
 * Callback that parses the direct-repayment types from control field 36600 into a list of
 * `DirectRepaymentTypeInfo` and resumes the caller. Each entry's display text is also passed to
 * `remote.toPayType` to get its type. A text reply resumes with success and null data rather than
 * an error.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentTypeInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @description 查询直接还款还款类型回调处理
 */
internal class QueryDirectRepaymentTypeCallback(
    private val cont: CancellableContinuation<Result<List<DirectRepaymentTypeInfo>>>,
    private val remote: DataSourceRemote
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                // entries are "config:type" pairs separated by "|"
                val ctrlContent = struct.getCtrlContent(36600)
                // `split` always returns at least one element, so this guard passes whenever the
                // content contains a ":" anywhere.
                val repaymentTypeList = ctrlContent?.takeIf {
                    it.split("|").isNotEmpty()
                            && it.contains(":")
                }?.split("|")?.filter { content ->
                    content.contains(":")
                }?.map { content ->
                    val rec = content.split(":")
                    // The value is the text before the first colon and the display text is the
                    // part after it. In "1:A:x", the trailing ":x" is discarded.
                    DirectRepaymentTypeInfo(
                        type = remote.toPayType(rec[1]),
                        showText = rec[1],
                        value = rec[0]
                    )
                }
                // The list is null only when field 36600 is missing or has no ":". In that case
                // the caller gets the failure message instead.
                if (repaymentTypeList != null) {
                    cont.resume(Result.success(data = repaymentTypeList))
                } else cont.resume(Result.error(errorMessage = "偿还类型获取失败!"))
            }
            is StuffTextStruct -> { cont.resume(Result.success(data = null)) }
        }
    }
}
