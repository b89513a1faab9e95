package com.evtanix.component.gm

/**
 * 被 [GMService] 回调的 handler，处理授权状态检查的一系列事件
 */
fun interface CheckHandler {

    /**
     * 授权状态返回
     * @param code 错误码
     * @param message 错误信息
     * @param info 账户信息
     */
    fun handle(@CheckError code: Int, message: String, info: GMAccountInfo)
}
