/*
 * Caches the latest quote prices of one stock at a time and derives from them the lowest allowed
 * sell price and the highest allowed buy price. The three save methods fill one shared
 * StandardPrices record, replacing it whenever a different stock code arrives. getSaleStandPrice
 * and getBuyStandPrice then take the first numeric cached price for the requested code, scale it
 * by a ratio through calculateLimit, clamp it to the given limit-down and limit-up prices and
 * format it to the reference price's decimals. The cache has no locking, and a price request only
 * finds data if a save for the same code came first.
 */
package com.evtanix.android.weituo

import android.content.Context
import android.text.TextUtils
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.component.base.compat.HqOptConfig
import com.evtanix.hangqing.data.HQRuntimeData
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.math.BigDecimal

object KCBPriceLimitManger {
    private const val DEFAULT_SCALE = 2

    private const val DEFAULT_DIGITS = 2

    private const val TAG = "KCBPriceLimitManger"
    private const val EMPTY = ""

    var limitFlag = false

    /**
     * Parsed once at load for the init log and again at the start of every price request, so the
     * cached value is always the one last parsed.
     */
    private var limitRatio = getDefaultLimits().parseLimitRatio()

    /**
     * Holds prices for exactly one stock; an empty string marks a price not yet received, which
     * RegexUtils.isNumeric is expected to reject so the lookup loops skip it.
     */
    private data class StandardPrices(
        var stockcode: String,
        var marketId: String?,
        var buyOnePrice: String,
        var saleOnePrice: String,
        var nowRrice: String,
        var yesterdayPrice: String
    )

    private var standardPrices = StandardPrices(EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY)

    init {
        Logger.tag(TAG).info("init limitRatio = $limitRatio")
    }

    /**
     * 收盘价
     */
    fun saveYesterdayPrice(stockcode: String?, marketId: String?, yesterdayPrice: String?) {
        if (yesterdayPrice == null || stockcode == null) return
        if (!stockcode.isKcbOrCybStock(marketId)) {
            Logger.tag(TAG).error("saveOnePrice stockcode is not kcb or cyb ! stockcode = $stockcode")
            return
        }
        // Same code updates only this field and keeps the others; a new code starts a fresh
        // record, so prices from the previous stock are dropped rather than mixed in.
        if (TextUtils.equals(stockcode, standardPrices.stockcode)) {
            standardPrices.yesterdayPrice = yesterdayPrice
        } else {
            standardPrices = StandardPrices(stockcode, marketId, EMPTY, EMPTY, EMPTY, yesterdayPrice)
        }
    }

    /**
     * 现价
     */
    fun saveNowPrice(stockcode: String?, marketId: String?, nowRrice: String?) {
        if (nowRrice == null || stockcode == null) return
        if (!stockcode.isKcbOrCybStock(marketId)) {
            Logger.tag(TAG).error("saveOnePrice stockcode is not kcb or cyb ! stockcode = $stockcode")
            return
        }
        if (TextUtils.equals(stockcode, standardPrices.stockcode)) {
            standardPrices.nowRrice = nowRrice
        } else {
            standardPrices = StandardPrices(stockcode, marketId, EMPTY, EMPTY, nowRrice, EMPTY)
        }
        Logger.tag(TAG).info("saveNowPrice standardPrice = $standardPrices")
    }

    /**
     * 买卖价
     */
    fun saveBuySalePrices(stockcode: String?, marketId: String?, buyOnePrice: String?, saleOnePrice: String?) {
        if (buyOnePrice == null || saleOnePrice == null || stockcode == null) return
        if (!stockcode.isKcbOrCybStock(marketId)) {
            Logger.tag(TAG).error("saveOnePrice stockcode is not kcb or cyb ! stockcode = $stockcode")
            return
        }
        if (TextUtils.equals(stockcode, standardPrices.stockcode)) {
            standardPrices.buyOnePrice = buyOnePrice
            standardPrices.saleOnePrice = saleOnePrice
        } else {
            standardPrices = StandardPrices(stockcode, marketId, buyOnePrice, saleOnePrice, EMPTY, EMPTY)
        }
        Logger.tag(TAG).info("saveOnePrice standardPrice = $standardPrices")
    }

