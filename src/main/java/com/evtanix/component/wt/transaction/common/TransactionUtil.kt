/*
 * Answers trading-screen questions about a security and supplies the matching prompt text:
 * configuration switches read from the transaction properties, whether a stock falls under
 * price-limit rules, and which tip or dialog to show for it. Each LocalStockInfo or StockInfoParam
 * overload first rejects an empty code, an empty detailed market id and an Undefine or
 * UNRECOGNIZED market, and only then delegates to the matching code-based check. Those checks
 * combine a star-market test from StockMarketUtils with detailed-market-id matching, and the id
 * matching only counts while isOptSwitchOpen is true. No state is held here, and every switch is
 * re-read on each call, so results follow configuration changes without any caching.
 */
package com.evtanix.component.wt.transaction.common

import android.content.Context
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.compat.HqOptConfig
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.toTradeMarketType
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.plat.android.R

object TransactionUtil {

    /**
     * Each flag accessor below fetches the transaction property object afresh and returns one
     * boolean from it, so nothing is cached between calls.
     */
    @JvmStatic
    fun isFlagA(): Boolean = HxPropertyUtils.getTransactionProperty().flagA

    @JvmStatic
    fun isFlagB(): Boolean = HxPropertyUtils.getTransactionProperty().flagB

    @JvmStatic
    fun isFlagC(): Boolean = HxPropertyUtils.getTransactionProperty().flagC

    @JvmStatic
    fun isFlagS(): Boolean = HxPropertyUtils.getTransactionProperty().flagS

    @JvmStatic
    fun isFlagT(): Boolean = HxPropertyUtils.getTransactionProperty().flagT

    @JvmStatic
    fun isFlagW(): Boolean = HxPropertyUtils.getTransactionProperty().flagW

    @JvmStatic
    fun isFlagX(): Boolean = HxPropertyUtils.getTransactionProperty().flagX

    @JvmStatic
    fun isFlagY(): Boolean = HxPropertyUtils.getTransactionProperty().flagY

    @JvmStatic
    fun isFlagZ(): Boolean = HxPropertyUtils.getTransactionProperty().flagZ

    /** 历史成交查询是否可打开成交详情 */
    fun isTransactionDetailEnabled(): Boolean = HxPropertyUtils.getTransactionProperty().isSupportHistoryQueryDetail

    /**
     * Holding list shows calculated values (transaction.properties switch); the holding table
     * wrapper reads other position fields in this mode.
     */
    @JvmStatic
    fun isPositionValueModeEnabled(): Boolean = HxPropertyUtils.getTransactionProperty().isHoldingListShowCalValue

    /**
     * Holding profit is coloured by its sign (transaction.properties switch).
     */
    @JvmStatic
    fun isProfitColorEnabled(): Boolean = HxPropertyUtils.getTransactionProperty().isPositionTodayProfitSetColorSeparately

    /**
     * 优化上线开关打开
     */
    val isOptSwitchOpen
        /**
         * The getter is recomputed on every read, so each check below sees the current HqOptConfig
         * trade setting rather than a value captured once.
         */
        @JvmStatic get() = HqOptConfig.isTradeEnabled()

    /**
     * 判断是否为有价格限制的股票
     */
    @JvmStatic
    fun isTradableStock(stockInfoParam: StockInfoParam): Boolean {
        // A stock can only be classified with both a code and a detailed market id; if either is
        // empty it is reported as not price-limited.
        val stockCode: String = stockInfoParam.stockCode
        if (stockCode.isEmpty()) {
            return false
        }

        val detailedHqMarketId = stockInfoParam.detailedHqMarketId
        if (detailedHqMarketId.isEmpty()) {
            return false
        }

        val transactionMarket = stockInfoParam.transactionMarket
        // Undefine and UNRECOGNIZED markets are answered false without consulting the market
        // helpers.
        return when (transactionMarket) {
            TransactionMarket.Undefine,
            TransactionMarket.UNRECOGNIZED -> false
            else -> isPriceLimitedStock(stockCode, transactionMarket, detailedHqMarketId)
        }
    }


