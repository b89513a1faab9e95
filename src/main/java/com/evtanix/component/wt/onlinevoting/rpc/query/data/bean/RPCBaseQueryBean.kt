/*
 * Wraps one vote entrust query reply as an AbsBaseQueryBean row. All values are captured in the
 * constructor and the overrides hand them back unchanged. The exchange id and status code become
 * display text through VotingUtils, while remark and extra info are fixed empties.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import stock.vote.StockVote

class RPCBaseQueryBean(rsp: StockVote.VoteQueryEntrustRsp) : AbsBaseQueryBean() {
    private val tradeDate: String = rsp.tradeDate
    private val symbolName: String = rsp.symbolName
    private val symbol: String = rsp.symbol
    private val voteCode: String = rsp.voteCode
    /**
     * Two-step lookup: market type to exchange id, then exchange id to market name.
     */
    private val exchangeName = VotingUtils.getMarketNameByExchangeId(VotingUtils.getExchangeIdByMarketType(rsp.exchangeId))
    private val proposalCode: String = rsp.proposalCode
    private val proposalName: String = rsp.proposalName
    private val voteAmount: String = rsp.voteAmount
    /**
     * Stores the description rather than the raw status; the status code itself is not kept.
     */
    private val orderStatus = VotingUtils.getOrderStatusDesc(rsp.status)
    /**
     * Both remark and extraInfo are constant, and no reply field feeds them.
     */
    private val remark = ""
    private val extraInfo = emptyMap<Int, String>()

    override fun getVoteAmount(): String {
        return voteAmount
    }

    override fun getExchangeName(): String {
        return exchangeName
    }

    override fun getProposalCode(): String {
        return proposalCode
    }

    override fun getProposalName(): String {
        return proposalName
    }

    override fun getRemark(): String {
        return remark
    }

    override fun getOrderStatus(): String {
        return orderStatus
    }

    override fun getSymbol(): String {
        return symbol
    }

    override fun getSymbolName(): String {
        return symbolName
    }

    override fun getExtraInfo(): Map<Int, String> {
        return extraInfo
    }

    override fun getVoteCode(): String {
        return voteCode
    }

    override fun getTradeDate(): String {
        return tradeDate
    }
}