    /**是否为科创板或创业板*/
    fun String?.isKcbOrCybStock(marketId: String?): Boolean {
        // True when either the code check or the market id check passes, so a null code can still
        // qualify through marketId alone.
        return StockMarketUtils.isKcbStock(this) || StockMarketUtils.isCybStock(this) || StockMarketUtils.isCybMarket(marketId)
    }

    /**
     * 计算卖出最低限价
     */
    fun getSaleStandPrice(stockcode: String?, marketId: String?, ztPrice: String? = null, dtPrice: String?): String? {
        Logger.tag(TAG).info("getSaleStandPrice stockcode = $stockcode,dtPrice = $dtPrice")
        // An invalid ratio makes the method return dtPrice untouched, skipping all cache lookups.
        limitRatio = getDefaultLimits().parseLimitRatio()
        if (limitRatio.downLimit == INVALID_RATIO) {
            return dtPrice
        } else if (TextUtils.isEmpty(stockcode)) {
            return "--"
        }
        Logger.tag(TAG).info("getSaleStandPrice limitRatio = $limitRatio,standardPrice = $standardPrices")
        var stockLimit: LimitData? = null
        if (stockcode == standardPrices.stockcode) {
            // Sell side prefers the bid one price, then ask one, current and previous close; the
            // first one that yields a limit wins.
            val stantPriceList = arrayOf(
                standardPrices.buyOnePrice,
                standardPrices.saleOnePrice,
                standardPrices.nowRrice,
                standardPrices.yesterdayPrice
            )
            for (index in stantPriceList.indices) {
                stockLimit = calculateLimit(stockcode, marketId, stantPriceList[index], false)
                if (stockLimit.limitPrice != INVALID_RATIO) break
            }
        }
        if (stockLimit != null && stockLimit.limitPrice != INVALID_RATIO) {
            var addLimitPrice = stockLimit.limitPrice
            // Raises the result to the limit-down price when below it, e.g. 10.00 × 98% = 9.80
            // with dtPrice 9.90 gives 9.90.
            val dtLimit = if (RegexUtils.isNumeric(dtPrice)) BigDecimal(dtPrice) else INVALID_RATIO// 默认跌停价
            if (dtLimit != INVALID_RATIO && addLimitPrice < dtLimit && dtLimit > ZERO) {
                addLimitPrice = dtLimit
            }
            //默认涨停价
            if (RegexUtils.isNumeric(ztPrice)) {
                val ztLimit = BigDecimal(ztPrice)
                // A floor above the limit-up price means no valid sell price exists, so "--" is
                // returned instead of a clamped value.
                if (ztLimit > ZERO && addLimitPrice > ztLimit) {
                    return "--"
                }
            }
            // Rounds up to the reference price's decimals so the floor is never undercut, e.g.
            // "10.00" → scale 2 → 9.80.
            return if (addLimitPrice > ZERO)
                BigDecimal(addLimitPrice.toString())
                    .setScale(
                        stockLimit.standardPrice.getDecimalDigits(),
                        BigDecimal.ROUND_UP
                    ).toString()
            else
                "--"
        }
        return "--"
    }

