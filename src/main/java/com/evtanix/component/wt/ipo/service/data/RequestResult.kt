/*
 * Generic wrapper of a status code, message and payload, where only code 0 counts as success. Its
 * companion factories build success, failure and not-found results, turning a null message into an
 * empty string.
 */
package com.evtanix.component.wt.ipo.service.data

/**
 *  接口请求返回统一模型
 */
data class RequestResult<T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    /**
     * 判断请求是否成功
     */
    val isSuccess: Boolean
        get() = code == CODE_OK

    companion object {
        const val CODE_OK = 0
        const val CODE_201 = 201
        const val CODE_10000 = 10000
        const val CODE_10001 = 10001
        const val CODE_20001 = 20001
        const val CODE_20002 = 20002
        const val MESSAGE_1 = "数据解析失败"
        const val MESSAGE_2 = "请求失败"
        const val MESSAGE_3 = "未查询到相关资金帐号"
        const val MESSAGE_4 = "未查询到相关股东帐号"
        
        /**
         * 创建成功结果
         */
        fun <T> success(data: T?, msg: String? = ""): RequestResult<T?> {
            return RequestResult(CODE_OK, msg ?: "", data)
        }

        /**
         * 创建成功结果（仅消息）
         */
        fun successMessage(msg: String? = ""): RequestResult<String?> {
            // The payload is an empty string rather than null, so onSuccess receives a non-null
            // value.
            return RequestResult(CODE_OK, msg ?: "", "")
        }

        /**
         * 创建失败结果
         */
        fun <T> failure(code: Int = CODE_10000, msg: String? = ""): RequestResult<T?> {
            // The code defaults to CODE_10000, and the payload is always null.
            return RequestResult(code, msg ?: "", null)
        }

        /**
         * 创建资金账号未找到错误
         */
        fun <T> notFound(): RequestResult<T?> {
            // Uses CODE_20001 with MESSAGE_3, the fund-account-not-found message.
            return RequestResult(CODE_20001, MESSAGE_3, null)
        }
    }
}
