/*
 * Carries one voting proposal's details, linking a user's accounts to a proposal and meeting.
 */
package com.evtanix.component.wt.onlinevoting.model

/**
 * Equality and copy cover every field; only userId is not a string.
 */
data class VotingProposalInfoModel(
    val userId: Int,
    val investorId: String,// 投资者ID
    val fundAccount: String,
    val stockHolder: String,// 股东帐号
    val proposalCode: String,// 议案代码
    val proposalName: String,// 议案名称
    val voteNumControl: String,
    val proposalType: String,// 议案类型
    val voteRelation: String,
    val exchangeId: String,// 交易编码
    val allowCode: String,
    val meetingSeq: String,// 会议序号
)
