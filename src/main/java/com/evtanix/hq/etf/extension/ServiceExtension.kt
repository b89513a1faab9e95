/*
 * Builds failed Results from the ERROR table. Most helpers go through errorResult, which replaces
 * a null or blank message with the ERROR entry's own text and always uses that entry's code.
 * failureWithCode skips this step and passes its code and message straight to Result.error, with
 * no fallback.
 */
package com.evtanix.hq.etf.extension

import com.evtanix.component.base.Result

// 通用错误处理扩展字段
fun <T> Result.Companion.defaultError(errorMessage: String): Result<T> {
    return errorResult(ERROR.DEFAULT, errorMessage)
}

// 数据为空扩展字段
fun <T> Result.Companion.noDataError(customMessage: String? = null): Result<T> {
    return errorResult(ERROR.NO_DATA, customMessage)
}

// 资金帐号为空扩展字段
fun <T> Result.Companion.noFundAccountError(customMessage: String? = null): Result<T> {
    return errorResult(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)
}

// 股东帐号为空扩展字段
fun <T> Result.Companion.noStockholderError(customMessage: String? = null): Result<T> {
    return errorResult(ERROR.NO_STOCKHOLDER, customMessage)
}

// 数据解析异常扩展字段
fun <T> Result.Companion.parseError(customMessage: String? = null): Result<T> {
    return errorResult(ERROR.PARSE_ERROR, customMessage)
}

// 失败码扩展字段
fun <T> Result.Companion.failureWithCode(code: Int, errorMessage: String? = null): Result<T> {
    return error(code, errorMessage)
}

// 多行数据为空扩展
fun <T> Result.Companion.noMultiListDataError(): Result<T> {
    // The empty message makes errorResult fall back to NO_MULLIST_DATA's own text, with code 201.
    return errorResult(ERROR.NO_MULLIST_DATA, "")
}

// 自定义码值错误
fun <T> Result.Companion.customCodeError(customCode: Int? = null, customMessage: String? = null): Result<T> {
    // With customCode 500 and customMessage "timeout" the text becomes "500:timeout". With both
    // null the text is empty, so errorResult uses REQUEST_ERROR's message instead.
    val code = customCode?.let { "$customCode:" } ?: ""
    val msg = when {
        customMessage.isNullOrBlank() -> ""
        else -> customMessage
    }
    return errorResult(ERROR.REQUEST_ERROR, code + msg)
}

/**
 * Centralises the blank-message fallback, so each public helper only picks the ERROR entry.
 */
private fun <T> Result.Companion.errorResult(error: ERROR, errorMessage: String? = null): Result<T> {
    val msg = when {
        errorMessage.isNullOrBlank() -> error.message
        else -> errorMessage
    }
    return error(error.code, msg)
}