    /**
     * 计算买入最高限价
     */
    fun getBuyStandPrice(stockcode: String?, marketId: String?, ztPrice: String?, dtPrice: String?): String? {
        Logger.tag(TAG).info("getBuyStandPrice stockcode = $stockcode,ztPrice = $ztPrice")
        limitRatio = getDefaultLimits().parseLimitRatio()
        if (limitRatio.topLimit == INVALID_RATIO) {
            return ztPrice
        } else if (TextUtils.isEmpty(stockcode)) {
            return "--"
        }
        Logger.tag(TAG).info("getBuyStandPrice limitRatio = $limitRatio,standardPrice = $standardPrices")
        var stockLimit: LimitData? = null
        if (stockcode == standardPrices.stockcode) {
            // Buy side prefers the ask one price first, mirroring the sell side's order.
            val stantPriceList = arrayOf(
                standardPrices.saleOnePrice,
                standardPrices.buyOnePrice,
                standardPrices.nowRrice,
                standardPrices.yesterdayPrice
            )
            for (index in stantPriceList.indices) {
                stockLimit = calculateLimit(stockcode, marketId, stantPriceList[index], true)
                if (stockLimit.limitPrice != INVALID_RATIO) break
            }
        }
        if (stockLimit != null && stockLimit.limitPrice != INVALID_RATIO) {
            var addLimitPrice = stockLimit.limitPrice
            val ztLimit = if (RegexUtils.isNumeric(ztPrice)) BigDecimal(ztPrice) else INVALID_RATIO// 默认涨停价
            // Lowers the result to the limit-up price when above it, e.g. 10.00 × 102% = 10.20
            // with ztPrice 10.10 gives 10.10.
            if (ztLimit != INVALID_RATIO && addLimitPrice > ztLimit && ztLimit > ZERO) {
                addLimitPrice = ztLimit
            }
            //默认跌停价
            if (RegexUtils.isNumeric(dtPrice)) {
                val dtLimit = BigDecimal(dtPrice)
                if (dtLimit > ZERO && addLimitPrice < dtLimit) {
                    return "--"
                }
            }
            // Rounds down so the ceiling is never exceeded.
            return if (addLimitPrice > ZERO)
                BigDecimal(addLimitPrice.toString())
                    .setScale(
                        stockLimit.standardPrice.getDecimalDigits(),
                        BigDecimal.ROUND_DOWN
                    ).toString()
            else
                "--"
        }
        return "--"
    }

    /**限价*/
    fun calculateLimit(stockcode: String?, marketId: String?, standPrice: String?, isTop: Boolean): LimitData {
        // Ratios are percentages, hence the later multiply by 0.01; the field must already hold
        // the freshly parsed ratio.
        val limitRatioValue = if (isTop) limitRatio.topLimit else limitRatio.downLimit

        var limitPrice = INVALID_RATIO
        if (RegexUtils.isNumeric(standPrice)) {
            val realPrice = BigDecimal(standPrice)
            // For example 10.00 × 102 × 0.01 = 10.2000 for the top limit.
            limitPrice = realPrice.multiply(limitRatioValue).multiply(BigDecimal("0.01"))
            // Non-Kcb stocks in a matching market get at least a ten-tick band: at price 1.00 the
            // ratio gives 1.02 but 1.00 + 10 × 0.01 = 1.10 is taken as the ceiling.
            if (!StockMarketUtils.isKcbStock(stockcode) && HqOptConfig.isTradeEnabled() && (HqOptConfig.matchesBuyLimitCode(marketId) || HqOptConfig.matchesSaleLimitCode(marketId))) {
                if (isTop) {
                    limitPrice = max(limitPrice, realPrice.add(getTickSize(standPrice ?: "").multiply(BigDecimal("10"))))
                } else {
                    // The ten-tick floor is only applied while it stays above zero; otherwise the
                    // ratio floor is kept.
                    if ((realPrice.subtract(getTickSize(standPrice ?: "").multiply(BigDecimal("10")))).compareTo(ZERO) > 0) {
                        limitPrice = min(limitPrice, realPrice.subtract(getTickSize(standPrice ?: "").multiply(BigDecimal("10"))))
                    }
                }
            }
        }
        // A non-numeric standPrice keeps limitPrice at INVALID_RATIO, which tells the callers'
        // loops to try the next cached price.
        return LimitData(standardPrice = standPrice, limitPrice = limitPrice)
    }

    /**计算是否要做限价计算*/
    fun isLimitApplicable(stockCode: String?, stockMarket: String?): Boolean {
        if (!HqOptConfig.isTradeEnabled()) {
            return false
        }
        // Requires trade enabled, a market state of "3" or "7" from HQRuntimeData, and a buy or
        // sale limit code match; the receiver code plays no part.
        return stockCode.isSpecialMarket(stockMarket) && (HqOptConfig.matchesBuyLimitCode(stockMarket) || HqOptConfig.matchesSaleLimitCode(stockMarket))
    }

    /**获取最小价格*/
    private fun min(a: BigDecimal, b: BigDecimal): BigDecimal {
        return if (a > b) b else a
    }

    /**限价比例对象*/
    data class LimitRatio(
        val topLimit: BigDecimal,
        val downLimit: BigDecimal
    )

