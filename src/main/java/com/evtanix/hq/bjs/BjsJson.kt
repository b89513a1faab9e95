/*
 * Describes the 北交所 module reply for kotlinx.serialization. A JsonResponse wraps one BjsData,
 * which groups the range view, the market overview, the IPO lists and the convert data. Every
 * property has a default, so a missing key yields an empty list, zero or a preset value instead of
 * a decoding error. getJsonFormat builds the Json instance configured for these classes.
 */
package com.evtanix.hq.bjs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 北交所模块接口（hx_hangqing_bjs_module_data_url）的返回结构，由 BjsRequestUtils 解析、toBjsBean 转换。
 * Missing keys decode as their defaults; unknown keys are ignored by getJsonFormat.
 */
@Serializable
data class JsonResponse(
    @SerialName("data")
    val dataValue: BjsData? = null
)

/**
 * Each of the four sections defaults to an empty object, so a reply without that section still
 * gives a non-null value to read.
 */
@Serializable
data class BjsData(
    @SerialName("range_view")
    val rangeViewValue: RangeView = RangeView(),
    @SerialName("market_overview")
    val marketOverviewValue: MarketOverview = MarketOverview(),
    @SerialName("ipo")
    val ipoValue: IpoData = IpoData(),
    @SerialName("convert")
    val convertValue: ConvertData = ConvertData()
)

/**
 * 近60个交易日的成交量（volumes）和成交额（shares），按日期顺序。
 */
@Serializable
data class RangeView(
    val volumes: List<RangeItem> = listOf(),
    val shares: List<RangeItem> = listOf()
)

/**
 * A row without a flag key decodes with flag 1, and one without date or total_value gets an empty
 * date and 0.0.
 */
@Serializable
data class RangeItem(
    @SerialName("date")
    val dateValue: String = "",
    @SerialName("total_value")
    val totalValueValue: Double = 0.0,
    /** 交易状态 */
    @SerialName("flag")
    val flagValue: Int = 1
)

/**
 * 市场概况：涨、跌、平家数，上一交易日和当前成交额。
 */
@Serializable
data class MarketOverview(
    val zhang: Int = 0,
    val die: Int = 0,
    val ping: Int = 0,
    @SerialName("last_trade_value")
    val lastTradeValue: Double = Int.MIN_VALUE.toDouble(),
    @SerialName("cur_trade_value")
    val curTradeValue: Double = -1.0
)

/**
 * Keys match the ipo tab ids; a missing key decodes as an empty list.
 */
@Serializable
data class IpoData(
    @SerialName("ipo_report")
    val reportData: List<ListData> = listOf(),
    @SerialName("ipo_ready")
    val readyData: List<ListData> = listOf()
)

/**
 * 新股 / 可转债列表的一行，字段顺序即 toKeyedDataMap 的列顺序。
 */
@Serializable
data class ListData(
    val name: String = "",
    val code: String = "",
    val volume: Double = 0.0,
    val market: String = "",
    val time: String = "",
    val rank: Int = 0,
    val ratio: Double = 0.0,
    val amount: Double = 0.0
)

/**
 * Builds a new Json instance on each call.
 */
internal fun getJsonFormat(): Json = Json {
    ignoreUnknownKeys = true
    // With this option, a null sent for a non-nullable property such as totalValueValue decodes as
    // that property's default (0.0) instead of failing.
    coerceInputValues = true
}
