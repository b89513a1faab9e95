package com.evtanix.component.wt.homepage.extension

import com.evtanix.component.base.Result

/**
 * 默认的错误结果
 * @param errorMessage 错误提示信息
 */
fun <T> Result.Companion.defaultErrorResult(errorMessage: String) = errorResultWithType<T>(ERROR.DEFAULT, errorMessage)

/**
 * 没有结果的返回
 * @param customMessage 自定义错误提示信息
 */
fun <T> Result.Companion.noDataResult(customMessage: String? = null) = errorResultWithType<T>(ERROR.NO_DATA, customMessage)

/**
 * 没有基金账户
 * @param customMessage 自定义错误提示信息
 */
fun <T> Result.Companion.noFundAccountResult(customMessage: String? = null) = errorResultWithType<T>(ERROR.NO_FUND_ACCOUNT_ERROR, customMessage)

/**
 * 没有股东账户
 * @param customMessage 自定义错误提示信息
 */
fun <T> Result.Companion.noStockholderResult(customMessage: String? = null) = errorResultWithType<T>(ERROR.NO_STOCKHOLDER, customMessage)


/**
 * 解析错误的返回
 * @param customMessage 自定义错误提示信息
 */
fun <T> Result.Companion.parseErrorResult(customMessage: String? = null) = errorResultWithType<T>(ERROR.PARSE_ERROR, customMessage)

/**
 * 带错误结果的返回
 * @param code 错误码
 * @param errorMessage 错误提示信息
 */
fun <T> Result.Companion.errorResultWithCode(code: Int, errorMessage: String? = null) = error<T>(code, errorMessage)

/**
 * 没有多列表结果的返回
 */
fun <T> Result.Companion.noMultiListDataResult() = errorResultWithType<T>(ERROR.NO_MULLIST_DATA, "")
/**
 * 请求失败的结果返回
 * @param customCode 自定义错误码
 * @param customMessage 自定义错误提示信息
 */
fun <T> Result.Companion.requestErrorResult(customCode: Int? = null, customMessage: String? = null) = errorResultWithType<T>(ERROR.REQUEST_ERROR, "${if (customCode == null) "" else "$customCode:"}${customMessage.takeIf { !customMessage.isNullOrBlank() }?: ""}")

/**
 * 带类型的错误结果
 * @param error 错误类型
 * @param errorMessage 错误提示信息
 */
fun <T> Result.Companion.errorResultWithType(error: ERROR, errorMessage: String? = null) = error<T>(error.code, errorMessage.takeIf { !errorMessage.isNullOrBlank() }?: error.message)
