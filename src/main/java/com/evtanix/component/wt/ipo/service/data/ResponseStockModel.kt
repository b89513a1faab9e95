package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName

/**
 * 个股数据
 *
 * @param name 股票名称
 * @param code 股票代码
 * @param purchaseCode 申购代码
 * @param price 申购价格
 * @param marketName 上市地点
 * @param topLimit 顶格申购限制（可申购股数）
 * @param isCyb 是否创业板注册：0-否，1-是
 * @param isKcb 是否科创板注册：0-否，1-是
 * @param sgDate 申购日期
 */
data class ResponseStockModel(
    // 股票名称
    @SerializedName("STOCKNAME") val name: String,
    // 股票代码
    @SerializedName("STOCKCODE") val code: String,
    // 申购代码
    @SerializedName("SGCODE") val purchaseCode: String,
    // 股票价格
    @SerializedName("FXJG") val price: String,
    // 交易市场
    @SerializedName("SSDD") val marketName: String,
    // 顶格申购
    @SerializedName("YGSGSX") val topLimit: String,
    // 是否创业板
    @SerializedName("ISCYBZCZ") val isCyb: String,
    // 是否科创板
    @SerializedName("ISKCB") val isKcb: String,
    // 申购日期
    @SerializedName("SGDATE") val sgDate: String,
) {
    fun resolveMarketType(): MarketType {
        // Branch order sets precedence: the KCB flag wins over the CYB flag, and both win over the
        // market name.
        return when {
            "1" == isKcb -> {
                MarketType.TypeK
            }
            "1" == isCyb -> {
                MarketType.TypeC
            }
            // Checked before Beijing, so a name containing both "深" and "北" or "京" maps to TypeS.
            marketName.contains("深") ->{
                MarketType.TypeS
            }
            marketName.contains("北") || marketName.contains("京") -> {
                MarketType.TypeJ
            }
            else -> {
                // Any unmatched name, empty included, falls back to TypeH.
                MarketType.TypeH
            }

        }
    }

    fun toStockModel(): StockModel {
        // Positional order must match StockModel; topLimit gains the "万" suffix, e.g. "1.5" gives
        // "1.5万".
        return StockModel(
            name,
            purchaseCode,
            price,
            "$topLimit" + "万",
            false,
            resolveMarketType(),
            null,
            null,
            sgDate = sgDate
        )
    }
}
