/*
 * Adds factory functions on Result's companion that pair each error kind with a code and a
 * message. Most of them route through enumErrorResult, which falls back to the enum's own message
 * when the given one is null or blank. codeResult instead passes a raw code and message straight
 * to error.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import com.evtanix.component.base.Result

fun <T> Result.Companion.errorResult(errorMessage: String): Result<T> {
    return enumErrorResult(error = ERROR.DEFAULT, errorMessage = errorMessage)
}

fun <T> Result.Companion.noDataResult(customMessage: String? = null): Result<T> {
    return enumErrorResult(error = ERROR.NO_DATA, errorMessage = customMessage)
}

fun <T> Result.Companion.noFundAccountResult(customMessage: String? = null): Result<T> {
    return enumErrorResult(error = ERROR.NO_FUND_ACCOUNT_ERROR, errorMessage = customMessage)
}

fun <T> Result.Companion.noStockholderResult(customMessage: String? = null): Result<T> {
    return enumErrorResult(error = ERROR.NO_STOCKHOLDER, errorMessage = customMessage)
}

fun <T> Result.Companion.parseErrorResult(customMessage: String? = null): Result<T> {
    return enumErrorResult(error = ERROR.PARSE_ERROR, errorMessage = customMessage)
}

fun <T> Result.Companion.codeResult(code: Int, errorMessage: String? = null): Result<T> {
    return error(code, errorMessage)
}

fun <T> Result.Companion.noListDataResult(): Result<T> {
    return enumErrorResult(error = ERROR.NO_MULLIST_DATA, errorMessage = "")
}

/**
 * Both arguments are optional, so a call with neither still yields a REQUEST_ERROR result with
 * that kind's default message.
 */
fun <T> Result.Companion.requestErrorResult(
    customCode: Int? = null,
    customMessage: String? = null
): Result<T> {
    // Builds "code:message"; for example, code 500 with message "busy" gives "500:busy", and code
    // 500 with a blank message gives "500:". With neither argument the text is blank, so
    // enumErrorResult uses the REQUEST_ERROR default message.
    val pre = if (customCode == null) "" else "${customCode}:"
    val mid = if (customMessage.isNullOrBlank()) "" else customMessage
    return enumErrorResult(
        error = ERROR.REQUEST_ERROR,
        errorMessage = "$pre$mid"
    )
}

fun <T> Result.Companion.enumErrorResult(
    error: ERROR,
    errorMessage: String? = null
): Result<T> {
    // Whitespace-only text counts as missing, so a blank message is always replaced by the enum's
    // default.
    val message = if (errorMessage.isNullOrBlank()) {
        error.message
    } else {
        errorMessage
    }
    // Every enum-based result takes its code from the enum entry, so callers of these helpers
    // cannot override the code.
    return error(error.code, message)
}
