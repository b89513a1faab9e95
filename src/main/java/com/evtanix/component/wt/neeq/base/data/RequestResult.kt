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

        /**
         * Same as error(code, msg), for callers that name the text "message".
         */
        @JvmName("errorWithMessage")
        fun <T> error(code: Int = DEFAULT_ERROR_CODE, message: String): RequestResult<T> =
            RequestResult.Error(code, message)

        /**
         * Same as success(data), for callers that use the request-prefixed names. data may be
         * null for an empty reply, so readers of the payload check it for null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> requestSuccess(data: T?): RequestResult<T> = RequestResult.Success(data) as RequestResult<T>

        /**
         * Same as error(code, msg): a null message becomes "".
         */
        fun <T> requestError(code: Int = DEFAULT_ERROR_CODE, message: String?): RequestResult<T> =
            RequestResult.Error(code, message ?: "")

    }

    fun isSuccess() = this is Success<*>

    data class Success<T>(val data: T) : RequestResult<T>() {
        val payload: T
            get() = data
    }

    /**
     * Extends RequestResult<Nothing>, so covariance lets one Error stand for a result of any T.
     */
    data class Error(val code: Int, val msg: String? = "") : RequestResult<Nothing>() {
        val codeValue: Int
            get() = code

        val message: String?
            get() = msg
    }
}