    /**
     * standardPrice is kept so callers can format limitPrice to the same number of decimals as the
     * price it came from.
     */
    data class LimitData(
        val standardPrice: String?,
        val limitPrice: BigDecimal = INVALID_RATIO
    )

    /**
     * Counts characters after the first dot: "10.005" gives 3, "10." gives 0, while null, empty or
     * dot-less input defaults to 2.
     */
    private fun String?.getDecimalDigits(): Int {
        var digits = 2
        if (this == null || this.isEmpty()) return digits
        val pointIndex = this.indexOf(".")
        when {
            pointIndex < 0 -> digits = 2
            else -> {
                val fraction = this.substring(pointIndex + 1)
                digits = fraction.length
            }
        }
        return digits
    }

    /**获取价格的tick*/
    private fun getTickSize(price: String): BigDecimal {
        if (TextUtils.isEmpty(price)) {
            return BigDecimal("1.0")
        }
        // Divides 1.0 by ten once per decimal digit, so "10.00" and "10" both give 0.01 and
        // "10.005" gives 0.001.
        var tickSize = 1.0
        val digits = price.getDecimalDigits()
        if (digits > 0) {
            for (index in 0 until digits) {
                tickSize /= 10.0
            }
        }
        return BigDecimal(tickSize)
    }

    /**解析限价比例*/
    private fun Array<String>?.parseLimitRatio(): LimitRatio {
        // Anything other than exactly two numeric entries yields both ratios as INVALID_RATIO.
        return if (this == null || this.size != 2 || !RegexUtils.isNumeric(this[0]) || !RegexUtils.isNumeric(this[1])) {
            LimitRatio(INVALID_RATIO, INVALID_RATIO)
        } else {
            var topLimit = BigDecimal(this[0])
            var downLimit = BigDecimal(this[1])
            // Orders the pair so topLimit is the larger; with the defaults 98.0 and 102.0 this
            // swaps to top 102.0, down 98.0.
            if (topLimit <= downLimit) {
                topLimit = BigDecimal(this[1])
                downLimit = BigDecimal(this[0])
            }
            LimitRatio(topLimit, downLimit)// 默认限价比例
        }
    }

    /**获取默认比例*/
    private fun getDefaultLimits() = arrayOf("98.0", "102.0")

    private fun String?.isSpecialMarket(stockMarket: String?): Boolean {
        return "3" == HQRuntimeData.getInstance().getMarketState(stockMarket) || "7" == HQRuntimeData.getInstance().getMarketState(stockMarket)
    }

    /**
     * Kotlin `!=` on BigDecimal uses equals, which also compares scale, so the sentinel only
     * matches values that are -1.00 at scale 2. Object properties initialize in declaration order,
     * so this is still unset while limitRatio's initializer runs; that initializer relies on the
     * default array taking the numeric branch.
     */
    private val INVALID_RATIO = BigDecimal("-1.00")

    private val ZERO = BigDecimal("0")

    private fun max(a: BigDecimal, b: BigDecimal): BigDecimal {
        return if (a < b) b else a
    }

    /**
     * Kcb stocks always count as price-limited; other stocks only when trading is enabled and
     * their market matches a buy or sale limit code.
     */
    fun isPriceLimitStock(stockInfo: EQBasicStockInfo?): Boolean {
        if (stockInfo == null) {
            return false
        }
        if (StockMarketUtils.isKcbStock(stockInfo)) {
            return true
        }
        return HqOptConfig.isTradeEnabled() && (HqOptConfig.matchesBuyLimitCode(stockInfo.mMarket) || HqOptConfig.matchesSaleLimitCode(stockInfo.mMarket))
    }

    fun showPriceLimitDialog(context: Context) {
        // The message text depends on whether trading is enabled; title and button text are fixed.
        val msg = if (HqOptConfig.isTradeEnabled()) {
            context.getString(R.string.price_limit_dialog_content_opt)
        } else {
            context.getString(R.string.price_limit_dialog_content)
        }
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.price_limit_dialog_title))
            .setContent(msg)
            .setConfirmText(context.getString(R.string.i_got_it))
            .build(context)
            .show()
    }

}
