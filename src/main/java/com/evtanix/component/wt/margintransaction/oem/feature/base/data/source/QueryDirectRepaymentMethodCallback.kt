/*
 * Callback that resumes the caller with the repayment method text from control field 36691.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @description 查询直接还款偿还方式回调处理
 */
internal class QueryDirectRepaymentMethodCallback(
    private val cont: CancellableContinuation<Result<String>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        // Any other reply type, including text replies, still resumes with success and an empty
        // string. A missing field gives success with null data.
        if (struct is StuffCtrlStruct) {
            val repaymentMethod = struct.getCtrlContent(36691)
            cont.resume(Result.success(data = repaymentMethod))
        } else cont.resume(Result.success(data = ""))
    }
}
