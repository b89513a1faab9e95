/*
 * Gathers the shared values for the margin-trading screens: router page names, bundle keys,
 * preference names, frame ids, trade operation codes and input filters. accountQueryPage already
 * includes routerPrefix, while the other page names are bare and must be joined with it by the
 * caller.
 */
package com.evtanix.component.wt.margintransaction.base

import android.text.InputFilter
import android.text.TextUtils
import com.evtanix.lib.utils.MoneyValueFilter

object Constants {

    const val routerPrefix = "client://hxsecurity.frame.router/"
    const val creditLimitPage = "jiaoyi_rzrq_edtz"
    const val dbpTransferPage = "jiaoyi_rzrq_dbp_huazhuan"
    const val pledgePage = "jiaoyi_rzrq_yzzz"
    const val repaymentPage = "jiaoyi_rzrq_zjhk"
    const val repaymentAbPage = "jiaoyi_rzrq_zjhkab"
    const val fundQueryPage = "jiaoyi_rzrq_zjhq"
    const val accountQueryPage = "${routerPrefix}jiaoyi_rzrq_zhcx"
    const val delayMillis = 3000L

    const val unrepaidQueryKey = "query_compact_fin_unrepaid"
    const val initialPage = 0
    const val initialMode = 0
    const val pageSize = 20

    const val rowDataKey = "row_data"
    const val autoSwitchKey = "zdhy_switch"
    const val mergeTradeKey = "merge_trade"
    const val sortPrefsName = "margintransactionSort"
    const val holdingSortKey = "holdingSort"
    const val holdingGuidePrefsName = "margintransactionStockHoldingGuile"
    const val holdingAnimationKey = "margintransactionStockHoldingAnimationExecuted"
    /**
     * The limits 9 and 11 match the lengths that moneyInputFilters and lengthFilters pass as
     * literals.
     */
    const val shortLengthLimit = 9
    const val longLengthLimit = 11
    const val threeZeros = "000"
    const val twoZeros = "00"
    const val empty = ""
    const val zeroValue = 0.0

    const val stockDetailsPage = "market_stock_details"
    const val stockCodeKey = "stockcode"
    const val stockNameKey = "stockname"
    const val stockMarketKey = "stockmarket"
    const val tradeMarketKey = "trademarket"
    const val tradeMarketNameKey = "trademarketname"
    const val unrepaidAmountKey = "unrepaidamount"
    const val compactNoKey = "compactno"
    const val compactTradeDateKey = "compacttradedate"

    const val holdingListFrameId = 8666
    const val holdingDetailFrameId = 8667

    const val compactQueryFrameId = 26108
    const val compactListFrameId = 26107

    const val repayFrameId = 2843
    const val repayCheckFrameId = 2844

    const val financingBuyCode = "rzmr"

    const val repayCode = "mqhk"

    const val repayAutoCode = "mqhk_zdhy"

    const val shortSellCode = "rqmc"

    const val collateralBuyCode = "dbpmr"

    const val collateralSellCode = "dbpmc"

    const val repayQueryCode = "mqhq"

    const val fundQueryCode = "zjhq"

    /**
     * Each access returns this one array, so every field given it shares the same filter objects;
     * input is capped at 9 characters.
     */
    val moneyInputFilters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(7), InputFilter.LengthFilter(9))

    val lengthFilters = arrayOf(InputFilter.LengthFilter(11))

    fun valueOrDashes(value: String): String {
        // Only null-free empty text becomes "--": for example "" gives "--", while " " is returned
        // unchanged because TextUtils.isEmpty does not trim.
        return if (TextUtils.isEmpty(value)) "--" else value
    }

    @Deprecated("此页面已废弃")
    @JvmStatic
    fun deprecatedNoOpA() {
        // Deprecated
    }

    @Deprecated("此页面已废弃")
    @JvmStatic
    fun deprecatedNoOpB() {
        // Deprecated
    }
}
