/*
 * Builds typed error Results from an ERROR entry, falling back to that entry's own message when no
 * non-blank text is given.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.extension

import com.evtanix.component.base.Result

fun <T> Result.Companion.parseError(customMessage: String? = null) =
    buildError<T>(ERROR.PARSE_ERROR, customMessage)

/**
 * Code 5 with "busy" gives "5:busy", and code 5 with a blank message gives "5:". Passing neither
 * gives empty text, so REQUEST_ERROR's default message is used.
 */
fun <T> Result.Companion.requestError(customCode: Int? = null, customMessage: String? = null) =
    buildError<T>(
        ERROR.REQUEST_ERROR,
        (customCode?.let { "$it:" } ?: "") + (if (customMessage.isNullOrBlank()) "" else customMessage)
    )

fun <T> Result.Companion.buildError(error: ERROR, errorMessage: String? = null) =
    Result.error<T>(error.code, if (errorMessage.isNullOrBlank()) error.message else errorMessage)
