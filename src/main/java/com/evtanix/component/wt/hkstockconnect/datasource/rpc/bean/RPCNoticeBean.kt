/*
 * Wraps one notice query response as a notice row in a paged list. Each getter reads straight from
 * rsp. The init block copies every getter's result into a field-id map, and getFieldValues hands
 * that map out. getPageFlag returns the response's position string, which is used to load the next
 * page.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean
import com.evtanix.component.wt.hkstockconnect.hkscBusinessTypeToText
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import stock.hksc.StockHksc

class RPCNoticeBean(val rsp: StockHksc.QueryNoticeRsp) : AbsNoticeBean(), SupportPageLoad<String> {

    /**
     * Declared before init so the map already exists when init fills it. Its keys are the same
     * thirteen ids that RPCNoticeHeadBean lists.
     */
    private val fields: MutableMap<Int, String> = mutableMapOf()

    init {
        fields[1001] = getRegistrationDate()
        fields[2102] = getSymbol()
        fields[1004] = getRightCode()
        fields[1002] = getBeginDate()
        fields[1003] = getEndDate()
        fields[1005] = getRightType()
        fields[1006] = getTradeAmount()
        fields[1007] = getAllocationRatio()
        fields[1008] = getConductNo()
        fields[1009] = getNotes()
        // getMarket is converted twice here: once for the display name, and once for the market id
        // stored under 2167.
        fields[2108] = getMarket().displayName
        fields[2719] = getBusinessType()
        fields[2167] = getMarket().marketId
    }

    override fun getAllocationRatio(): String {
        return rsp.allocationRatio.toString()
    }

    override fun getBeginDate(): String {
        return rsp.beginDate
    }

    override fun getBusinessType(): String {
        return rsp.businessType.hkscBusinessTypeToText()
    }

    override fun getConductNo(): String {
        return rsp.conductNo
    }

    override fun getEndDate(): String {
        return rsp.endDate
    }

    override fun getMarket(): HKMarket {
        // Recomputed on every call from exchangeId, with HKMarket.HGT passed to toHKMarket.
        return rsp.exchangeId.toHKMarket(HKMarket.HGT)
    }

    override fun getNotes(): String {
        return rsp.notes
    }

    override fun getRegistrationDate(): String {
        return rsp.registrationDate
    }

    override fun getRightCode(): String {
        return rsp.rightCode
    }

    override fun getRightType(): String {
        return rsp.rightType
    }

    override fun getSymbol(): String {
        return rsp.symbol
    }

    override fun getTradeAmount(): String {
        return rsp.tradeAmount.toString()
    }

    override fun getFieldValues(): MutableMap<Int, String> {
        // Returns the live map, not a copy, so a caller that edits it changes this bean's values.
        return fields
    }

    override fun getPageFlag(): String {
        return rsp.positionString
    }
}
