/*
 * Turns one vote order query response into a paged list row. Property initializers copy and format
 * the response values, mapping the exchange to an HKMarket and turning the order status into text.
 * buildFields then collects the getters' results into a field-id map that getFieldValues returns.
 * getPageFlag gives the position string for the next page.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder
import com.evtanix.component.wt.hkstockconnect.orderStatusToText
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import stock.hksc.StockHksc

class RPCVoteOrder(
    rsp: StockHksc.QueryVoteOrderRsp
) : AbsVoteOrder(), SupportPageLoad<String> {

    private val symbol: String = rsp.symbol
    private val hkMarket: HKMarket = rsp.exchangeId.toHKMarket(HKMarket.HGT)
    private val insertTime: String = rsp.insertTime
    private val insertDate: String = rsp.insertDate
    private val bulletinNo: String = rsp.bulletinNo
    private val motionNo: String = rsp.motionNo
    private val numberFavor: String = rsp.numberFavor.toString()
    private val numberAgainst: String = rsp.numberAgainst.toString()
    private val numberAbstain: String = rsp.numberAbstain.toString()
    private val orderNo: String = rsp.orderNo
    /**
     * Converted to text once at construction, so getEntrustState returns the text form, not the
     * raw status.
     */
    private val orderStatus: String = rsp.orderStatus.orderStatusToText()
    private val positionString: String = rsp.positionString
    /**
     * Must stay the last property. buildFields calls the getters, which read the properties above,
     * and Kotlin initializes properties in textual order, so any property declared later would
     * still be unset.
     */
    private val fields: MutableMap<Int, String> = buildFields()

    /**
     * Builds a new map of eleven entries keyed by field id. The market is stored only by its
     * display name.
     */
    private fun buildFields(): MutableMap<Int, String> {
        val fields = mutableMapOf<Int, String>()
        fields[2102] = getStockCode()
        fields[2108] = getMarket().displayName
        fields[2001] = getEntrustDate()
        fields[2002] = getEntrustTime()
        fields[2622] = getNoticeNo()
        fields[2135] = getProposalNo()
        fields[2005] = getFavorCount()
        fields[2006] = getAgainstCount()
        fields[2007] = getAbstainCount()
        fields[2012] = getEntrustNo()
        fields[2008] = getEntrustState()
        return fields
    }

    override fun getFieldValues(): MutableMap<Int, String> {
        // Returns the same mutable map each time, so edits by a caller persist in this object.
        return fields
    }

    override fun getNoticeNo(): String {
        return bulletinNo
    }

    override fun getMarket(): HKMarket {
        return hkMarket
    }

    override fun getEntrustDate(): String {
        return insertDate
    }

    override fun getEntrustTime(): String {
        return insertTime
    }

    override fun getProposalNo(): String {
        return motionNo
    }

    override fun getAbstainCount(): String {
        return numberAbstain
    }

    override fun getAgainstCount(): String {
        return numberAgainst
    }

    override fun getFavorCount(): String {
        return numberFavor
    }

    override fun getEntrustNo(): String {
        return orderNo
    }

    override fun getEntrustState(): String {
        return orderStatus
    }

    override fun getStockCode(): String {
        return symbol
    }

    override fun getPageFlag(): String {
        return positionString
    }
}
