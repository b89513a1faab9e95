/*
 * Factory helpers on Result's companion that turn an ERROR entry, or a raw code, into an error
 * Result. Each named helper calls errorWithEnum, which passes the entry's code to errorWithCode
 * and finally to Result.error. A caller's message replaces the entry's own message only when it is
 * not blank.
 */
package com.evtanix.component.wt.etf.extension

import com.evtanix.component.base.Result

fun <T> Result.Companion.defaultError(errorMessage: String) =
    errorWithEnum<T>(ERROR.DEFAULT, errorMessage)

fun <T> Result.Companion.noDataError(customMessage: String? = null) =
    errorWithEnum<T>(ERROR.NO_DATA, customMessage)

fun <T> Result.Companion.noFundAccountError(customMessage: String? = null) =
    errorWithEnum<T>(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)

fun <T> Result.Companion.noStockholderError(customMessage: String? = null) =
    errorWithEnum<T>(ERROR.NO_STOCKHOLDER, customMessage)

fun <T> Result.Companion.parseError(customMessage: String? = null) =
    errorWithEnum<T>(ERROR.PARSE_ERROR, customMessage)


/**
 * The message is "code:message", with either part left out when absent. For example, 500 and
 * "timeout" give "500:timeout", and 500 alone gives "500:". With both null the text is blank, so
 * REQUEST_ERROR's own message is used.
 */
fun <T> Result.Companion.requestError(
    customCode: Int? = null,
    customMessage: String? = null
) = errorWithEnum<T>(
    ERROR.REQUEST_ERROR,
    "${customCode?.let { "$it:" } ?: ""}${if (customMessage.isNullOrBlank()) "" else customMessage}"
)

fun <T> Result.Companion.errorWithEnum(errorType: ERROR, errorMessage: String? = null) =
    errorWithCode<T>(
        errorType.code,
        if (errorMessage.isNullOrBlank()) errorType.message else errorMessage
    )

fun <T> Result.Companion.errorWithCode(code: Int, errorMessage: String? = null) =
    error<T>(code, errorMessage)

/**
 * An empty string counts as blank, so the entry's default message is used.
 */
fun <T> Result.Companion.noMulListDataError() =
    errorWithEnum<T>(ERROR.NO_MULLIST_DATA, "")
