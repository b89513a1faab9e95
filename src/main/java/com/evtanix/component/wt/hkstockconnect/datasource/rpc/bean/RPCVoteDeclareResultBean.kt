/*
 * Keeps one vote trade query response as a declare result record. Each response value is copied
 * into a private property at construction and returned unchanged by the matching getter; there is
 * no field map and no paging flag.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteDeclareResultBean
import stock.hksc.StockHksc

class RPCVoteDeclareResultBean(rsp: StockHksc.QueryVoteTradeRsp) : AbsVoteDeclareResultBean() {

    /**
     * String fields stay nullable and are not defaulted, so the getters pass on whatever rsp gave,
     * null included.
     */
    private val insertDate: String? = rsp.insertDate
    private val symbol: String? = rsp.symbol
    private val symbolName: String? = rsp.symbolName
    private val bulletinNo: String? = rsp.bulletinNo
    private val motionNo: String? = rsp.motionNo
    private val notes: String? = rsp.notes
    /**
     * The three vote counts become text via toString once, here, and cannot be null.
     */
    private val numberFavor: String = rsp.numberFavor.toString()
    private val numberAgainst: String = rsp.numberAgainst.toString()
    private val numberAbstain: String = rsp.numberAbstain.toString()
    private val sipfRemark: String? = rsp.sipfRemark
    /**
     * exchangeId is stored as its name rather than converted with toHKMarket.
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
