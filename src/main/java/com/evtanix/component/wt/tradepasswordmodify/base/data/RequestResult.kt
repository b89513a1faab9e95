/*
 * Models a request outcome as either Success carrying data or Error carrying an int code and
 * optional message. Error extends RequestResult<Nothing>, so with covariant out T it fits any
 * RequestResult<T>; the companion builds both and holds shared codes and messages.
 */
package com.evtanix.component.wt.tradepasswordmodify.base.data

sealed class RequestResult<out T> {

    data class Success<out T> (
        val data: T,
    ) : RequestResult<T>()

    data class Error(
        val code: Int,
        val msg: String? = "",
    ) : RequestResult<Nothing>()

    fun isSuccess(): Boolean = this is Success

    companion object {
        const val CODE_0 = 0
        const val CODE_10000 = 10000
        const val CODE_10001 = 10001
        const val CODE_201 = 201
        const val CODE_20001 = 20001
        const val CODE_20002 = 20002

        const val parseErrorMessage = "数据解析失败"
        const val requestFailedMessage = "请求失败"
        const val accountNotFoundMessage = "未查询到相关资金帐号"
        const val shareholderNotFoundMessage = "未查询到相关股东帐号"

        fun <T> success(data: T): RequestResult<T> = Success(data)
        /**
         * A null msg becomes an empty string, so errors built here never carry null; code defaults
         * to CODE_10000.
         */
        fun <T> error(code: Int = CODE_10000, msg: String? = ""): RequestResult<T> = Error(code, msg ?: "")
    }
}
