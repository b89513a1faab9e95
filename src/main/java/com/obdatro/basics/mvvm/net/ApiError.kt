/*
 * Holds an error's code, message and data text; code starts at -1.
 */
package com.obdatro.basics.mvvm.net

class ApiError {
    /**服务器返回code*/
    var code = -1
    /**服务器返回msg*/
    var msg: String? = ""
    /**服务器返回data*/
    var data: String? = ""


}
