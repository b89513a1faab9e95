package com.evtanix.component.wt.onlinevoting.model

/**
 * Success and fail are separate counts, so neither one alone gives the overall outcome.
 */
data class VotingEntrustRspModel(

    // 主经济号
    val investorId: String,

    // 资金账户
    val fundAccount: String,

    // 股东代码
    val stockHolder: String,

    // 用户号
    val userId: Int,

    // 委托编号
    val orderNum: String,

    // 成功委托数量
    val success: Int,

    // 失败委托数量
    val fail: Int
)
