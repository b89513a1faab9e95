/*
 * Describes one US sector record decoded from JSON with Gson. For each of four windows (five days,
 * ten days, one month, three months), the record carries a head stock's market, code, name, uplift
 * and price, plus that window's sector rank. It also carries the sector's identity and its counts
 * of rising and falling stocks. Every field is a nullable var, so callers must handle absent
 * values.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to properties only through the SerializedName strings, so a Kotlin
 * property can be renamed freely, but editing a key string breaks decoding of that field. The
 * property names drop "head" from the key names, so five_day_head_stock_code fills
 * fiveDayStockCode. Uplift, price and rank arrive as strings and must be parsed by callers, while
 * only upStockNum and downStockNum are typed as Int?. For example, "up_stock_num": 12 yields
 * upStockNum = 12, and a missing key leaves the field null.
 */
data class UsPlateBean(
        @SerializedName("sector_name")
        var sectorName: String?,
        @SerializedName("sector_code")
        var sectorCode: String?,
        @SerializedName("sector_market_id")
        var sectorMarketId: String?,
        @SerializedName("sector_id")
        var sectorId: String?,
        @SerializedName("five_day_head_stock_market")
        var fiveDayStockMarket: String?,
        @SerializedName("five_day_head_stock_code")
        var fiveDayStockCode: String?,
        @SerializedName("five_day_head_stock_name")
        var fiveDayStockName: String?,
        @SerializedName("five_day_head_stock_uplift")
        var fiveDayStockUplift: String?,
        @SerializedName("five_day_head_stock_price")
        var fiveDayStockPrice: String?,
        @SerializedName("ten_day_head_stock_market")
        var tenDayStockMarket: String?,
        @SerializedName("ten_day_head_stock_code")
        var tenDayStockCode: String?,
        @SerializedName("ten_day_head_stock_name")
        var tenDayStockName: String?,
        @SerializedName("ten_day_head_stock_uplift")
        var tenDayStockUplift: String?,
        @SerializedName("ten_day_head_stock_price")
        var tenDayStockPrice: String?,
        @SerializedName("one_month_head_stock_market")
        var oneMonthStockMarket: String?,
        @SerializedName("one_month_head_stock_code")
        var oneMonthStockCode: String?,
        @SerializedName("one_month_head_stock_name")
        var oneMonthStockName: String?,
        @SerializedName("one_month_head_stock_uplift")
        var oneMonthStockUplift: String?,
        @SerializedName("one_month_head_stock_price")
        var oneMonthStockPrice: String?,
        @SerializedName("three_month_head_stock_market")
        var threeMonthStockMarket: String?,
        @SerializedName("three_month_head_stock_code")
        var threeMonthStockCode: String?,
        @SerializedName("three_month_head_stock_name")
        var threeMonthStockName: String?,
        @SerializedName("three_month_head_stock_uplift")
        var threeMonthStockUplift: String?,
        @SerializedName("three_month_head_stock_price")
        var threeMonthStockPrice: String?,
        @SerializedName("up_stock_num")
        var upStockNum: Int?,
        @SerializedName("down_stock_num")
        var downStockNum: Int?,
        @SerializedName("five_day_sector_rank")
        var fiveDaySectorRank: String?,
        @SerializedName("ten_day_sector_rank")
        var tenDaySectorRank: String?,
        @SerializedName("one_month_sector_rank")
        var oneMonthSectorRank: String?,
        @SerializedName("three_month_sector_rank")
        var threeMonthSectorRank: String?
)
