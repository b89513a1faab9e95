package com.obdatro.basics.mvvm.net

/**
 * state defaults to Error, so an unset NetState reads as failed.
 */
class NetState{
    /**网络 返回状态 code*/
    var code=-1
    /**网络 返回状态*/
    var state:State=State.Error
    /**msg*/
    var msg=""

    enum class State {
        Success,
        Error
    }

}
