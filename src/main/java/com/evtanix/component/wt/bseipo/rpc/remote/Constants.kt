/*
 * Keeps the remote layer's numeric result codes and user-facing message strings as compile-time
 * constants in a companion object, so callers reference them without creating an instance.
 */
package com.evtanix.component.wt.bseipo.rpc.remote

internal class Constants {
    companion object {
        /**
         * Each code here is a distinct Int, so a caller can compare against one constant at a
         * time.
         */
        const val CODE_NOT_SUPPORTED = 201
        const val CODE_OK = 0

        /**
         * 业务错误
         */
        const val CODE_BUSINESS_ERROR = 10000

        /**
         * 登陆鉴权错误
         */
        const val CODE_AUTH_ERROR = 10001

        /**
         * 解析错误
         */
        const val CODE_PARSE_ERROR = 20001

        /**
         * 请求错误
         */
        const val CODE_REQUEST_ERROR = 20002

        const val MSG_PARSE_FAILED = "数据解析失败"

        const val MSG_REQUEST_FAILED = "请求失败"

        /**
         * 未查询到资金账号
         */
        const val MSG_NO_FUND_ACCOUNT = "未查询到相关资金帐号"

        /**
         * 未查询到股东账号
         */
        const val MSG_NO_SHARE_ACCOUNT = "未查询到相关股东帐号"
    }
}
