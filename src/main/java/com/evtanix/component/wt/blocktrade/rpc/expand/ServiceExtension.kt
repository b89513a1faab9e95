/*
 * Shorthand factories on Result.Companion that build error Results. Nearly all of them go through
 * enumErrorResult, which takes the code from an ERROR constant and uses that constant's message
 * whenever the custom text is null or blank. codeErrorResult is the exception: it passes its code
 * and message to error unchanged.
 */
package com.evtanix.component.wt.blocktrade.rpc.expand

import com.evtanix.component.base.Result

fun <T> Result.Companion.defaultErrorResult(errorMessage: String): Result<T> =
    enumErrorResult(ERROR.DEFAULT, errorMessage)


fun <T> Result.Companion.noDataResult(customMessage: String? = null): Result<T> =
    enumErrorResult(ERROR.NO_DATA, customMessage)

fun <T> Result.Companion.parseErrorResult(customMessage: String? = null): Result<T> =
    enumErrorResult(ERROR.PARSE_ERROR, customMessage)

fun <T> Result.Companion.noStockholderResult(customMessage: String? = null): Result<T> =
    enumErrorResult(ERROR.NO_STOCKHOLDER, customMessage)

fun <T> Result.Companion.codeErrorResult(code: Int, errorMessage: String? = null): Result<T> =
    error(
        code, errorMessage
    )

fun <T> Result.Companion.requestCodeErrorResult(
    customCode: Int? = null,
    customMessage: String? = null
): Result<T> {
    // Example: code 500 with message "timeout" gives "500:timeout". With a null code and a blank
    // message the text is "", which enumErrorResult then replaces with ERROR.REQUEST_ERROR's own
    // message.
    val codeStr = if (customCode == null) "" else "$customCode:"
    val customStr = if (customMessage == null || customMessage.isBlank()) {
        ""
    } else customMessage
    return enumErrorResult(
        ERROR.REQUEST_ERROR,
        codeStr + customStr
    )
}

fun <T> Result.Companion.noFundAccountResult(customMessage: String? = null): Result<T> =
    enumErrorResult(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)

/**
 * A blank errorMessage counts as missing, so "  " also falls back to error.message.
 */
fun <T> Result.Companion.enumErrorResult(error: ERROR, errorMessage: String? = null): Result<T> {
    return error(
        error.code,
        if (errorMessage == null || errorMessage.isBlank()) error.message else errorMessage
    )
}
