/*
 * Helpers for the bond conversion and resale screens: market-group matching, quantity stepping,
 * number and money formatting, dialog titles and trade-type checks. The only state it holds is a
 * cached typeface. Every market test goes through isMarketIn, which compares a market ID string
 * with the decimal text of each entry in a fixed array. isSameMarket pairs a trade-market group
 * with the quote-market group of the same letter. The formatters build DecimalFormat patterns from
 * a digit count; formatMoney uses MoneyTypeFormat so the separators stay '.' and ',' in every
 * locale.
 */
package com.evtanix.component.wt.bondconversionresale

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.utils.LogUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.regex.Pattern

object ConversionResaleUtil {

    /**
     * A组交易市场代码列表
     */
    private val TRADEMARKET_GROUP_A = intArrayOf(2, 5)

    /**
     * A组行情市场代码列表
     */
    private val HQMARKET_GROUP_A = intArrayOf(17, 18, 19, 20, 21, 22, 23)
    /**
     * B组交易市场代码列表
     */
    private val TRADEMARKET_GROUP_B = intArrayOf(1, 4)

    /**
     * B组行情市场代码列表
     */
    private val HQMARKET_GROUP_B = intArrayOf(33, 34, 35, 36, 37, 38, 39)

    /**
     * 字体路径
     */
    private const val FONT_PATH = "fonts/digital.ttf"

    /**
     * 缓存的字体对象
     */
    var typeface: Typeface? = null

    /**
     * 匹配正整数的正则表达式
     */
    private val DIGITAL_PATTERN = Pattern.compile("[1-9]\\d*")

    /**
     * Only positive integers without a leading zero match: "12" is true, while "0", "012", "-3"
     * and "" are false.
     */
    fun isDigitsOnly(str: String): Boolean {
        val matcher = DIGITAL_PATTERN.matcher(str)
        return matcher.matches()
    }

    /**
     * Rejects empty input and the placeholder values "-1", "null" and "--".
     */
    fun isValidMarketId(marketId: String): Boolean {
        return !TextUtils.isEmpty(marketId) && "-1" != marketId && marketId != "null" && "--" != marketId
    }


    fun isHqMarketGroupB(hqMarketid: String?): Boolean {
        return isMarketIn(hqMarketid, HQMARKET_GROUP_B)
    }

    fun isTradeMarketGroupB(tradeMarket: String?): Boolean {
        return isMarketIn(tradeMarket, TRADEMARKET_GROUP_B)
    }

    /**
     * Steps a quantity up or down by one unit, which is 1 when the step text contains 手 and 10
     * otherwise. Input that is not an integer gives 0 when subtracting and one unit when adding.
     */
    fun calQuantity(isSub: Boolean, currQuantity: String, stepQuantity: String): String {
        // 以"手"为单位时步长为1，否则为10
        val mUnit = if (stepQuantity.contains("手")) {
            1L
        } else {
            10L
        }
        val operateQuantity = if (RegexUtils.isInteger(currQuantity)) {
            var curr = currQuantity.toLong()
            // With a step of 10, a value below 10 counts as 0 first, so adding to "7" gives 10 and
            // subtracting from "5" gives -10, which is then clamped to 0.
            if (mUnit == 10L && curr < 10L) {
                curr = 0
            }
            if (isSub) {
                curr - mUnit
            } else {
                curr + mUnit
            }
        } else {
            if (isSub) {
                0L
            } else {
                mUnit
            }
        }

        val result = when (mUnit) {
            10L -> {
                when {
                    operateQuantity < 0L -> 0L
                    // A step of 10 does not round to multiples: "15" minus 10 gives 5, which is
                    // raised to 10 here, and "25" minus 10 stays 15.
                    operateQuantity > 0L && operateQuantity < 10L -> 10L
                    else -> operateQuantity
                }
            }

            else -> operateQuantity
        }

        // Only the unit-1 path can still be negative here, for example "0" minus 1 gives -1, which
        // returns "0".
        val resultString = if (result < 0L) "0" else result.toString()
        return resultString
    }

