/*
 * Turns an order submission reply into a success or error Result wrapping a MessageInfo, and
 * resumes the waiting coroutine with it exactly once per receive.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 下单结果回调，id为0或属于成功状态时回调success，其余情况回调error
 */
internal class OrderResultListener(
    private val continuation: CancellableContinuation<Result<MessageInfo>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {

        // These defaults (id 100006, type 2, title 提示, content 未知错误) survive only when the reply
        // is not a StuffTextStruct, and that case always ends as an error.
        val messageInfo = MessageInfo.build {
            setId(100006)
            setType(2)
            setTitle("提示")
            setContent("未知错误")
        }

        if (struct is StuffTextStruct) {

            // Id 0 or either configured order-success id means success. For example, id 0 resumes
            // success, while any other id keeps the server caption and content but falls through
            // to the error resume.
            val isSuccess =
                struct.id == 0 || struct.id == MarginOEMConstant.orderSuccessIdFirst() || struct.id == MarginOEMConstant.orderSuccessIdSecond()
            messageInfo.title = struct.caption ?: "提示"
            messageInfo.content = struct.content

            if (isSuccess) {
                continuation.resume(Result.success(data = messageInfo))
                // Returning here stops the error resume below from also running.
                return
            }
        }

        continuation.resume(Result.error(data = messageInfo))
    }
}