    /**
     * Any direction other than BUY, SELL included, receives the sell title.
     */
    @JvmStatic
    fun getPriceProtectTitle(
        context: Context, direction: TransactionDirection
    ): String = if (direction == TransactionDirection.BUY) {
        getBuyPriceProtectTitle(context)
    } else {
        getSellPriceProtectTitle(context)
    }

    @JvmStatic
    fun getBuyPriceProtectTitle(
        context: Context
    ): String {
        return context.getString(R.string.hx_wt_transaction_price_protect_limit_title_opt)
    }

    @JvmStatic
    fun getSellPriceProtectTitle(
        context: Context
    ): String {
        return context.getString(R.string.hx_wt_transaction_price_protect_limit_title_opt)
    }

    /**
     * The split mirrors the title: BUY gets the buy content and every other direction gets the
     * general content, both of which depend on isOptSwitchOpen.
     */
    @JvmStatic
    fun getPriceProtectTip(context: Context, direction: TransactionDirection): String =
        if (direction == TransactionDirection.BUY) {
            getBuyPriceProtectContent(context)
        } else {
            getPriceProtectContent(context)
        }

    @JvmStatic
    fun getPriceProtectContent(context: Context): String {
        // Picks the switch-on or switch-off wording so the text matches whether the optimized
        // limit rules are currently active.
        return if (isOptSwitchOpen) context.getString(R.string.hx_wt_transaction_price_protect_limit_content_opt_switch_on) else context.getString(
            R.string.hx_wt_transaction_price_protect_limit_content_opt_switch_off
        )
    }

    @JvmStatic
    fun getBuyPriceProtectContent(context: Context): String {
        return if (isOptSwitchOpen) context.getString(R.string.hx_wt_transaction_price_protect_limit_content_opt_switch_on) else context.getString(
            R.string.hx_wt_transaction_price_protect_limit_content_opt_switch_off
        )
    }

    @JvmStatic
    fun getPriceLimitTip(
        context: Context,
        direction: TransactionDirection,
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): String? {
        // Delegates with needKCBTip false, so star-market stocks get no tip here and only ids
        // matching a limit code can produce one.
        return getPriceLimitTipByDirection(
            context, direction, false, stockCode, transactionMarket, detailedHqMarketId
        )
    }

    @JvmStatic
    fun getPriceLimitTipWithKcb(
        context: Context,
        direction: TransactionDirection,
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): String? {
        // Same as getPriceLimitTip but with needKCBTip true, so star-market stocks also receive
        // the HqOptConfig buy or sale tip text.
        return getPriceLimitTipByDirection(
            context, direction, true, stockCode, transactionMarket, detailedHqMarketId
        )
    }

    /**
     *  查询科创/优化板块股票持仓  返回的是否有科创的提示
     */
    @JvmStatic
    fun isStarLimitStockInfo(
        stockInfo: LocalStockInfo,
        isStarLimitEnabledMarketStatus: Boolean
    ): Boolean {
        // Guards mirror isTradableStock: an empty code or id, or an unknown market, means no
        // star-limit prompt.
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            return false
        }

        val detailedHqMarketId = stockInfo.detailedHqMarketId
        if (detailedHqMarketId.isNullOrEmpty()) {
            return false
        }

