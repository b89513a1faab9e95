/*
 * Reads a transfer reply into a RollTransferInfo for the waiting coroutine, or turns a text reply
 * into an error carrying its content. Other reply types are ignored.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.RollTransferInfo
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 委托单转账结果接收器。
 */
class RollTransferReceiver(
    private val continuation: CancellableContinuation<Result<RollTransferInfo>>
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        when (struct) {
            is StuffCtrlStruct -> {
                //组装业务类
                val safeVal = struct.getCtrlContent(2102)?.trim()?.toString().orEmpty()
                val stockName = struct.getCtrlContent(2103)?.trim()?.toString().orEmpty()
                // Unlike the other fields, the value of control 36650 stays nullable, and the
                // takeIf below also maps an empty string to null. RollTransferInfo therefore gets
                // either a non-empty value or null here.
                val stockCode = struct.getCtrlContent(36650)?.trim()?.toString()
                val account = struct.getCtrlContent(2108)?.trim()?.toString().orEmpty()
                continuation.resume(
                    Result.success(
                        data = RollTransferInfo(
                            safeVal,
                            stockName,
                            stockCode.takeIf { it.isNullOrEmpty().not() },
                            account
                        )
                    )
                )
            }
            is StuffTextStruct -> {
                // Only the content is kept, and the reply id is dropped.
                continuation.resume(Result.error(errorMessage = struct.content))
            }
            else -> {
            }
        }
    }
}
