/*
 * Collects the shared constants for the online voting and advance payment RPC calls: two error
 * texts for a missing fund account or shareholder account, the block name that every request
 * targets, and the method names that select each voting or reparation operation.
 */
package com.evtanix.component.wt.onlinevoting.rpc

object OnlineVotingRPCConstant {
    const val NO_FUND_ACCOUNT_MSG = "未查询到相关资金帐号"
    const val NO_SHARE_HOLDER_MSG = "未查询到相关股东帐号"

    const val RPC_BLOCK_NAME = "rpc.trade.stock.block"
    const val GENERAL_MEETING_INFO_QUERY = "vote_query_general_meeting_info"
    const val PWD_SERVER_CODE_QUERY = "vote_query_pwd_server_code"
    const val PWD_SERVER_ENTRUST = "vote_pwd_server_entrust"
    const val PWD_SERVER_ENTRUST_QUERY = "vote_query_pwd_server_entrust"
    const val VOTE_ENTRUST = "vote_entrust"
    const val VOTE_ENTRUST_QUERY = "vote_query_entrust"
    const val MEETING_ENTRUST_QUERY = "vote_query_entrust_meeting"
    const val PROPOSAL_INFO_QUERY = "vote_query_proposal_info"

    const val PREDICT_AMOUNT_QUERY = "reparation_query_predict_amount"
    const val REPARATION_ENTRUST = "reparation_entrust"
    const val REPARATION_RESULT_QUERY = "reparation_query_result"
}
