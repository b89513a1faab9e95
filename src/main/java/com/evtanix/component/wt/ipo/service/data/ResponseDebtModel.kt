/*
 * Holds one debt subscription record that Gson fills from snake_case JSON keys, every field a
 * string, and converts it to the shared StockModel; toStockModel uses resolveMarketType for the
 * market and Utils for the price, and flags the result as debt.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName
import com.evtanix.component.wt.ipo.Utils

data class ResponseDebtModel(
    // 证券名称
    @SerializedName("zq_name") val name: String,
    // 证券代码
    @SerializedName("code") val code: String,
    // 申购代码
    @SerializedName("sg_code") val purchaseCode: String,
    // 申购价格
    @SerializedName("stock_price") val price: String,
    // 申购日期
    @SerializedName("sg_date") val purchaseDate: String,
    // 当前日期
    @SerializedName("today") val today: String,
    // 市场id
    @SerializedName("market_id") val marketId: String,
    // 质押折算率
    @SerializedName("dis_rate") val disRate: String,
    // 质押代码
    @SerializedName("ygd_code") val pzCode: String
) {

    /**
     * 根据marketId映射到MarketType
     */
    fun resolveMarketType(): MarketType {
        // Ids 13 and 19 both give TypeH and 35 gives TypeS; any other id gives TypeDefault.
        return when (marketId) {
            "13", "19" -> MarketType.TypeH
            "35" -> MarketType.TypeS
            else -> MarketType.TypeDefault
        }
    }

    /**
     * 转换为统一的StockModel
     */
    fun toStockModel(): StockModel {
        // stockCode takes the subscription code, not code, and topLimitNum is fixed to "0".
        return StockModel(
            stockName = name,
            stockCode = purchaseCode,
            price = Utils.formatPriceWithDot(price),
            topLimitNum = "0",
            isDebt = true,
            marketType = resolveMarketType(),
            disRate = disRate,
            pzCode = pzCode,
            sgDate = purchaseDate
        )
    }
}
