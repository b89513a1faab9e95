/*
 * Turns stock, margin and option capital beans into ordered label-to-text maps for the home page
 * capital card and holds the number formatting they share. Labels come from string resources,
 * which `findString` resolves through the application fetched lazily on first use. Stock and
 * margin values are doubles that `formatTwoDecimals` renders with two decimals, showing "--" for
 * null or NaN. Option values already arrive as strings and pass through `formatPlainNumber`.
 * `formatGrouped` is applied later at bind time and adds thousands separators only when the home
 * page property enables grouping. Since `mapOf` keeps insertion order, entries show in the order
 * written, but two labels that resolve to the same text collapse into one entry.
 */
package com.evtanix.component.wt.homepage.capital

import android.app.Application
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * @FileName:
 *    com.evtanix.component.wt.homepage.capital.CapitalUtils.kt
 * @className
 *    [CapitalUtils.kt]
 */

internal val twoDecimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))

// 用户持仓保留一位小数，四舍五入
internal val oneDecimalFormat = DecimalFormat("#0.0").apply {
    // HALF_UP instead of the default HALF_EVEN, so 12.25 becomes "12.3" rather than "12.2". Unlike
    // twoDecimalFormat, this format uses the default locale's symbols.
    roundingMode = RoundingMode.HALF_UP
}

/**
 * Adds thousands separators with the default rounding, e.g. 1234567.891 becomes "1,234,567.89".
 */
internal val groupedFormat = DecimalFormat("###,##0.00")

/**
 * The application is fetched once, on the first read of the Application property below.
 */
private val application = lazy { Utils.getApp() }

val Application: Application
    get() = application.value

internal fun HomeCapitalInfo.toCapitalDisplayMap(): Map<String, String> {
    return mapOf(
        R.string.hx_wt_homepage_stock_totalasset_text.findString() to totalAsset.formatTwoDecimals(),
        R.string.hx_wt_homepage_stock_totalprofitloss_text.findString() to totalProfitLoss.formatTwoDecimals(),
        R.string.hx_wt_homepage_stock_totalmarket_text.findString() to totalMarketCapitalisation.formatTwoDecimals(),
        R.string.hx_wt_homepage_stock_todayprofitloss_text.findString() to
                (todayProfitLoss?.toDouble()?.formatTwoDecimals() ?: "--"),
        R.string.hx_wt_homepage_stock_availablebalance_text.findString() to availableBalance.formatTwoDecimals(),
        R.string.hx_wt_homepage_stock_desirablefunds_text.findString() to desirableFunds.formatTwoDecimals(),
        R.string.hx_wt_homepage_stock_stockposition_text.findString() to
                (if (stockPosition != null) oneDecimalFormat.format(stockPosition!!.nanToZero()) + "%" else "--"),
        R.string.hx_wt_homepage_stock_financialcapital_text.findString() to financialCapital.formatTwoDecimals()
    )
}

/**
 * Leaves "--", percentages, non-numeric text and every value unchanged when grouping is switched
 * off. Otherwise it parses through BigDecimal so the digits are not passed through a double first.
 */
internal fun String.formatGrouped(): String {

    if (!HomePagePropertyUtils.getInstance().useGroupingFormat) return this

    val result: String = when {
        (this == "--" || this.contains("%") || !RegexUtils.isNumeric(this)) -> this
        else -> {
            groupedFormat.format(BigDecimal(this)).toString()
        }
    }
    return result
}

/**
 * Resolves a string resource id against the application's resources; an unknown id makes Resources
 * throw NotFoundException.
 */
internal fun Int.findString(): String {
    return Application.resources.getString(this)
}

internal fun HomeMarginCapitalInfo.toMarginDisplayMap(): Map<String, String> {
    return mapOf(
        R.string.hx_wt_homepage_margin_maintainguaranteerate_text.findString() to guaranteeRatio.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_totaldebt_text.findString() to totalDebt.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_totalamount_text.findString() to totalAmount.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_maxstockconcratio_text.findString() to maxStockConcentrationRatio.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_netasset_text.findString() to netAsset.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_marketcapital_text.findString() to marketCapital.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_enablebailbalance_text.findString() to availableMargin.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_todayprofitlos_text.findString() to
                (todayProfitLoss?.toDouble()?.formatTwoDecimals() ?: "--"),
        R.string.hx_wt_homepage_margin_calpositionprofit_text.findString() to calPositionProfit.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_available_text.findString() to availableCash.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_withdrawable_text.findString() to withdrawable.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_daynetasset_profitlos_text.findString() to dayNetAssetProfitLoss.formatTwoDecimals(),
        R.string.hx_wt_homepage_margin_totalmaxquota_text.findString() to totalMaxQuota.formatTwoDecimals()
    )
}

/**
 * Option figures are strings from the server. Risk degree is shown exactly as received, with no
 * number formatting.
 */
internal fun HomeOptionCapitalInfo.toOptionDisplayMap(): Map<String, String> {
    return mapOf(
        R.string.hx_wt_homepage_option_totalasset_text.findString() to totalAsset.formatPlainNumber(),
        R.string.hx_wt_homepage_option_floatprofit_text.findString() to floatProfit.formatPlainNumber(),
        R.string.hx_wt_homepage_option_amountasset_text.findString() to amountAsset.formatPlainNumber(),
        R.string.hx_wt_homepage_option_totalmarketcapitalisation_text.findString() to totalMarketCapitalisation.formatPlainNumber(),
        R.string.hx_wt_homepage_option_availablebalance_text.findString() to availableBalance.formatPlainNumber(),
        R.string.hx_wt_homepage_option_riskdegree_text.findString() to riskDegree,
        R.string.hx_wt_homepage_option_desirablefunds_text.findString() to desirableFunds.formatPlainNumber(),
        R.string.hx_wt_homepage_option_realtimebalance_text.findString() to realTimeBalance.formatPlainNumber()
    )
}

/**
 * 假定Double的NAN是非法返回值，转化为0进行展示处理
 */
internal fun Double.nanToZero() = if (this.isNaN()) {
    0.0
} else {
    this
}

/**
 * 格式化Double为指定格式
 * @param this 请求的返回值可能被置为NAN
 */
internal fun Double?.formatTwoDecimals(): String {
    val result = when {
        // Null and NaN both fall through to "--". For example, 1234.5 becomes "1234.50".
        this != null && !this.isNaN() -> {
            // Locale.ROOT guarantees a '.' separator with no grouping, so the BigDecimal parse on
            // the next line can read the result.
            val formated = twoDecimalFormat.format(this)
            // The round trip through BigDecimal keeps trailing zeros. Because BigDecimal has no
            // negative zero, "-0.00" from a value like -0.001 comes back as "0.00".
            val plainRet = BigDecimal(formated).toPlainString()
            plainRet ?: "--"
        }
        else -> "--"
    }
    return result
}

/**
 * 展示数据格式化
 * @param value 服务器返回的已经是字符串的值
 */
internal fun String.formatPlainNumber(): String {
    val result: String = when {
        // Only plain numeric text that is neither "--" nor a percentage is reformatted; for
        // example "1500" becomes "1500.00". Anything else is returned as is.
        this != "--" && !this.contains("%") &&RegexUtils.isNumeric(this) -> {
            val formated = twoDecimalFormat.format(this.toDouble())
            BigDecimal(formated).toPlainString() ?: "--"
        }

        else -> this
    }
    return result
}
