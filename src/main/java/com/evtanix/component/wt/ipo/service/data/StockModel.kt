/*
 * Unified subscription record that both stock and debt responses convert into, with isDebt telling
 * them apart and nullable fields for data only one source gives. sgDateMillis, parsePrice and
 * toStockType derive their values on each call rather than storing them.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName
import com.evtanix.component.wt.ipo.purchase.data.StockType
import com.evtanix.lib.utils.DateUtil

/**
 * 个股转债数据
 *
 * @param stockName 名称
 * @param stockCode 申购代码
 * @param price  申购价格
 * @param topLimitNum  顶格申购
 * @param marketType 类型
 * @param sgDate  申购日
 */

data class StockModel(
    // 股票名称/证券名称
    @SerializedName("stock_name") val stockName: String,
    // 申购代码
    @SerializedName("stock_code") val stockCode: String,
    // 申购价/价格
    @SerializedName("price") val price: String,
    // 顶格申购
    @SerializedName("top_limit_num") val topLimitNum: String?,
    // 是否是转债
    @SerializedName("is_debt") val isDebt: Boolean,
    // 市场
    @SerializedName("market_type") val marketType: MarketType,
    // 折扣率
    @SerializedName("dis_rate") val disRate: String?,
    // 质押代码
    @SerializedName("ygd_code") val pzCode: String?,
    // 申购日期
    @SerializedName("sg_date") val sgDate: String?,
) {
    /**
     * Null sgDate gives 0; otherwise DateUtil parses it with the yyyy-MM-dd pattern.
     */
    val sgDateMillis: Long
        get() = sgDate?.let { DateUtil.parseMillisOrNow(it, "yyyy-MM-dd") } ?: 0

    companion object {
        const val CONST_0 = 0
        const val CONST_1 = 1
        const val CONST_2 = 2
        const val CONST_3 = 3
    }

    /**
     * Unparseable price text yields 0.0 instead of throwing.
     */
    fun parsePrice() = price.toDoubleOrNull() ?: 0.0

    fun toStockType(): StockType {
        // The when has no else branch, so a new MarketType value fails compilation here until it
        // is mapped.
        return when (marketType) {
            MarketType.TypeK -> StockType.TypeK
            MarketType.TypeC -> StockType.TypeC
            MarketType.TypeH -> StockType.TypeH
            MarketType.TypeS -> StockType.TypeS
            MarketType.TypeJ -> StockType.TypeJ
            MarketType.TypeDefault -> StockType.Undefine
        }
    }
}