        return when (val transactionMarket = stockInfo.market) {
            TransactionMarket.Undefine,
            TransactionMarket.UNRECOGNIZED -> false
            else -> isStarLimitStock(
                stockCode, transactionMarket, detailedHqMarketId, isStarLimitEnabledMarketStatus
            )
        }
    }

    /**
     * 查询科创/优化板块股票持仓  返回的是否有科创的提示
     */
    @JvmStatic
    fun isStarLimitStock(
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String,
        isStarLimitEnabledMarketStatus: Boolean
    ): Boolean {
        val stockMarketUtils = StockMarketUtils
        // The star-market result is the final answer only while the optimization switch is off; in
        // that case isStarLimitEnabledMarketStatus is ignored entirely.
        var isStarLimit = stockMarketUtils.isStarMarketStock(
            stockCode, transactionMarket.toTradeMarketType()
        )

        // With the switch on, the star-market result is discarded: the answer is true only when
        // the status flag is set and the id matches a buy- or sale-limit code. Example: a
        // star-market stock with the flag false returns false.
        if (isOptSwitchOpen) {
            if (isStarLimitEnabledMarketStatus) {
                if (HqOptConfig.matchesBuyLimitCode(detailedHqMarketId)) {
                    isStarLimit = true
                } else if (HqOptConfig.matchesSaleLimitCode(detailedHqMarketId)) {
                    isStarLimit = true
                } else {
                    isStarLimit = false
                }
            } else {
                isStarLimit = false
            }
        }
        return isStarLimit
    }

    @JvmStatic
    fun isKcbStockInfo(stockInfo: LocalStockInfo): Boolean {
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            return false
        }

        val detailedHqMarketId = stockInfo.detailedHqMarketId
        if (detailedHqMarketId.isNullOrEmpty()) {
            return false
        }

        // Same guard sequence as isStarLimitStockInfo, but it delegates to isKcbOrOptStock, which
        // takes no market-status flag.
        return when (val transactionMarket = stockInfo.market) {
            TransactionMarket.Undefine,
            TransactionMarket.UNRECOGNIZED -> false
            else -> isKcbOrOptStock(stockCode, transactionMarket, detailedHqMarketId)
        }
    }

    /**
     * 判断是否为科创板或者优化股票
     */
    @JvmStatic
    fun isKcbOrOptStock(
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): Boolean {
        // Star-market membership short-circuits to true regardless of the optimization switch.
        if (StockMarketUtils
                .isStarMarketStock(stockCode, transactionMarket.toTradeMarketType())
        ) {
            return true
        }
        // Without the switch, id matching is skipped entirely, so an id that matches a limit code
        // still returns false.
        if (!isOptSwitchOpen) {
            return false
        }
        return HqOptConfig.matchesBuyLimitCode(detailedHqMarketId)
                || HqOptConfig.matchesSaleLimitCode(detailedHqMarketId)
    }

    @JvmStatic
    fun isPriceLimitedStockInfo(stockInfo: LocalStockInfo): Boolean {
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            return false
        }

        val detailedHqMarketId = stockInfo.detailedHqMarketId
        if (detailedHqMarketId.isNullOrEmpty()) {
            return false
        }

        // Same guard sequence as the other LocalStockInfo overloads, delegating to the broader
        // price-limit check.
        return when (val transactionMarket = stockInfo.market) {
            TransactionMarket.Undefine,
            TransactionMarket.UNRECOGNIZED -> false
            else -> isPriceLimitedStock(stockCode, transactionMarket, detailedHqMarketId)
        }
    }

    /**
     * 判断是否为北交所、科创板或者优化股票
     */
    @JvmStatic
    fun isPriceLimitedStock(
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): Boolean {
        // Checks run in order BJS market, star-market code, BJS detailed id, then the switch-gated
        // id list; the first hit returns true.
        if (transactionMarket == TransactionMarket.BJS) {
            return true
        }
        val stockMarketUtils = StockMarketUtils
        if (stockMarketUtils.isStarMarketStock(stockCode, transactionMarket.toTradeMarketType())) {
            return true
        }
        // Catches BJS securities identified by their detailed id even when transactionMarket is
        // not BJS.
        if (stockMarketUtils.isBjsMarket(detailedHqMarketId)) {
            return true
        }
        if (!isOptSwitchOpen) {
            return false
        }

        // 优化开关打开时，这些详细行情市场号同样受价格限制
        return when (detailedHqMarketId.toIntOrNull()) {
            // A non-numeric id parses to null and falls to else, so "17" returns true while "17a"
            // or " 17" return false; unlike isKcbOrOptStock, this list does not consult the
            // HqOptConfig matchers.
            17 -> true
            18 -> true
            19 -> true
            20 -> true
            22 -> true
            21 -> true
            else -> false
        }
    }

    @JvmStatic
    fun getPriceLimitTipByDirection(
        context: Context,
        direction: TransactionDirection,
        needKCBTip: Boolean,
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): String? {
        // Only BUY and SELL produce a tip; any other direction returns null.
        return when (direction) {
            TransactionDirection.BUY -> {
                getBuyKcbTip(
                    context, needKCBTip, stockCode, transactionMarket, detailedHqMarketId
                )
            }
            TransactionDirection.SELL -> {
                getSellKcbTip(
                    context, needKCBTip, stockCode, transactionMarket, detailedHqMarketId
                )
            }
            else -> null
        }
    }

    /**
     * 卖出科创、优化股时的提示
     *
     *
     * 科创股仅在needKCBTip为true时返回提示
     */
    @JvmStatic
    fun getSellKcbTip(
        context: Context,
        needKCBTip: Boolean,
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): String? {
        val stockMarketUtils = StockMarketUtils
        // Star-market stocks return early, so their tip depends only on needKCBTip and never on
        // the switch or the id.
        if (stockMarketUtils.isStarMarketStock(stockCode, transactionMarket.toTradeMarketType())) {
            return if (needKCBTip) {
                HqOptConfig.getPriceLimitSaleTips()
            } else null
        }
        if (!isOptSwitchOpen) {
            return null
        }

        // A buy-limit or a sale-limit match both yield the sale tip text, so the wording follows
        // the trade direction, not which code matched.
        if (HqOptConfig.matchesBuyLimitCode(detailedHqMarketId)) {
            return HqOptConfig.getPriceLimitSaleTips()
        }
        return if (HqOptConfig.matchesSaleLimitCode(detailedHqMarketId)) {
            HqOptConfig.getPriceLimitSaleTips()
        } else null
    }

    /**
     * 买入科创、优化股时的提示
     */
    @JvmStatic
    fun getBuyKcbTip(
        context: Context,
        needKCBTip: Boolean,
        stockCode: String,
        transactionMarket: TransactionMarket,
        detailedHqMarketId: String
    ): String? {
        val stockMarketUtils = StockMarketUtils
        // Star-market stocks return early here as well, so for them only needKCBTip decides
        // between the buy tip and null.
        if (stockMarketUtils.isStarMarketStock(stockCode, transactionMarket.toTradeMarketType())) {
            return if (needKCBTip) {
                HqOptConfig.getPriceLimitBuyTips()
            } else null
        }
        if (!isOptSwitchOpen) {
            return null
        }

        // Mirrors the sell side: either kind of id match returns the buy tip text.
        if (HqOptConfig.matchesBuyLimitCode(detailedHqMarketId)) {
            return HqOptConfig.getPriceLimitBuyTips()
        }
        return if (HqOptConfig.matchesSaleLimitCode(detailedHqMarketId)) {
            HqOptConfig.getPriceLimitBuyTips()
        } else null
    }

    @JvmStatic
    fun showPriceLimitDialog(
        context: Context,
        stockInfo: LocalStockInfo?,
        isStarLimitEnabledMarketStatus: Boolean
    ) {
        // A null holding, or one without a code, shows nothing.
        if (stockInfo == null) {
            return
        }

        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            return
        }

        val transactionMarket = stockInfo.market

        // The gate reuses the star-limit check, which also rejects empty ids and unknown markets,
        // so toTradeMarketType below only runs on a recognised market.
        if (!isStarLimitStockInfo(stockInfo, isStarLimitEnabledMarketStatus)) {
            return
        }

        val stockMarketUtils = StockMarketUtils
        val isStarLimit =
            stockMarketUtils.isStarMarketStock(stockCode, transactionMarket.toTradeMarketType())

        // With the switch on, the optimized dialog is shown for every stock passing the gate,
        // star-market or not; with it off, the gate has already required a star-market code, so
        // the KCB dialog is shown instead.
        if (isOptSwitchOpen) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.hx_wt_transaction_price_limit_dialog_title)
                .setContent(context.getString(R.string.hx_wt_transaction_price_limit_dialog_content_opt))
                .setConfirmText(R.string.hx_wt_transaction_i_got_it)
                .create(context)
                .show()
        } else if (isStarLimit) {
            KCBPriceLimitManger.showPriceLimitDialog(context)
        }
    }
}