    fun isHqMarketGroupA(hqMarketid: String?): Boolean {
        return isMarketIn(hqMarketid, HQMARKET_GROUP_A)
    }

    fun isTradeMarketGroupA(tradeMarket: String?): Boolean {
        return ConversionResaleUtil.isMarketIn(tradeMarket, TRADEMARKET_GROUP_A)
    }


    /**
     * Side effect: a null market on the passed object is replaced with an empty string, which then
     * makes the check fail.
     */
    fun hasValidStock(stockInfo: EQBasicStockInfo): Boolean {
        if (stockInfo.mMarket == null) {
            stockInfo.mMarket = ""
        }
        return !TextUtils.isEmpty(stockInfo.mStockCode) && !TextUtils.isEmpty(stockInfo.mMarket)
    }

    /**
     * 保留point位小数
     */
    fun formatFixed(value: Double, point: Int): String {
        // The pattern gets one "0" for each requested decimal place, so point 2 gives "##0.00" and
        // 3.14159 formats to two decimals.
        val formatStr = StringBuffer("##0.")
        if (point > 0) {
            var i = 0
            while (i < point) {
                formatStr.append("0")
                i++
            }
        }
        val nf: NumberFormat = DecimalFormat(formatStr.toString())

        // If formatting throws ArithmeticException, the message is logged and an empty string is
        // returned.
        return try {
            nf.format(value)
        } catch (e: ArithmeticException) {
            LogUtils.error(e.message)
            ""
        }
    }

    /**
     * 保留point位小数，千分位
     */
    fun formatGrouped(value: Double, point: Int): String {
        // Same as formatFixed but with thousands grouping; point 2 gives the pattern "###,##0.00".
        val formatStr = StringBuffer("###,##0.")
        if (point > 0) {
            var i = 0
            while (i < point) {
                formatStr.append("0")
                i++
            }
        }
        val nf: NumberFormat = DecimalFormat(formatStr.toString())

        return try {
            nf.format(value)
        } catch (e: ArithmeticException) {
            LogUtils.error(e.message)
            ""
        }
    }

    /**
     * Sets content and returns the same MessageInfo so that calls can be chained.
     */
    fun MessageInfo.setContent(content: String): MessageInfo {
        this.content = content
        return this
    }

    /**
     * Buy and resale share one title, sell and cancel share another, and convert and query share a
     * third; any other code returns an empty string.
     */
    fun getDialogTitle(tradeType: Int): String {
        return when (tradeType) {
            BondConvertResaleConstant.TRADE_TYPE_BUY , BondConvertResaleConstant.TRADE_TYPE_RESALE-> {
                Utils.getApp().getString(R.string.hx_conversionresale_dialog_title)
            }
            BondConvertResaleConstant.TRADE_TYPE_SELL , BondConvertResaleConstant.TRADE_TYPE_CANCEL ->
                Utils.getApp().getString(R.string.hx_conversionresale_resale_dialog_title)
            BondConvertResaleConstant.TRADE_TYPE_CONVERT , BondConvertResaleConstant.TRADE_TYPE_QUERY ->
                Utils.getApp().getString(R.string.hx_conversionresale_hs_cancel_dialog_title)

            else -> BondConvertResaleConstant.EMPTY_STRING
        }

    }

    // 获取小数点后位数
    fun getDecimalDigits(price: String, defaultDecimalDigits: Int): Int {
        // Counts the characters after the first dot: "12.345" gives 3. Text that is not a number,
        // or has no dot, keeps the default.
        var decimalDigits: Int = defaultDecimalDigits
        if (RegexUtils.isNumber(price)) {
            if (price.contains(BondConvertResaleConstant.DOT_SEPARATOR)) {
                decimalDigits =
                    price.length - (price.indexOf(BondConvertResaleConstant.DOT_SEPARATOR) + 1)
            }
        }
        return decimalDigits
    }

