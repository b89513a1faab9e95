/*
 * A request outcome is either Success carrying data or Error. Error extends
 * RequestResult<Nothing>, so covariance lets it stand in for any T. A null message becomes an
 * empty string.
 */
package com.evtanix.component.wt.tenderoffer.base

sealed class RequestResult<out T> {
    companion object {
        const val defaultCode = 10000
        fun <T> success(data: T): RequestResult<T> = Success(data)
        fun <T> error(code: Int = defaultCode, msg: String? = ""): RequestResult<T> =
            Error(code, msg ?: "")
    }
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Error(val code: Int, val msg: String = "") : RequestResult<Nothing>()
    fun isSuccess() = this is Success<*>
}
