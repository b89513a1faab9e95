/*
 * Extracts vote bulletin fields from one row map when constructed; a missing key gives "", and the
 * market falls back to HKMarket.UNDEFINE. Getters map to keys as follows: getProposalNo reads
 * 2135, getVotableCount reads 2136, getNoticeNo reads 2622 and getRemark reads 2105.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean

class OEMVoteBulletinBean(tempData: Map<Int, String>) : AbsVoteBulletinBean() {

    /**
     * Must be declared before the fields below, because they call getColumnTitles() while the
     * object is being built, and this map has to be assigned by then.
     */
    private val dataMap = tempData
    private val text = getColumnTitles()[TEXT_KEY] ?: ""
    private val summary = getColumnTitles()[SUMMARY_KEY] ?: ""
    private val stockCode = getColumnTitles()[CODE_KEY] ?: ""
    private val notice = getColumnTitles()[NOTICE_KEY] ?: ""
    private val extra = getColumnTitles()[EXTRA_KEY] ?: ""
    private val market = HKMarket.fromCode(getColumnTitles()[MARKET_KEY], HKMarket.UNDEFINE)

    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }

    override fun getNoticeNo(): String {
        return notice
    }

    override fun getMarket(): HKMarket {
        return market
    }

    override fun getProposalNo(): String {
        return text
    }

    override fun getRemark(): String {
        return extra
    }

    override fun getStockCode(): String {
        return stockCode
    }

    override fun getVotableCount(): String {
        return summary
    }

    companion object {
        private const val MARKET_KEY = 2167
        private const val CODE_KEY = 2102
        private const val EXTRA_KEY = 2105
        private const val SUMMARY_KEY = 2136
        private const val NOTICE_KEY = 2622
        private const val TEXT_KEY = 2135
    }
}
