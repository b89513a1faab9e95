package com.evtanix.component.wt.neeq.base.data

sealed class RequestResult<out T> {


    companion object {

        fun <T> success(data: T): RequestResult<T> = RequestResult.Success(data)


        const val DEFAULT_ERROR_CODE = 10000

        /**
         * A null msg becomes "", so an Error built here never holds null, though the constructor
         * can still be given one.
         */
        fun <T> error(code: Int = DEFAULT_ERROR_CODE, msg: String? = ""): RequestResult<T> =
            RequestResult.Error(code, msg ?: "")

    }

    fun isSuccess() = this is Success<*>

    data class Success<T>(private val data: T) : RequestResult<T>() {
        fun getPayload() = data
    }

    /**
     * Extends RequestResult<Nothing>, so covariance lets one Error stand for a result of any T.
     */
    data class Error(private val code: Int, private val msg: String? = "") : RequestResult<Nothing>() {
        fun getCodeValue() = code

        fun getMessage() = msg
    }
}
