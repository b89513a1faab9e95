/*
 * Reads fixed field ids out of one row map when constructed and returns them through the
 * base-class getters. Getter names do not match field names, so each getter must be traced to its
 * key: getStockCode returns key 2135, getDeclareType returns key 2102 and getTradeTime returns key
 * 2001. Most missing keys become "", but the entrust number, entrust status and market code stay
 * null when absent.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean

class OEMCompanyConductBean(tempData: Map<Int, String>) : AbsCompanyConductBean() {
    private val stockCode: String = tempData[CODE_KEY] ?: ""
    /**
     * The raw market code, which is null when the key is absent, is passed with HKMarket.UNDEFINE
     * as the fallback.
     */
    private val market: HKMarket = HKMarket.fromCode(tempData[MARKET_KEY], HKMarket.UNDEFINE)
    private val title: String = tempData[TITLE_KEY] ?: ""
    private val subtitle: String = tempData[SUBTITLE_KEY] ?: ""
    private val detail: String = tempData[DETAIL_KEY] ?: ""
    private val shortName: String = tempData[SHORT_NAME_KEY] ?: ""
    private val category: String = tempData[CATEGORY_KEY] ?: ""
    private val status: String = tempData[STATUS_KEY] ?: ""
    private val text: String = tempData[TEXT_KEY] ?: ""
    /**
     * SHORT_NAME_BACKUP_KEY equals SHORT_NAME_KEY, so field 2192 is read only when 2002 is absent,
     * and in that case shortName is "".
     */
    private val shortNameOrBackup: String = tempData[SHORT_NAME_BACKUP_KEY] ?: tempData[2192] ?: ""

    /**
     * TEXT_ALT_KEY equals TEXT_KEY, so this holds the same entry as text, except that it is null
     * rather than "" when the key is missing.
     */
    private val textAlt: String? = tempData[TEXT_ALT_KEY]
    private val extra: String? = tempData[EXTRA_KEY]
    private val remark: String? = tempData[REMARK_KEY]

    override fun getStockCode(): String {
        return text
    }

    override fun getConductCode(): String {
        return detail
    }

    override fun getApplyType(): String {
        return subtitle
    }


    override fun getMarket(): HKMarket {
        return market
    }

    override fun getEntrustNo(): String? {
        return textAlt
    }

    override fun getEntrustStatus(): String? {
        return extra
    }

    override fun getEntrustTime(): String {
        return status
    }

    override fun getEntrustDate(): String {
        return category
    }

    override fun getDeclareCount(): String {
        return shortName
    }

    override fun getBusinessType4(): String {
        return shortNameOrBackup
    }

    override fun getDeclareType(): String {
        return stockCode
    }

    override fun getTradeTime(): String {
        return title
    }

    override fun getMarketCode(): String? {
        return remark
    }

    /**
     * Field ids used as keys into the row map.
     */
    companion object {
        const val STATUS_KEY = 2719
        const val DETAIL_KEY = 2137
        const val TITLE_KEY = 2001
        const val SUBTITLE_KEY = 2013
        const val CODE_KEY = 2102
        const val MARKET_KEY = 2167
        const val SHORT_NAME_KEY = 2002
        const val CATEGORY_KEY = 2003
        const val TEXT_KEY = 2135
        const val TEXT_ALT_KEY = 2135
        const val SHORT_NAME_BACKUP_KEY = 2002
        const val EXTRA_KEY = 2200
        const val REMARK_KEY = 2127
        const val MARKET_TYPE_KEY = 2108
    }
}
