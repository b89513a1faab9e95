/*
 * Factory extensions on RequestResult's companion that build error results from ERROR entries. A
 * null or blank custom message falls back to the entry's default text, so callers can pass
 * optional server messages straight through.
 */
package com.evtanix.component.wt.bse.base.data

fun <T> RequestResult.Companion.parseErrorResult(customMessage: String? = null): RequestResult<T> {
    return error(
        ERROR.PARSE_ERROR.code,
        if (customMessage.isNullOrBlank()) ERROR.PARSE_ERROR.message else customMessage
    )
}

/**
 * Always uses REQUEST_ERROR's code but never its default text. For example, customCode 500 with
 * "timeout" gives "500:timeout", and 500 alone gives "500:".
 */
fun <T> RequestResult.Companion.requestErrorResult(customCode: Int? = null, customMessage: String? = null): RequestResult<T> {
    return error(
        ERROR.REQUEST_ERROR.code,
        "${if (customCode == null) "" else "$customCode:"}${if (customMessage.isNullOrBlank()) "" else customMessage}"
    )
}

fun <T> RequestResult.Companion.noDataResult(customMessage: String? = null): RequestResult<T> {
    return error(
        ERROR.NO_DATA.code,
        if (customMessage.isNullOrBlank()) ERROR.NO_DATA.message else customMessage
    )
}

fun <T> RequestResult.Companion.noFundAccountResult(customMessage: String? = null): RequestResult<T> {
    return error(
        ERROR.NO_FUND_ACCOUNT_ERROR.code,
        if (customMessage.isNullOrBlank()) ERROR.NO_FUND_ACCOUNT_ERROR.message else customMessage
    )
}

fun <T> RequestResult.Companion.noStockholderResult(customMessage: String? = null): RequestResult<T> {
    return error(
        ERROR.NO_STOCKHOLDER.code,
        if (customMessage.isNullOrBlank()) ERROR.NO_STOCKHOLDER.message else customMessage
    )
}
