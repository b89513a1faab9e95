/*
 * Maps a text reply to a MessageInfo result and treats id 3005 as the only failure. Other reply
 * types are ignored.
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
 * 消息接收器
 */
internal class MessageInfoReceiver(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTextStruct) {
            val msg = MessageInfo.fromStuffText(struct)
            if (struct.id == 3005) {
                // The error still carries the parsed message as data, so the caller can show its
                // text.
                continuation.resume(Result.error(data = msg))
            } else {
                continuation.resume(Result.success(data = msg))
            }
        }
    }
}
