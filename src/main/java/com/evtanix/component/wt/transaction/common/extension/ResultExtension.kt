/*
 * Builds failed Result values, each helper pairing an ERROR constant with an optional message and
 * passing both to errorFailure, which uses the constant's own message when no usable text is
 * given. codeFailure is the one helper that skips this and hands its code and message straight to
 * Result.error.
 */
package com.evtanix.component.wt.transaction.common.extension

import com.evtanix.component.base.Result

/**
 * 通用错误，将数据做成错误处理
 */
fun <T> Result.Companion.defaultFailure(errorMessage: String): Result<T> {
    return errorFailure(ERROR.DEFAULT, errorMessage)
}

/**
 * 用此方法来处理所有网络错误
 */
fun <T> Result.Companion.networkFailure(customMessage: String? = null): Result<T> {
    return errorFailure(ERROR.NETWORK_ERROR, customMessage)
}

/**
 * 用此方法来处理指定 code 的错误
 */
fun <T> Result.Companion.codeFailure(code: Int, errorMessage: String? = null): Result<T> {
    // This does not go through errorFailure, so a null or blank message reaches Result.error
    // unchanged.
    return Result.error(code, errorMessage)
}

/**
 * 用此方法来处理列表数据为空的情况，错误文案为空
 */
fun <T> Result.Companion.noMullistDataFailure(): Result<T> {
    // errorFailure treats the empty string as missing, so the result carries
    // ERROR.NO_MULLIST_DATA's own message.
    return errorFailure(ERROR.NO_MULLIST_DATA, "")
}

/**
 * 用此方法来处理请求错误，可附带 code 与文案
 */
fun <T> Result.Companion.requestFailure(
    customCode: Int? = null,
    customMessage: String? = null
): Result<T> {
    // Code 404 with message "timeout" gives "404:timeout". A blank message gives "404:", which
    // errorFailure keeps. No code and no message gives an empty string, which falls back to
    // ERROR.REQUEST_ERROR's message.
    val validCode = customCode?.toString().orEmpty().run {
        if (this.isEmpty()) return@run ""
        "$customCode:"
    }
    val validMessage = customMessage?.run {
        if (this.isEmpty() || this.isBlank()) return@run ""
        customMessage
    }.orEmpty()
    return errorFailure(ERROR.REQUEST_ERROR, "$validCode$validMessage")
}

/**
 * 用此方法来处理没有股东账户
 */
fun <T> Result.Companion.noStockholderFailure(customMessage: String? = null): Result<T> {
    return errorFailure(ERROR.NO_STOCKHOLDER, customMessage)
}

/**
 * 用此方法来处理没有资金账户
 */
fun <T> Result.Companion.noFundAccountFailure(customMessage: String? = null): Result<T> {
    return errorFailure(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)
}

/**
 * 用此方法来处理解析错误
 */
fun <T> Result.Companion.parseFailure(customMessage: String? = null): Result<T> {
    return errorFailure(ERROR.PARSE_ERROR, customMessage)
}

/**
 * 用此方法来处理无数据
 */
fun <T> Result.Companion.noDataFailure(customMessage: String? = null): Result<T> {
    return errorFailure(ERROR.NO_DATA, customMessage)
}

/**
 * 统一处理错误方法
 */
fun <T> Result.Companion.errorFailure(error: ERROR, errorMessage: String? = null): Result<T> {
    // Null, empty or whitespace-only text is replaced by error.message; any other text is passed
    // through as given.
    val validMessage = errorMessage?.run {
        return@run if (this.isEmpty() || this.isBlank()) {
            error.message
        } else errorMessage
    } ?: error.message
    return Result.error(error.code, validMessage)
}
