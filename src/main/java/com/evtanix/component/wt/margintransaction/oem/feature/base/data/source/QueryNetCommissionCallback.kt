/*
 * Callback that resumes the caller with a `ServiceFee` read from a control reply. Values missing
 * from the reply fall back to `MarginOEMConstant.instance.defaultFee()`. A text reply gives an
 * error with its content, and any other reply type gives an error with default arguments. Every
 * reply type therefore resumes the continuation.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ServiceFee
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @description 查询费用设置回调处理
 */
internal class QueryNetCommissionCallback(
    private val cont: CancellableContinuation<Result<ServiceFee>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                cont.resume(
                    Result.success(
                        data = ServiceFee(
                            symbolType = MarginOEMConstant.instance.run {
                                // The field id for the fee type is not fixed. It comes from
                                // `feeTypeKey()` on the same constant instance that supplies the
                                // default.
                                struct.getCtrlContent(feeTypeKey()) ?: defaultFee()
                            },
                            serviceFee = struct.getCtrlContent(2024) ?: MarginOEMConstant.instance.defaultFee()
                        )
                    )
                )
            }
            is StuffTextStruct -> {
                cont.resume(Result.error(errorMessage = struct.content))
            }
            else -> {
                // This branch covers reply types other than control and text. It still resumes, so
                // the caller is never left suspended by them.
                cont.resume(Result.error())
            }
        }
    }
}