    // 是否同市场
    fun isSameMarket(tradeMarket: String?, hqMarket: String?): Boolean {
        // Trade market 2 with quote market 17 is true, trade market 1 with quote market 17 is
        // false, and a trade market in neither group is always false.
        var isSameMarket = false
        if (ConversionResaleUtil.isTradeMarketGroupA(tradeMarket)) {
            isSameMarket = ConversionResaleUtil.isHqMarketGroupA(hqMarket)
        } else if (ConversionResaleUtil.isTradeMarketGroupB(tradeMarket)) {
            isSameMarket = ConversionResaleUtil.isHqMarketGroupB(hqMarket)
        }
        return isSameMarket
    }

    // 市场代码是否在列表中
    fun isMarketIn(marketId: String?, market: IntArray): Boolean {
        // The ID is compared as text, so "05" does not match 5.
        if (!TextUtils.isEmpty(marketId) && "--" != marketId) {
            val length = market.size
            for (index in 0 until length) {
                if (marketId == market[index].toString()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Creates the typeface from the font asset on first use; a failure prints the stack trace and
     * returns null.
     */
    fun loadTypeface(context: Context): Typeface? {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, FONT_PATH)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return typeface
    }

    /**
     * True when the stock code starts with 688 or 689. Each entry is split at "_", but only the
     * part before it is compared with the code, so the market is not checked.
     */
    fun isStarMarket(stockInfo: EQBasicStockInfo?): Boolean {
        val code = stockInfo?.mStockCode ?: return false // 用于对比的股票代码
        val arr = arrayOf("688_17", "689_17") // 要匹配的代码前缀及市场
        for (str in arr) {
            if ("" != str) {
                val stockCode = Regex("_").split(str, 0).toTypedArray()
                if (stockCode.size > 1 && stockCode[0].length <= code.length && code.startsWith(
                        stockCode[0]
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    // 金额统一用分组显示
    fun formatMoney(moneyValue: String): String {
        // Picks the decimals from the input: "1234.5" uses "###,##0.0" and gives "1,234.5";
        // "1234." uses "###,##0"; three or more decimals are cut to two. Text that is not a number
        // is returned unchanged.
        var money1: String = moneyValue
        var digits = BondConvertResaleConstant.EMPTY_STRING
        if (RegexUtils.isNumber(moneyValue)) {
            var moneyVal = moneyValue.toDouble()
            val pos = moneyValue.indexOf(".")
            // pos > 0 skips input that starts with ".", so such input keeps an empty pattern.
            if (pos > 0) {
                val posDiff = moneyValue.length - pos - 1
                when (posDiff) {
                    0 -> digits = "###,##0"
                    1 -> digits = "###,##0.0"
                    else -> digits = "###,##0.00"
                }
            }
            money1 = MoneyTypeFormat(digits).format(moneyVal)
        }
        return money1
    }


    /**
     * Sets '.' as the decimal separator and ',' as the grouping separator, so the output does not
     * depend on the device locale.
     */
    class MoneyTypeFormat(pattern: String?) : java.text.DecimalFormat(pattern) {

        init {
            val mSymbols = DecimalFormatSymbols()
            mSymbols.decimalSeparator = '.'
            mSymbols.groupingSeparator = ','
            decimalFormatSymbols = mSymbols
        }

    }

    /**
     * One is TRADE_TYPE_BUY, Four is TRADE_TYPE_RESALE, Two is TRADE_TYPE_SELL and Five is
     * TRADE_TYPE_CANCEL.
     */
    fun isTradeTypeOne(@BondTradeType tradetype: Int): Boolean = tradetype == BondConvertResaleConstant.TRADE_TYPE_BUY

    fun isTradeTypeFour(@BondTradeType tradetype: Int): Boolean = tradetype == BondConvertResaleConstant.TRADE_TYPE_RESALE

    fun isTradeTypeTwo(@BondTradeType tradetype: Int): Boolean = tradetype == BondConvertResaleConstant.TRADE_TYPE_SELL

    fun isTradeTypeFive(@BondTradeType tradetype: Int): Boolean = tradetype == BondConvertResaleConstant.TRADE_TYPE_CANCEL
}
