package com.evtanix.component.wt.onlinevoting.model

import stock.tag.StockEnum

/**
 * Opinion, status and exchange are typed StockEnum values. voteAmount and tradeDate stay strings,
 * so arithmetic or date ordering needs parsing first.
 */
data class VotingQueryEntrustModel(
    val userId: Int,
    val investorId: String, // 投资者帐号
    val fundAccount: String, // fundAccount
    val stockHolder: String, // 证券帐号
    val stockHolderName: String, // 股东名称
    val symbol: String,//证券代码
    val symbolName: String,//	证券名称
    val proposalCode: String,//	议案代码
    val proposalName: String,//	议案名称
    val tradeDate: String,//	委托日期
    val voteOpinion: StockEnum.VoteOpinion,//	投票意见
    val voteOpinionName: String,//	投票意见名称
    val voteAmount: String,//	投票数量
    val status: StockEnum.OrderStatusType,//委托状态
    val exchangeId: StockEnum.MarketType,//交易所
    val voteCode: String,// 投票编号
)
