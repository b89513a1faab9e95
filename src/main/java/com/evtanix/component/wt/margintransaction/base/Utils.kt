package com.evtanix.component.wt.margintransaction.base

import android.os.SystemClock
import android.text.TextUtils
import com.evtanix.component.wt.margintransaction.AppLikeMarginTransaction
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortDirection
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

object Utils {

    /** Callers reach the object as Utils.instance. */
    val instance: Utils
        get() = this

    private val clickTimestamps = LongArray(2) { 0L }

    /**
     * This is read once, when Utils is first used. Later changes to the restore flag or the saved
     * sort need an explicit assignment.
     */
    var holdingSortCondition: SortCondition<Int> =
        if (MarginTransactionPropertyUtils.getInstance().restoreHoldingSort) {
            loadHoldingSortCondition()
        } else {
            SortCondition(0, SortDirection.NO)
        }

    val isPrimarySwitchOn: Boolean
        get() {
            return MarginTransactionPropertyUtils.getInstance().primarySwitch
        }

    val isSecondarySwitchOn: Boolean
        get() {
            return MarginTransactionPropertyUtils.getInstance().secondarySwitch
        }

    val isExtraSwitchOn: Boolean
        get() {
            return MarginTransactionPropertyUtils.getInstance().extraSwitch
        }

    fun hasHoldingAnimationExecuted(): Boolean {
        return SPUtils
            .getInstance(Constants.holdingGuidePrefsName)
            .getBoolean(Constants.holdingAnimationKey, false)
    }

    fun markHoldingAnimationExecuted() {
        SPUtils
            .getInstance(Constants.holdingGuidePrefsName)
            .putBoolean(Constants.holdingAnimationKey, true)
    }

    /**
     * 市场为 null、空白、"null" 或 "-1" 时视为无效。
     * */
    fun isInvalidMarket(market: String?): Boolean {
        return market == null || "" == market.trim { it <= ' ' } || "null" == market ||
                "-1" == market
    }

    /**
     * Keeps the last two click times and reports a rapid click when the previous click came within
     * 300 ms. For example, clicks at 1000 and 1200 ms: 1000 >= 1200 - 300, so the result is true.
     */
    fun isRapidClick(): Boolean {
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.size - 1)
        clickTimestamps[clickTimestamps.size - 1] = SystemClock.uptimeMillis()
        // The first call compares against 0, so it returns false once uptime is past 300 ms.
        return clickTimestamps[0] >= SystemClock.uptimeMillis() - 300
    }

    fun clearHoldingSort() {
        SPUtils.getInstance(Constants.sortPrefsName).remove(Constants.holdingSortKey)
    }


    fun saveHoldingSort(sortCondition: SortCondition<Int>) {
        SPUtils.getInstance(Constants.sortPrefsName).putString(
            Constants.holdingSortKey,
            sortCondition.toJson()
        )
    }

    fun loadHoldingSortCondition(): SortCondition<Int> {
        return SortCondition.parseJson(
            SPUtils.getInstance(Constants.sortPrefsName)
                .getString(Constants.holdingSortKey)
        )
    }

    /**
     * 在市场名称映射表中查找与 `marketName` 匹配的项（一项可用 ":" 分隔多个名称），
     * 并判断对应位置的市场代码是否包含 `hexinMarket`。
     *
     * @param hexinMarket 市场代码，需为非负整数。
     * @param marketName 市场名称，用于与映射表中的名称比较。
     * @return 找到匹配项且其市场代码包含 `hexinMarket` 时返回 `true`；否则返回 `false`。
     */
    fun isMarketMatch(hexinMarket: String, marketName: String): Boolean {
        if (TextUtils.isEmpty(marketName)) {
            return false
        }
        try {
            // The number only rejects codes that are not numeric or are negative. Matching below
            // uses the original string.
            val marketCode = hexinMarket.toInt()
            if (marketCode < 0) {
                return false
            }
        } catch (@Suppress("SwallowedException") e: NumberFormatException) {
            return false
        }
        val context = AppLikeMarginTransaction.application
        val allHxMarketCodes =
            context.resources.getStringArray(R.array.hx_wt_margin_transaction_hexinmarkets)
        val markets =
            context.resources.getStringArray(R.array.hx_wt_margin_transaction_hexinmarkets_name_mapping)
        for (i in markets.indices) {
            val nameStr = markets[i]
            val matchedIndex = if (nameStr.contains(":")) {
                val split = nameStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                val array = split.toTypedArray()
                // 任一名称是市场名称的子串即视为匹配
                if (array.any { marketName.contains(it) }) i else -1
            } else {
                if (marketName.contains(nameStr)) i else -1
            }
            // The first mapping entry that matches decides the result, and later entries are not
            // checked.
            if (matchedIndex != -1) {
                // This depends on the codes array being in the same order as the name mapping.
                val fullHxCode = allHxMarketCodes[matchedIndex]
                // This is a substring test on the code string, so the result depends on how codes
                // are written in the entry.
                return fullHxCode.contains(hexinMarket)
            }
        }
        return false
    }

    /** Flag O: the counter is JinZheng (its string arrays and order states are the "_jinzheng" ones). */
    @get:JvmName("propertyFlagO")
    val isPropertyFlagO: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().counterIsJinZheng

    fun isPropertyFlagO(): Boolean = isPropertyFlagO

    /** Flag F: the compact table shows the real-time repay interest column. */
    fun isPropertyFlagF(): Boolean =
        MarginTransactionPropertyUtils.getInstance().isShowRealTimeInterestRepayment

    /** Flag P: compacts are queried as a ready-made paged model (queryPageByType). */
    fun isPropertyFlagP(): Boolean = isCompactModelQuery

    /** Whether OEM compact queries use the ctrl request form. */
    fun isCtrlQueryEnabled(): Boolean = MarginTransactionPropertyUtils.getInstance().ctrlQueryEnabled

    /** Whether positions are read with the standard position query of the margin service. */
    fun useStandardPosition(): Boolean = MarginTransactionPropertyUtils.getInstance().useStandardPosition

    /** Whether compact lists are loaded as a ready-made model rather than built from raw rows. */
    val isCompactModelQuery: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().compactModelQuery
}
