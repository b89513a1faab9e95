/*
 * Wraps a request outcome as a Success that carries a payload or an Error that carries a code and
 * a message.
 */
package com.evtanix.component.wt.afterhours.base.data

sealed class AfterHourResult<out T> {
    data class Success<T>(val payload: T) : AfterHourResult<T>()

    data class Error(
        val errorCode: Int,
        val errorMsg: String? = ""
    ) : AfterHourResult<Nothing>()

    /**
     * This is true only for Success, so any Error, whatever its code, counts as failure.
     */
    val isSuccess: Boolean
        get() = this is Success

    /**
     * The error factory returns a type-parameterised result, so an Error fits any expected
     * AfterHourResult<T>.
     */
    companion object {
        const val CODE_NONE = 0
        const val CODE_201 = 201
        const val CODE_ERROR = 10000       // 基础错误码
        const val CODE_ERROR_LOGIN = 10001
        const val CODE_ERROR_ACCOUNT = 20001

        const val REQUEST_FAILED_MSG = "请求失败"
        const val NO_ACCOUNT_MSG = "未查询到相关资金帐号"
        const val PARSE_FAILED_MSG = "数据解析失败"

        /**
         * This is the same as constructing Success directly and only fixes the static type to
         * AfterHourResult<T>.
         */
        fun <T> success(data: T): AfterHourResult<T> = Success(data)
        /**
         * A null message becomes "", so an Error built here never carries null; the code defaults to
         * CODE_ERROR.
         */
        fun <T> error(
            code: Int = CODE_ERROR,
            message: String? = ""
        ): AfterHourResult<T> = Error(code, message ?: "")
    }
}
