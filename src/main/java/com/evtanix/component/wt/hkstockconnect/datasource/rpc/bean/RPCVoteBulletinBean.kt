/*
 * Turns one vote bulletin query response into a list row for paged loading. The constructor copies
 * the needed response values into private properties, and init builds a field-id map from the
 * getters. getPageFlag returns the stored position string for the next page.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import stock.hksc.StockHksc

class RPCVoteBulletinBean(
    rsp: StockHksc.QueryVoteBulletinRsp
) : AbsVoteBulletinBean(), SupportPageLoad<String> {

    private val motionNo: String = rsp.motionNo
    private val votesAvailable: String = rsp.votesAvailable.toString()
    private val symbol: String = rsp.symbol
    private val bulletinNo: String = rsp.bulletinNo
    private val notes: String = rsp.notes
    private val hkMarket: HKMarket = rsp.exchangeId.toHKMarket(HKMarket.HGT)
    private val positionString: String = rsp.positionString
    /**
     * Must stay declared after the copied values and before init. Kotlin runs initializers in
     * textual order, and init reads both this map and those values.
     */
    private val fields: MutableMap<Int, String> = mutableMapOf()

    init {
        fields[2135] = getProposalNo()
        fields[2136] = getVotableCount()
        fields[2102] = getStockCode()
        fields[2622] = getNoticeNo()
        fields[2105] = getRemark()
        fields[2108] = getMarket().displayName
        fields[2167] = getMarket().marketId
    }

    override fun getFieldValues(): MutableMap<Int, String> {
        return fields
    }

    override fun getNoticeNo(): String {
        return bulletinNo
    }

    override fun getMarket(): HKMarket {
        return hkMarket
    }

    override fun getProposalNo(): String {
        return motionNo
    }

    override fun getRemark(): String {
        return notes
    }

    override fun getStockCode(): String {
        return symbol
    }

    override fun getVotableCount(): String {
        return votesAvailable
    }

    override fun getPageFlag(): String {
        return positionString
    }
}
