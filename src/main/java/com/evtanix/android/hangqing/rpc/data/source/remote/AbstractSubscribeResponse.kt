/*
 * Parses a gateway reply into a typed protobuf message using the parser passed to the constructor,
 * then routes the outcome to onData or onError. Subclasses supply the parser and implement both
 * callbacks.
 */
package com.evtanix.android.hangqing.rpc.data.source.remote

import com.google.protobuf.AbstractMessage
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseError
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse

abstract class AbstractSubscribeResponse<T : AbstractMessage>(
    val method: (data: ByteArray) -> T
) : IResponse {
    /**
     * Exactly one callback fires per reply: onData with a non-null message, or onError with a code
     * and message.
     */
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult(method)

        if (result.isSuccess) {
            // 接收到响应数据成功
            val data = result.data
            if (data != null) {
                // A reply without a label is delivered with an empty topic rather than null.
                onData(reply.label ?: "", data)
            } else {
                // A successful reply that yields no message is still reported as an error.
                val error = Result.parseError<T>("receive data is null!")
                onError(error.code, error.message)
            }
        } else {
            // 接收到响应数据失败
            onError(result.code, result.message)
        }
    }

    abstract fun onData(topic: String, data: T)
    abstract fun onError(code: Int, message: String?)
}
