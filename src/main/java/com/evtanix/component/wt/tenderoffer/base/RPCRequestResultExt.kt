/*
 * Factory helpers on the RequestResult companion build Error results from the ERROR codes. When a
 * custom message is null or blank, the enum's default message is used instead. Because these are
 * extensions, they can be called as RequestResult.noDataResult() and so on.
 */
package com.evtanix.component.wt.tenderoffer.base

/**
 * 无数据结果
 */
fun <T> RequestResult.Companion.noDataResult(customMessage: String? = null): RequestResult<T> {
    val msg = customMessage.takeIf { !it.isNullOrBlank() } ?: ERROR.NO_DATA.message
    return RequestResult.error(ERROR.NO_DATA.code, msg)
}

/**
 * 无相关资金账户
 */
fun <T> RequestResult.Companion.noFundAccountResult(customMessage: String? = null): RequestResult<T> {
    val msg =
        customMessage.takeIf { !it.isNullOrBlank() } ?: ERROR.NO_FUND_ACCOUNT_ERROR.message
    return RequestResult.error(ERROR.NO_FUND_ACCOUNT_ERROR.code, msg)
}

/**
 * 无相关股东账户
 */
fun <T> RequestResult.Companion.noStockholderResult(customMessage: String? = null): RequestResult<T> {
    val msg =
        customMessage.takeIf { !it.isNullOrBlank() } ?: ERROR.NO_STOCKHOLDER.message
    return RequestResult.error(ERROR.NO_STOCKHOLDER.code, msg)
}

/**
 * 解析结果错误
 */
fun <T> RequestResult.Companion.parseErrorResult(customMessage: String? = null): RequestResult<T> {
    val msg = customMessage.takeIf { !it.isNullOrBlank() } ?: ERROR.PARSE_ERROR.message
    return RequestResult.error(ERROR.PARSE_ERROR.code, msg)
}

/**
 * 请求数据错误结果
 */
fun <T> RequestResult.Companion.requestErrorResult(
    customCode: Int? = null,
    customMessage: String? = null
): RequestResult<T> {
    // The optional code is prefixed to the message, while the result code stays REQUEST_ERROR. For
    // example, code 500 with message "timeout" gives -3001 and "500:timeout". With both arguments
    // null, the message is empty.
    val code = customCode?.let { "$it:" } ?: ""
    val msg = customMessage.takeIf { !it.isNullOrBlank() } ?: ""
    return RequestResult.error(ERROR.REQUEST_ERROR.code, code + msg)
}
