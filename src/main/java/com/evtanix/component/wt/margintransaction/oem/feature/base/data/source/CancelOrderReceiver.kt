/*
 * Converts a cancel-order text reply into a MessageInfo and always resumes the caller with
 * success, so the caller reads the outcome from the message's id and type. Replies of other types
 * are not handled.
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
 * 撤单接收器
 */
internal class CancelOrderReceiver(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTextStruct) {
            val msg = MessageInfo.fromStuffText(struct)
            when(struct.id ){
                // 这两种返回码改用固定的类型和编号
                3016,3020 -> {
                    // Because of the safe calls, a null message passes through unchanged as null
                    // data.
                    msg?.type = 2
                    msg?.id = 100007
                }
            }
            continuation.resume(Result.success(data = msg))
        }
    }
}
