package com.obdatro.imaster.trade.bean

import java.io.Serializable

/**
 * 入参示例
 * {
 *  "time": "2018-02-11 23:05:22"
 * }
 */
data class BankTransferTimeBean(
    val time: String
) : Serializable
