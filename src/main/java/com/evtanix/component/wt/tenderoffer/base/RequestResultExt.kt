/*
 * Each callback runs only for its matching variant. Java callers reach these functions through the
 * class RequestResultKt.
 */
@file:JvmName("RequestResultKt")

package com.evtanix.component.wt.tenderoffer.base

fun <T> RequestResult<T>.onSuccess(success: (T) -> Unit) {
    (this as? RequestResult.Success<T>)?.let {
        success(it.data)
    }
}

fun <T> RequestResult<T>.onError(error: (Int, String) -> Unit) {
    (this as? RequestResult.Error)?.let {
        error(it.code, it.msg)
    }
}
