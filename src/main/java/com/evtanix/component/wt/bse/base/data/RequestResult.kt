/*
 * Models a network request outcome as either Success carrying data or Error carrying a code and
 * message. The companion factories build each variant, and the extension callbacks run only for
 * the matching variant.
 */
package com.evtanix.component.wt.bse.base.data

/**
 * 网络请求结果类
 */
sealed class RequestResult<out T> {

    companion object {
        const val MAX_CODE = 10000
        fun <T>success(data: T): RequestResult<T> {
            return Success(data)
        }

        /**
         * The code defaults to MAX_CODE, and a null msg becomes an empty string before it reaches
         * Error.
         */
        fun <T>error(code: Int = MAX_CODE, msg: String? = "") : RequestResult<T> {
            return Error(code, msg ?: "")
        }
    }

    data class Success<T>(private val data: T): RequestResult<T>() {
        fun getDataValue() = data
    }

    /**
     * Error extends RequestResult<Nothing>, so through out variance one Error value fits a result
     * of any data type.
     */
    data class Error(private val code: Int, private val msg: String? = ""): RequestResult<Nothing>() {
        fun getErrorCode() = code
        fun getErrorMsg() = msg
    }

    fun isSuccess() = (this is Success)
}

fun <T> RequestResult<T>.onSuccess(success: (data: T) -> Unit) {
    if (this is RequestResult.Success<T>) {
        success.invoke(this.getDataValue())
    }
}

fun <T> RequestResult<T>.onError(error: (code: Int, msg: String?) -> Unit) {
    if (this is RequestResult.Error) {
        error.invoke(this.getErrorCode(), this.getErrorMsg())
    }
}
