/*
 * Error code and message attached to a failed response, with factories for four fixed negative
 * codes. Equality and hashing use both code and message, so two errors with the same code but
 * different text are not equal. create gives the same code as createCodeNeg1001.
 */
package com.evtanix.android.hangqing.base.data.request

class ResultError(val code: Int, val message: String) {

    companion object {

        const val CODE_NEG_1000 = -1000

        const val CODE_NEG_1001 = -1001

        const val CODE_NEG_1002 = -1002

        const val CODE_NEG_1003 = -1003


        fun createCodeNeg1000(message: String) = ResultError(CODE_NEG_1000, message)

        fun createCodeNeg1001(message: String) = ResultError(CODE_NEG_1001, message)

        fun createCodeNeg1002(message: String) = ResultError(CODE_NEG_1002, message)

        fun createCodeNeg1003(message: String) = ResultError(CODE_NEG_1003, message)

        // A request refused before sending (invalid parameters).
        fun create(message: String) = ResultError(CODE_NEG_1001, message)
    }


    override fun equals(other: Any?): Boolean {
        if (other !is ResultError) return false
        return code == other.code && message == other.message
    }

    override fun hashCode(): Int {
        return 31 * code + message.hashCode()
    }
}
