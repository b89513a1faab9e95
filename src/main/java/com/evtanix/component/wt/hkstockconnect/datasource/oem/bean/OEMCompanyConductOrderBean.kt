/*
 * Pulls named fields out of one row map during construction, through the overridden
 * getColumnTitles(). Two fields fall back to a second key: detail uses key 2002 when key 2137 is
 * missing, and status uses key 2003 when key 2719 is missing. For example, the row {2002: "A"}
 * gives "A" for both detail and shortName. Any other missing key becomes "".
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean

class OEMCompanyConductOrderBean(tempData: Map<Int, String>) : AbsCompanyConductOrderBean() {

    /**
     * Must stay above the fields below. columnTitles calls the overridden getColumnTitles(), and
     * if this property were initialized later, it would still be null when those fields read it.
     */
    private val dataMap = tempData

    private val stockCode: String = columnTitles[CODE_KEY] ?: ""
    private val market: HKMarket = HKMarket.fromCode(columnTitles[MARKET_KEY], HKMarket.UNDEFINE)
    private val shortName: String = columnTitles[SHORT_NAME_KEY] ?: ""
    private val title: String = columnTitles[TITLE_KEY] ?: ""
    private val detail: String = columnTitles[DETAIL_KEY] ?: columnTitles[SHORT_NAME_KEY] ?: ""
    private val extra: String = columnTitles[EXTRA_KEY] ?: ""
    private val status: String = columnTitles[STATUS_KEY] ?: columnTitles[CATEGORY_KEY] ?: ""
    /**
     * Category comes from key 2004 and remark from key 2010, not from the keys with similar names
     * in the other beans.
     */
    private val category: String = columnTitles[COLUMN8_KEY] ?: ""
    private val text: String = columnTitles[TEXT_KEY] ?: ""
    private val remark: String = columnTitles[COLUMN4_KEY] ?: ""

    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }

    override fun getDetail(): String {
        return detail
    }

    override fun getCategory(): String {
        return category
    }

    override fun getStatus(): String {
        return status
    }

    companion object {
        private const val STATUS_KEY = 2719
        private const val EXTRA_KEY = 2005
        private const val DETAIL_KEY = 2137
        private const val TITLE_KEY = 2001
        private const val MARKET_KEY = 2167
        private const val SHORT_NAME_KEY = 2002
        private const val CATEGORY_KEY = 2003
        private const val CODE_KEY = 2102
        private const val TEXT_KEY = 2135
        private const val COLUMN8_KEY = 2004
        private const val COLUMN4_KEY = 2010
    }

    override fun getMarket(): HKMarket {
        return market
    }

    override fun getTitle(): String {
        return title
    }

    override fun getShortName(): String {
        return shortName
    }

    override fun getText(): String {
        return text
    }

    override fun getRemark(): String {
        return remark
    }

    override fun getExtra(): String {
        return extra
    }

    override fun getStockCode(): String {
        return stockCode
    }
}
