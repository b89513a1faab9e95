/*
 * Resolves the percentage LimitRatio for a trading market. The answer comes from the optional
 * ratio service when it returns one. Otherwise it comes from ratios parsed once, at object
 * initialisation, from a string-array resource, or from a default. Initialisation reads resources
 * through Utils.getContext(), so that context must be available before the first access.
 */
package com.evtanix.component.wt.transaction.base.component.util

import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.common.service.IPriceLimitRatioService
import com.evtanix.component.wt.transaction.service.ITransactionServiceManager
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal

/**
 * @description 涨跌停价格比例计算
 */
object PriceLimitRatioHelper {

    private const val TAG = "PriceLimitRatioHelper"

    /**
     * Fetched once when the object initialises. If it is null, only the resource ratios and the
     * default are ever used.
     */
    private val ratioService: IPriceLimitRatioService? = ITransactionServiceManager.getInstance().getPriceLimitRatioService()

    /**
     * 从资源配置读取的涨跌停比例
     */
    private val marketRatios: Map<TransactionMarket, LimitRatio>

    /**
     * Taken from the resource entry with an empty market code, or 102.0/98.0 when there is none.
     */
    private val defaultRatio: LimitRatio

    init {
        val ratios = Utils.getContext().resources.getStringArray(R.array.hx_wt_transaction_price_limit_ratio)

        val map = mutableMapOf<TransactionMarket,LimitRatio>()
        var fallbackRatio: LimitRatio? = null
        ratios.forEach { ratio ->
            val ratioComponents = ratio.split(':')
            // In every entry the last field becomes topLimit and the second-to-last becomes
            // downLimit, e.g. a:90:110 yields topLimit 110 and downLimit 90.
            if (ratioComponents.size == 4) {
                val components1 = ratioComponents[0]
                val components2 = ratioComponents[1]
                // Four-field entries are not checked as numbers first, so a non-numeric value
                // throws NumberFormatException during initialisation.
                if (components1.isEmpty() && components2.isEmpty()) {
                    val upperLimit = ratioComponents[ratioComponents.size - 2]
                    val lowerLimit = ratioComponents[ratioComponents.size - 1]
                    map[TransactionMarket.BJS] = LimitRatio(lowerLimit.toBigDecimal(), upperLimit.toBigDecimal())
                }
            }
            if (ratioComponents.size == 3) {
                val upperLimit = ratioComponents[ratioComponents.size - 2]
                val lowerLimit = ratioComponents[ratioComponents.size - 1]

                // Three-field entries whose two ratios do not parse as numbers are skipped
                // silently.
                if (upperLimit.toDoubleOrNull() == null || lowerLimit.toDoubleOrNull() == null) {
                    return@forEach
                }

                val marketCode = ratioComponents[0]
                if (marketCode.isEmpty()) {
                    // A second empty-code entry is logged as an error, and the later entry still
                    // replaces the earlier one.
                    if (fallbackRatio != null) {
                        Logger.withTag(TAG).error(IllegalArgumentException("hx_wt_transaction_price_limit_ratio 中 $ratio 重复了，请检查string文件中 hx_wt_transaction_price_limit_ratio 的配置"))
                    }
                    fallbackRatio = LimitRatio(lowerLimit.toBigDecimal(), upperLimit.toBigDecimal())
                } else {
                    // A market listed twice keeps its last entry.
                    map[TransactionMarketUtils.fromTradeMarket(marketCode)] = LimitRatio(
                        lowerLimit.toBigDecimal(),
                        upperLimit.toBigDecimal()
                    )
                }
            }
        }
        marketRatios = map
        defaultRatio = fallbackRatio ?: LimitRatio(BigDecimal("102.0"), BigDecimal("98.0"))
    }

    /**
     * A non-null service result overrides the configuration for every market. Undefine and
     * UNRECOGNIZED always get the default, and other markets fall back to it when not configured.
     */
    fun findLimitRatio(transactionMarket: TransactionMarket): LimitRatio {
        val ratio = ratioService?.getLimitRatio(transactionMarket)
        if (ratio != null) {
            return ratio
        }
        return when (transactionMarket) {
            TransactionMarket.Undefine ->
                defaultRatio
            TransactionMarket.UNRECOGNIZED ->
                defaultRatio
            else ->
                marketRatios[transactionMarket] ?: defaultRatio
        }
    }
}
