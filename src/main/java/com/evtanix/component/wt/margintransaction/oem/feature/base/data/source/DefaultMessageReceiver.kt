/*
 * Resumes the caller with a successful MessageInfo result in every case. A text reply fills its
 * id, caption and content into the message, while any other or null reply gets the prebuilt
 * fallback.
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
 * 默认消息接收器
 */
internal class DefaultMessageReceiver(private val continuation: CancellableContinuation<Result<MessageInfo>>) :
    ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        // The fallback is built first with type 1, a generic title and an unknown-error content,
        // then overwritten field by field for text replies.
        val msg = MessageInfo.Builder().apply {
            this.type = 1
            this.title = "提示"
            this.content = "未知错误"
        }.build()
        if (struct is StuffTextStruct) {
            msg.id = struct.id
            msg.type = 1
            msg.title = struct.caption ?: "提示"
            msg.content = struct.content
            continuation.resume(Result.success(data = msg))
        } else {
            // 默认返回默认提示
            continuation.resume(Result.success(data = msg))
        }
    }
}
