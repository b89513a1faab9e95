/*
 * Inline extensions that run a callback only on success or only on failure, as decided by
 * isSuccess.
 */
@file:JvmName("RequestResultKt")

package com.evtanix.component.wt.ipo.service.data

/**
 * 处理成功返回结果
 * @param success 成功时的回调函数，接收数据作为参数
 */
inline fun <T> RequestResult<T?>.onSuccess(success: (T?) -> Unit) {
    if (isSuccess) {
        success(data)
    }
}

/**
 * 处理失败返回结果
 * @param error 失败时的回调函数，接收状态码和消息
 */
inline fun <T> RequestResult<T?>.onFailure(error: (Int, String?) -> Unit) {
    if (!isSuccess) {
        error(code, msg)
    }
}
