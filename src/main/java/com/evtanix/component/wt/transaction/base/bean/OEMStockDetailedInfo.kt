/*
 * Builds stock details from one StuffCtrlStruct reply, reading each value from the second line of
 * a numbered control's content. Plain fields are parsed once at construction. The market, the
 * isZhaiQuan-dependent prices and the decimals are computed lazily on first read and then cached.
 * Unparsable numbers become NaN, and the step and max count become null when their value is zero
 * or when neither price control is present.
 */
package com.evtanix.component.wt.transaction.base.bean

import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

class OEMStockDetailedInfo(
    private val symbolId: String,
    private val detailedHqMarketId: String,
    private val stuffCtrlStruct: StuffCtrlStruct,
    private val availableOrderAmount: AbsAvailableOrderAmount? = null,
) : AbsStockDetailedInfo() {

    /**
     * Each text field takes line index 1; a missing control or single-line content yields the
     * empty string.
     */
    private val nameText: String = stuffCtrlStruct.getCtrlContent(45338).getLineAt() ?: ""
    private val shortName: String = stuffCtrlStruct.getCtrlContent(2103).getLineAt() ?: ""
    private val priceText: String = stuffCtrlStruct.getCtrlContent(2127).getLineAt() ?: ""
    /**
     * NaN marks a missing or unparsable value, kept distinct from 0.
     */
    private val prevClosePrice: Double = stuffCtrlStruct.getCtrlContent(6).getLineAt()?.toDoubleOrNull() ?: Double.NaN
    private val priceValue: Double = priceText.toDoubleOrNull() ?: Double.NaN
    /**
     * True when control 36656 or 36657 is present at all, even if unparsable; it gates the step
     * and max count below.
     */
    private val hasPriceInfo: Boolean = stuffCtrlStruct.getCtrlContent(36656) != null || stuffCtrlStruct.getCtrlContent(36657) != null
    /**
     * Zero counts as absent: content "x\n0" gives null and "x\n100" gives 100.
     */
    private val maxOrderCount: Int? = stuffCtrlStruct.getCtrlContent(36648).getLineAt()?.takeIf { hasPriceInfo }?.toIntOrNull()?.takeIf { it != 0 }
    private val priceStepValue: Double? = stuffCtrlStruct.getCtrlContent(5001).getLineAt()?.takeIf { hasPriceInfo }?.toDoubleOrNull()?.takeIf { it != 0.0 }

    private val transactionMarketLazy = lazy {
        TransactionMarketUtils.fromTradeMarket(stuffCtrlStruct.getCtrlContent(36646).getLineAt() ?: "")
    }

    /**
     * The NONE lazies are unsynchronized, so they rely on single-thread access.
     */
    private val isZhaiQuanLazy = lazy(LazyThreadSafetyMode.NONE) { StockMarketUtils.isLowNibbleThree(exchangeId) }

    /**
     * Whenever isZhaiQuan is false, this value and interest stay NaN.
     */
    private val fullPriceLazy = lazy(LazyThreadSafetyMode.NONE) { if (isZhaiQuan()) stuffCtrlStruct.getCtrlContent(36656).getLineAt()?.toDoubleOrNull() ?: Double.NaN else Double.NaN }
    private val interestLazy = lazy { if (isZhaiQuan()) stuffCtrlStruct.getCtrlContent(36657).getLineAt()?.toDoubleOrNull() ?: Double.NaN else Double.NaN }
    /**
     * Both limits are NaN when isZhaiQuan is true and isFlagS is false; otherwise they are read
     * from 36616 and 36617.
     */
    private val rawPriceUpLimitLazy = lazy { if (isZhaiQuan() && !TransactionUtil.isFlagS()) Double.NaN else stuffCtrlStruct.getCtrlContent(36616).getLineAt()?.toDoubleOrNull() ?: Double.NaN }
    private val rawPriceDownLimitLazy =lazy(LazyThreadSafetyMode.NONE) { if (isZhaiQuan() && !TransactionUtil.isFlagS()) Double.NaN else stuffCtrlStruct.getCtrlContent(36617).getLineAt()?.toDoubleOrNull() ?: Double.NaN }
    /**
     * The decimal count comes from the price text's fraction length, falling back to
     * StockPriceDecimalsUtil only for an empty price. With price info present, the larger of that
     * and the step's fraction length wins: price "10.5" and step "0.001" give max(1, 3) = 3. A
     * price without a dot, such as "10", counts as 0 decimals.
     */
    private val priceDecimalsLazy = lazy {
        val priceDecimals = priceText.takeIf { it.isNotEmpty() }?.substringAfter('.', "")?.length
            ?: StockPriceDecimalsUtil.getStockPriceDecimals(securityId, exchangeId)
        if (hasPriceInfo) {
            stuffCtrlStruct.getCtrlContent(5001).getLineAt()?.takeIf { it.isNotEmpty() }?.substringAfter('.', "")?.length
                ?.let {
                    if (it > priceDecimals) it else priceDecimals
                } ?: priceDecimals
        } else {
            priceDecimals
        }
    }

    // 按换行拆分后取第 index 行，不存在时返回 null
    private fun String?.getLineAt(index: Int = 1) = this?.let {
        if (index < 0) {
            null
        } else {
            it.split("\n").let { array ->
                if (array.size > index) array[index] else null
            }
        }
    }

    override val transactionMarket: TransactionMarket get() = transactionMarketLazy.value

    override val stockHolder: String get() = nameText

    override val securityId: String get() = symbolId

    override val securityName: String get() = shortName

    override val exchangeId: String get() = detailedHqMarketId

    override val preClosePrice: Double get() = prevClosePrice

    override val averagePrice: Double get() = priceValue

    override val priceStep: Double get() = fullPriceLazy.value

    override val interest: Double get() = interestLazy.value

    override val upperLimitPrice: Double get() = rawPriceUpLimitLazy.value

    override val lowerLimitPrice: Double get() = rawPriceDownLimitLazy.value

    override val priceDecimals: Int get() = priceDecimalsLazy.value

    fun isZhaiQuan(): Boolean = isZhaiQuanLazy.value

    fun getAvailableOrderAmount(): AbsAvailableOrderAmount? = availableOrderAmount

    /**
     * Returns the parsed 5001 value, or null when it is zero or there is no price info; priceStep
     * returns fullPriceLazy instead.
     */
    fun getPriceStep2(): Double? = priceStepValue

    fun getMaxOrderCount(): Int? = maxOrderCount

    fun getStuffCtrlStruct(): StuffCtrlStruct = stuffCtrlStruct
}
