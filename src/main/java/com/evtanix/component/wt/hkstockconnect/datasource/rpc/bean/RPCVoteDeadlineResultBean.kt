/*
 * Holds one vote trade deadline query response as a result record. The constructor copies each
 * response value into a private property, and every getter returns its copy, so rsp is not kept
 * after construction. There is no field map or paging flag here.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteDeadlineResultBean
import stock.hksc.StockHksc

class RPCVoteDeadlineResultBean(rsp: StockHksc.QueryVoteTradeDeadlineRsp) : AbsVoteDeadlineResultBean() {

    /**
     * Text values are typed nullable and passed through as they come from rsp.
     */
    private val insertDate: String? = rsp.insertDate
    private val symbol: String? = rsp.symbol
    private val symbolName: String? = rsp.symbolName
    private val bulletinNo: String? = rsp.bulletinNo
    private val motionNo: String? = rsp.motionNo
    private val notes: String? = rsp.notes
    /**
     * Counts are turned into text with toString at construction, so these three are never null.
     */
    private val numberFavor: String = rsp.numberFavor.toString()
    private val numberAgainst: String = rsp.numberAgainst.toString()
    private val numberAbstain: String = rsp.numberAbstain.toString()
    private val sipfRemark: String? = rsp.sipfRemark
    /**
     * Stores the name of exchangeId, not an HKMarket mapping as the list beans do.
     */
    private val exchangeId: String = rsp.exchangeId.name

    override fun getNoticeNo(): String? {
        return bulletinNo
    }

    override fun getExchange(): String? {
        return exchangeId
    }

    override fun getEntrustDate(): String? {
        return insertDate
    }

    override fun getProposalNo(): String? {
        return motionNo
    }

    override fun getRemark(): String? {
        return notes
    }

    override fun getAbstainCount(): String? {
        return numberAbstain
    }

    override fun getAgainstCount(): String? {
        return numberAgainst
    }

    override fun getFavorCount(): String? {
        return numberFavor
    }

    override fun getSipfRemark(): String? {
        return sipfRemark
    }

    override fun getStockCode(): String? {
        return symbol
    }

    override fun getStockName(): String? {
        return symbolName
    }
}
