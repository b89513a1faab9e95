/*
 * Extension helpers that call the callback only when the result is the matching branch; any other
 * result is ignored.
 */
@file:JvmName("RequestResultKt")

package com.evtanix.component.wt.neeq.base.data

fun <T> RequestResult<T>.onSuccess(callback: (T) -> Unit) {
    if (this is RequestResult.Success) {
        callback(payload)
    }
}

fun <T> RequestResult<T>.onError(callback: (code: Int, msg: String?) -> Unit) {
    if (this is RequestResult.Error) {
        callback(codeValue, message)
    }
}
