/*
 * Resolves a submit request from its text reply. The parsed MessageInfo is passed on in both
 * outcomes, so the caller can show it whether the submit succeeded or not.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 提交结果接收器
 */
internal class SubmitResultReceiver(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTextStruct) {
            val msg = MessageInfo.fromStuffText(struct)
            when (struct.id) {
                // Ids 3004 and 3006 are the only successes. Any other text id, including unknown
                // ones, becomes an error.
                3004, 3006 -> {
                    // 成功信息
                    continuation.resume(Result.success(data = msg))
                }

                else -> {
                    // 可能是失败信息
                    continuation.resume(Result.error(data = msg))
                }
            }
        }
    }
}
