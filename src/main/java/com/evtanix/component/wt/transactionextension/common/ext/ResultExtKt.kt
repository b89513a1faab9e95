/*
 * Builds failed Result values from ERROR entries. Each shortcut passes through fromError, which
 * uses the entry's own message when the given one is null or blank, then hands the code to
 * fromCode and on to Result.error. requestError puts the custom code before a colon, so code 500
 * and message "timeout" give "500:timeout". With no code and no message it gives empty text, which
 * fromError replaces with ERROR.REQUEST_ERROR's message.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.evtanix.component.base.Result

/**
 * 默认一般错误
 */
inline fun <T> Result.Companion.defaultError(
    errorMessage: String,
): Result<T> = Result.fromError(ERROR.DEFAULT, errorMessage)

/**
 * 网络问题
 * @param customMessage 自定义错误信息
 */
inline fun <T> Result.Companion.networkError(
    customMessage: String? = null
): Result<T> {
    val error = ERROR.NETWORK_ERROR
    // A null message is replaced here; a blank one is replaced later inside fromError.
    return Result.fromError(error, customMessage ?: error.message)
}

/**
 * 暂无数据 NO_DATA
 */
inline fun <T> Result.Companion.noData(
    customMessage: String? = null
): Result<T> = Result.fromError(ERROR.NO_DATA, customMessage)

/**
 * 请求解析异常的时候
 * @param customMessage 自定义错误信息
 */
inline fun <T> Result.Companion.parseError(
    customMessage: String? = null,
): Result<T> = Result.fromError(ERROR.PARSE_ERROR, customMessage)

/**
 * 请求无资金账号
 * @param customMessage 自定义错误信息
 */
inline fun <T> Result.Companion.noFundAccountError(
    customMessage: String? = null,
): Result<T> = Result.fromError(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)

/**
 * 请求错误统一处理
 * @param customMessage 自定义错误信息
 * @param customCode 自定义错误码
 */
inline fun <T> Result.Companion.requestError(
    customCode: Int? = null,
    customMessage: String? = null
): Result<T> = Result.fromError(
    ERROR.REQUEST_ERROR,
    "${customCode?.toString()?.plus(":") ?: ""}${
        if (customMessage.isNullOrBlank()) "" else customMessage
    }"
)

/**
 * 根据错误码构造返回值
 * @param code error code，错误码，查看基础库定义常量
 * @param errorMessage String? error message, 错误消息，可为空
 */
inline fun <T> Result.Companion.fromCode(code: Int, errorMessage: String? = null): Result<T> {
    return Result.error(code, errorMessage)
}

/**
 * 从ERROR创建一个错误
 */
inline fun <T> Result.Companion.fromError(error: ERROR, errorMessage: String? = null): Result<T> {
    // takeUnless turns a blank message such as "  " into null, so the elvis picks error.message.
    return Result.fromCode(error.code, errorMessage.takeUnless { it.isNullOrBlank() } ?: error.message)
}

/**
 * 多列表没有数据
 */
inline fun <T> Result.Companion.noMultiListData(): Result<T> {
    // The empty string counts as blank, so the entry's own message is used.
    return Result.fromError(error = ERROR.NO_MULLIST_DATA, errorMessage = "")
}

/**
 * 没有股东账号
 */
inline fun <T> Result.Companion.noStockholder(customMessage: String? = null): Result<T> {
    return Result.fromError(error = ERROR.NO_STOCKHOLDER, errorMessage = customMessage)
}
