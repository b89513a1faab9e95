/*
 * Turns a trade reply into a Result wrapping a MessageInfo and resumes the waiting coroutine.
 * Unlike OrderResultListener, a text reply with id 0 is reported as an error, and every other
 * outcome is reported as success.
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
 * 交易结果回调
 *
 * @param continuation
 */
internal class TradeResultListener(
    private val continuation: CancellableContinuation<Result<MessageInfo>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        // A non-text reply skips the block below and resumes success with these defaults, keeping
        // id 100005.
        val messageInfo = MessageInfo.build {
            setId(100005)
            setType(2)
            setTitle("提示")
            setContent("未知错误")
        }

        if (struct is StuffTextStruct) {
            messageInfo.title = struct.caption ?: "提示"
            messageInfo.content = struct.content
            // 返回以下几种id时，改用另一消息id
            val isSuccess = struct.id == MarginOEMConstant.preCheckIdFirst()
                    || struct.id == MarginOEMConstant.preCheckIdSecond()
                    || struct.id == MarginOEMConstant.preCheckIdThird()

            // This check comes before isSuccess is used, so id 0 never reaches the success resume.
            if (struct.id == 0) {
                continuation.resume(Result.error(data = messageInfo))
                return
            }

            // isSuccess only swaps the message id. For example, a reply with preCheckIdSecond
            // resumes success with id 100004, while any other non-zero id resumes success with
            // 100005.
            if (isSuccess) {
                messageInfo.id = 100004
            }
        }

        continuation.resume(Result.success(data = messageInfo))
    }
}
