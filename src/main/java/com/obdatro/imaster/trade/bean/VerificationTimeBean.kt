package com.obdatro.imaster.trade.bean

import java.io.Serializable

/**
 * 入参示例
 * {
 *  "status": "配资登录",
 *  "msg": "200"
 * }
 */
data class VerificationTimeBean(
    val status: String,
    val msg: String
) : Serializable
