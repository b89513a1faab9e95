/*
 * Names two error kinds; their code and message are constructor arguments only, not readable
 * properties.
 */
package com.obdatro.basics.mvvm.net

//错误简单类  也可自己封装 更详细的错误类
enum class GenericError(code: Int, msg: String) {
    TOKEN(code = 1000, msg = "TOKEN失效"),
    OTHER(code = 10000, msg = "other");
}
