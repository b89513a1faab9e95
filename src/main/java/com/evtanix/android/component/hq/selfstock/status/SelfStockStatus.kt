/*
 * Result type for self-stock operations: a sealed hierarchy whose subtype follows from a numeric
 * status code, each carrying a message and the operation code it answers. create turns raw codes
 * into subtypes.
 */
package com.evtanix.android.component.hq.selfstock.status

/**
 * 0      成功
-2 	自选网络正在请求
其他 	自选错误码
 */
sealed class SelfStockStatus(
    open val msg: String,
    @StatusType open val code: Int,
    @OpCode open val op: Int
) {

    /** The message under the name the UI layer reads. */
    val message: String get() = msg

    /**
     * create never fills data, so it is null unless a Success is built directly.
     */
    data class Success(
        override val msg: String,
        override val op: Int = -1,
        val data: Any? = null
    ) : SelfStockStatus(msg, 0, op)

    data class Fail(
        override val msg: String,
        override val code: Int,
        override val op: Int = -1
    ) : SelfStockStatus(msg, code, op)

    data class InRequesting(override val op: Int) : SelfStockStatus("正在请求", -2, op)

    data class Unspecified(
        override val msg: String,
        override val op: Int = -1
    ) : SelfStockStatus(msg, -1, op)

    companion object {


        fun create(@StatusType code: Int, msg: String, @OpCode op: Int): SelfStockStatus {

            // A blank msg falls back to the text that StatusType.getMessage gives for the code.
            val message = if (msg.isBlank()) StatusType.getMessage(code) else msg

            // 0 and -2 are tested before the StatusType list, so they never become Fail; e.g.
            // create(-2, "x", 3) gives InRequesting(3) with its fixed text, dropping "x". An
            // unlisted code gives Unspecified, whose code is -1.
            return when (code) {
                0 -> Success(message, op)
                -2 -> InRequesting(op)
                in StatusType.getStatusCodes() -> Fail(message, code, op)
                else -> Unspecified(message, op)
            }
        }
    }
}
