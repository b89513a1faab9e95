/*
 * Shortcuts on Result's companion that build errors with fixed codes -42003, -42002 and -42001 and
 * a default message, which customMessage replaces when given.
 */
package com.evtanix.component.rpc.request

import com.evtanix.component.base.Result

fun <T> Result.Companion.shareholderAccountNotFound(customMessage: String? = null) : Result<T> {
    return error(-42003, customMessage ?: "未查询到相关股东帐号")
}

fun <T> Result.Companion.fundAccountNotFound(customMessage: String? = null) : Result<T>{
    return Result.error<T>(-42002, customMessage ?: "未查询到相关资金帐号")
}

fun <T> Result.Companion.parseError(customMessage: String? = null): Result<T> {
    return error(-42001, customMessage ?: "数据解析错误")
}
