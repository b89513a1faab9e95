/*
 * Factory helpers on Result.Companion that build failed results. Most map a named ERROR type to
 * its code through errorOf, which uses the type's own message when the given one is null or blank.
 * withCode, fail and fromError pass the caller's code and message straight to Result.error.
 */
package com.evtanix.component.wt.margintransaction.feature.extension

import com.evtanix.component.base.Result

/**
 * 使用指定错误码和消息构造失败结果
 */
fun <T> Result.Companion.withCode(code: Int, errorMessage: String? = null): Result<T> =
    Result.error(errorCode = code, errorMessage = errorMessage)

/**
 * 构造无数据错误
 */
fun <T> Result.Companion.noData(customMessage: String? = null): Result<T> =
    errorOf(ERROR.NO_DATA, customMessage)

/**
 * 构造无资金账号错误
 */
fun <T> Result.Companion.noFundAccountError(customMessage: String? = null): Result<T> =
    errorOf(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)

/**
 * 构造无股东号错误
 */
fun <T> Result.Companion.noStockholder(customMessage: String? = null): Result<T> =
    errorOf(ERROR.NO_STOCKHOLDER, customMessage)

/**
 * 构造数据解析错误
 */
fun <T> Result.Companion.parseError(customMessage: String? = null): Result<T> =
    errorOf(ERROR.PARSE_ERROR, customMessage)

/**
 * 构造无多列表数据错误
 */
fun <T> Result.Companion.noMulListData(): Result<T> =
    errorOf(ERROR.NO_MULLIST_DATA, "")

/**
 * 使用指定消息构造默认错误
 */
fun <T> Result.Companion.defaultError(errorMessage: String): Result<T> =
    errorOf(ERROR.DEFAULT, errorMessage)

/**
 * 构造请求错误，可携带自定义错误码和消息
 */
fun <T> Result.Companion.customError(customCode: Int? = null, customMessage: String? = null): Result<T> {
    // Joins the code prefix and the message. For example, 500 and "timeout" give "500:timeout",
    // and a code alone gives "500:". If both are null or blank, the result is empty and errorOf
    // falls back to REQUEST_ERROR's own message.
    val message = "${customCode?.let { "$it:" } ?: ""}${if (customMessage.isNullOrBlank().not()) customMessage else ""}"
    // Always uses REQUEST_ERROR's code, whatever customCode is; the custom code appears only in
    // the message text.
    return errorOf(ERROR.REQUEST_ERROR, message)
}

/**
 * 按错误类型构造失败结果，消息为空时使用错误类型自带的消息
 */
private fun <T> Result.Companion.errorOf(error: ERROR, errorMessage: String? = null): Result<T> =
    Result.error(errorCode = error.code, errorMessage = errorMessage.takeIf { it.isNullOrBlank().not() } ?: error.message)

/**
 * 构造未登录错误（未取到在线资金账号）
 */
fun <T> Result.Companion.notLogin(): Result<T> =
    Result.error(errorMessage = "用户未登录")

/**
 * 构造失败结果，可携带错误码、消息和数据
 */
fun <T> Result.Companion.fail(errorCode: Int = Result.CODE_ERROR, errorMessage: String? = null, data: T? = null): Result<T> =
    Result.error(errorCode = errorCode, errorMessage = errorMessage, data = data)

/**
 * 使用其他结果的错误码和消息构造失败结果
 */
fun <T> Result.Companion.fromError(code: Int, errorMessage: String? = null): Result<T> =
    Result.error(errorCode = code, errorMessage = errorMessage)
