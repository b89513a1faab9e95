/*
 * Builds typed RequestResult errors from ERROR entries. Each helper uses the entry's code and uses
 * its default message unless a non-blank custom message is given. errorRequest instead always uses
 * REQUEST_ERROR's code and builds its own message.
 */
package com.evtanix.component.wt.neeq.base.data

fun <T> RequestResult.Companion.errorNoData(
    customMessage: String? = null,
): RequestResult<T> {
    return error(
        ERROR.NO_DATA.code, if (customMessage.isNullOrBlank()) ERROR.NO_DATA.message else customMessage
    )
}

fun <T> RequestResult.Companion.errorParse(
    customMessage: String? = null,
): RequestResult<T> {
    return error(
        ERROR.PARSE_ERROR.code, if (customMessage.isNullOrBlank()) ERROR.PARSE_ERROR.message else customMessage
    )
}

fun <T> RequestResult.Companion.errorNoStockholder(
    customMessage: String? = null,
): RequestResult<T> {
    return error(
        ERROR.NO_STOCKHOLDER.code,
        if (customMessage.isNullOrBlank()) ERROR.NO_STOCKHOLDER.message else customMessage
    )
}

fun <T> RequestResult.Companion.errorNoFundAccount(
    customMessage: String? = null,
): RequestResult<T> {
    return error(
        ERROR.NO_FUND_ACCOUNT_ERROR.code,
        if (customMessage.isNullOrBlank()) ERROR.NO_FUND_ACCOUNT_ERROR.message else customMessage
    )
}

fun <T> RequestResult.Companion.errorRequest(
    customCode: Int? = null,
    customMessage: String? = null,
): RequestResult<T> {
    // The message joins code and text, e.g. (500, "busy") gives "500:busy", (null, "busy") gives
    // "busy", and (null, null) or a blank text with no code gives an empty string, not
    // REQUEST_ERROR's default message.
    return error(
        ERROR.REQUEST_ERROR.code,
        "${customCode?.toString()?.let { "$customCode:" } ?: ""}${customMessage?.takeIf { it.isNotBlank() } ?: ""}"
    )
}
