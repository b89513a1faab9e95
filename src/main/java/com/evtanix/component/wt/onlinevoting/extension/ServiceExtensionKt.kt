/*
 * Extension functions on Result's companion build failed Results from ERROR entries, passing most
 * through failWithError, which keeps the entry's code and uses the entry's own message whenever
 * the given text is null or blank. failWithCode skips ERROR and passes a raw code straight to
 * Result.error. failWithCustomCode folds an optional number into the message under REQUEST_ERROR.
 */
package com.evtanix.component.wt.onlinevoting.extension

import com.evtanix.component.base.Result

fun <T> Result.Companion.defaultError(errorMessage: String): Result<T> {
    return failWithError(ERROR.DEFAULT, errorMessage)
}

fun <T> Result.Companion.noDataError(customMessage: String? = null): Result<T> {
    return failWithError(
        ERROR.NO_DATA,
        customMessage
    )
}

fun <T> Result.Companion.noFundAccountError(customMessage: String? = null): Result<T> {
    return failWithError(
        ERROR.NO_FUND_ACCOUNT_ERROR,
        customMessage
    )
}


fun <T> Result.Companion.noStockholderError(customMessage: String? = null): Result<T> {
    return failWithError(
        ERROR.NO_STOCKHOLDER,
        customMessage
    )
}


fun <T> Result.Companion.parseError(customMessage: String? = null): Result<T> {
    return failWithError(
        ERROR.PARSE_ERROR,
        customMessage
    )
}

fun <T> Result.Companion.failWithCode(code: Int, errorMessage: String? = null): Result<T> {
    return Result.error(code, errorMessage)
}

/**
 * Passing an empty string makes failWithError fall back to the message of NO_MULLIST_DATA.
 */
fun <T> Result.Companion.noMulListError(): Result<T> {
    return failWithError(
        ERROR.NO_MULLIST_DATA,
        ""
    )
}


fun <T> Result.Companion.failWithCustomCode(
    customCode: Int? = null,
    customMessage: String? = null
): Result<T> {
    // For example, code 404 with "timeout" gives "404:timeout", code 7 with a blank message gives
    // "7:", and neither gives a blank string, so REQUEST_ERROR's own message is used.
    val code = if (customCode == null) "" else "$customCode:"
    val message = if (customMessage.isNullOrBlank()) {
        ""
    } else {
        customMessage
    }
    return failWithError(
        ERROR.REQUEST_ERROR,
        "$code$message"
    )
}

fun <T> Result.Companion.failWithError(errorType: ERROR, errorMessage: String? = null): Result<T> {
    return Result.error(
        errorType.code,
        if (errorMessage.isNullOrBlank()) {
            errorType.message
        } else {
            errorMessage
        }
    )
}
