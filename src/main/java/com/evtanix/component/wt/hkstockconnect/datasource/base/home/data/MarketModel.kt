/*
 * Holds one market's quota state and turns it into display strings; market and marketType read and
 * write the same field.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.home.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.Utils

open class MarketModel {
    var quotaStatus: QuotaStatus? = null
    var quotaValue: Double = 0.0
    var marketName: String = ""
    var quotaText: String = ""
    var displayText: String = ""
    var market: TradeMarketType = TradeMarketType.UNDEFINE

    /**
     * 市场，同 market
     */
    var marketType: TradeMarketType
        get() = market
        set(value) {
            market = value
        }

    /**
     * FULL gives the fixed text; otherwise numeric quotaText such as "1234.5" goes through
     * Utils.formatAmount, and anything else, including "", is returned as is.
     */
    fun formatQuota(): String {
        return when (quotaStatus) {
            QuotaStatus.FULL -> "额度充足"
            else -> {
                if (quotaText.toDoubleOrNull() != null){
                    Utils.formatAmount(quotaText)
                }else{
                    quotaText
                }
            }
        }
    }

    fun resolveStatus(): String {
        // 如果API返回状态文字，直接显示
        if (displayText.isNotEmpty()) return displayText
        // Reached only when displayText is empty; a null quotaStatus yields "".
        return quotaStatus?.value ?: ""
    }
}
