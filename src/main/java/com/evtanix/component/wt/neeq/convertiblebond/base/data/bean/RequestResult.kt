/*
 * Wraps a request outcome as either Success with a payload or Error with a code and message;
 * isSuccess and the onSuccess and onError extensions branch on the subtype.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.data.bean

/**
 * @Description : 请求回调数据
 */
sealed class RequestResult<out T> {

    data class Success<out T>(private val data: T) : RequestResult<T>() {
        fun getPayload(): T = data
    }

    data class Error(private val code: Int, private val message: String? = "") : RequestResult<Nothing>() {
        fun getErrorCode(): Int = code
        fun getErrorMessage(): String? = message
    }

    // 是否成功的标志
    fun isSuccess(): Boolean {
        return this is Success
    }


    companion object {
        internal const val DEFAULT_CODE = 10000

        fun <T> success(data: T): RequestResult<T> = Success(data)

        /**
         * A null msg is stored as an empty string; code defaults to 10000 when omitted.
         */
        fun <T> error(code: Int = DEFAULT_CODE, msg: String? = ""): RequestResult<T> = Error(code, msg ?: "")
    }

}
