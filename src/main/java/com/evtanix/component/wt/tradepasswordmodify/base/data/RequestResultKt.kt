/*
 * Adds inline callbacks to RequestResult: onSuccess runs only for Success with its data, onError
 * only for Error with code and message.
 */
package com.evtanix.component.wt.tradepasswordmodify.base.data

inline fun <T> RequestResult<T>.onSuccess(success: (data: T) -> Unit) {
    if (this is RequestResult.Success<T>) {
        success(data)
    }
}

inline fun <T> RequestResult<T>.onError(error: (code: Int, msg: String?) -> Unit) {
    if (this is RequestResult.Error) {
        error(code, msg)
    }
}
