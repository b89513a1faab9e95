/*
 * Wraps one password-service entrust query reply as a BasePwdManagerQueryBean row. The constructor
 * copies the plain fields and converts the exchange id and service type into display text through
 * VotingUtils. The getters only return those stored values, and remark and extra info are always
 * empty.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils
import stock.vote.StockVote

class RPCPwdManagerBean(rsp: StockVote.VoteQueryPwdServerEntrustRsp) : BasePwdManagerQueryBean() {
    private val symbol: String = rsp.symbol
    private val symbolName: String = rsp.symbolName
    private val verifyCode: String = rsp.verifyCode
    private val exchangeName = VotingUtils.getMarketNameByExchangeId(VotingUtils.getExchangeIdByMarketType(rsp.exchangeId))
    /**
     * Holds the description from getPwdServerTypeDesc, not the raw type from the reply.
     */
    private val pwdServerType = VotingUtils.getPwdServerTypeDesc(rsp.pwdServerType)
    private val remark = ""
    /**
     * Date and time stay separate strings, exactly as the reply sends them.
     */
    private val orderDate: String = rsp.orderDate
    private val orderTime: String = rsp.orderTime
    private val extraInfo = emptyMap<Int, String>()

    override fun getVerifyCode(): String {
        return verifyCode
    }

    override fun getOrderDate(): String {
        return orderDate
    }

    override fun getExchangeName(): String {
        return exchangeName
    }

    override fun getRemark(): String {
        return remark
    }

    override fun getPwdServerType(): String {
        return pwdServerType
    }

    override fun getSymbol(): String {
        return symbol
    }

    override fun getSymbolName(): String {
        return symbolName
    }

    override fun getOrderTime(): String {
        return orderTime
    }

    override fun getExtraInfo(): Map<Int, String> {
        return extraInfo
    }
}
