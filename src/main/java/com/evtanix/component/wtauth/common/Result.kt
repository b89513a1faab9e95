/*
 * A uniform response wrapper: both success factories set code 1, error defaults to code 0, and a
 * null msg becomes an empty string, so callers should check code rather than data, which error
 * leaves null.
 */
package com.evtanix.component.wtauth.common

/** 统一response类*/
data class Result<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T?
) {
    companion object {

        /**@param msg 失败信息*/
        fun <T>error(msg: String? = "", code: Int = 0): Result<T> {
            return Result(code, msg ?: "", null)
        }

        /**成功与否都通过代码判断*/
        fun success(msg: String? = ""): Result<String> {
            return Result(1, msg ?: "", "")
        }

        /**@param data 成功说返回的数据*/
        fun <T>success(data: T, msg: String? = ""): Result<T>{
            return Result(1, msg ?: "", data)
        }
    }
}
