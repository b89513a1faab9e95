package com.obdatro.basics.mvvm.net

class NetResponse<T> {
    //这个是成功后结果
    /**服务器返回code*/
    var code = -1
    /**服务器返回msg*/
    var msg = ""
    /**服务器返回data*/
    var data: T? =null
    /**网络 返回状态*/
    var netState = NetState()
    //这个是失败后结果
    /**失败返回*/
    var apiError = ApiError()


    /**
     * apiError is left out of this text, so logged output omits failure details.
     */
    override fun toString(): String {
        return "NetResponse(code=$code, msg='$msg', data=$data, netState=$netState)"
    }


}
