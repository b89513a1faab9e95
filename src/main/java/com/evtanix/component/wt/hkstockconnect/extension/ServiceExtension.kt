/*
 * Builds failed Result values from the Result companion. Each named helper passes an ERROR entry
 * to errorWithEnum. errorWithEnum uses the entry's own message when the given text is null or
 * blank, then hands the entry's code to Result.error.
 */
package com.evtanix.component.wt.hkstockconnect.extension

import com.evtanix.component.base.Result

/**
 * extension of [Result]
 *
 */

fun <T> Result.Companion.defaultError(errorMessage: String? = null): Result<T> {
    return errorWithEnum(ERROR.DEFAULT, errorMessage)
}

/**
 * 暂无数据
 */
fun <T> Result.Companion.noDataError(customMessage: String? = null): Result<T> {
    return errorWithEnum(ERROR.NO_DATA, customMessage)
}

/**
 * 无资金账户
 */
fun <T> Result.Companion.noFundAccountError(customMessage: String? = null): Result<T> {
    return errorWithEnum(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)
}

/**
 * 无股东卡
 */
fun <T> Result.Companion.noStockholderError(customMessage: String? = null): Result<T> {
    return errorWithEnum(ERROR.NO_STOCKHOLDER, customMessage)
}

/**
 * 有数据但是解析错误
 */
fun <T> Result.Companion.parseError(customMessage: String? = null): Result<T> {
    return errorWithEnum(ERROR.PARSE_ERROR, customMessage)
}

fun <T> Result.Companion.errorWithCode(code: Int, errorMessage: String? = null): Result<T> {
    return Result.error(code, errorMessage)
}

fun <T> Result.Companion.noMullistDataError(): Result<T> {
    // An empty string counts as blank in errorWithEnum, so NO_MULLIST_DATA's default message is
    // used.
    return errorWithEnum(ERROR.NO_MULLIST_DATA,"")
}

fun <T> Result.Companion.requestError(customCode:Int? = null,customMessage: String? = null): Result<T> {
    // Joins code and text as "code:message". For example, 500 and "timeout" give "500:timeout",
    // and 500 alone gives "500:". With neither, the result is blank and falls back to
    // REQUEST_ERROR's message.
    val code = if (customCode == null ) "" else "$customCode:"
    val message = if (customMessage.isNullOrBlank()) "" else customMessage
    return errorWithEnum(ERROR.REQUEST_ERROR, "$code$message")
}

fun <T> Result.Companion.errorWithEnum(error: ERROR, errorMessage: String? = null): Result<T> {
    val message = if (errorMessage.isNullOrBlank()) error.message else errorMessage
    return errorWithCode(error.code, message)
}
