/*
 * Adapts one RPC trade report into the transaction bean contract, with most abstract properties
 * backed by a getter that returns a field read from info when the bean is built. Price, trade
 * amount and stock balance pass through PriceFormatHelper. The action type decides the direction
 * and the color resource, each computed lazily on first read. The counter type decides how the
 * remark is built. The constructor flag todayRecorder alone decides cancellability, and
 * extraEntries builds a fresh labeled list on every read.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeBusinessType
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.common.SupportPageLoad
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.plat.android.R
import java.util.AbstractMap
import stock.standard.StockStandard.TradeReportInfo
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BusinessType
import stock.tag.StockEnum.CounterType

class RPCTransactionBean(
    info: TradeReportInfo,
    private val todayRecorder: Boolean,
    counterType: CounterType
) : AbsTransactionBean(), SupportPageLoad<String> {

    override val stockCode: String = info.symbol

    override val stockName: String = info.symbolName

    val orderNo: String = info.orderNo

    override val tradeTime5: String = info.tradeTime

    override val tradeDate8: String = info.tradeDate

    /**
     * Formatted once here, so price and volumePrice always return this same string.
     */
    override val price: String = PriceFormatHelper.formatPrice(info.price)

    val volumePrice: String
        get() = price

    /**
     * Passing through Long renders the quantity as a whole number with no decimal part.
     */
    val quantity: String = info.quantity.toLong().toString()

    override val volume: String
        get() = quantity

    val tradeName: String = info.tradeName

    override val secondaryName: String
        get() = tradeName

    val tradeAmount: String = PriceFormatHelper.formatPrice(info.tradeAmount)

    override val amount: String
        get() = tradeAmount

    val stockBalance: Double = info.stockBalance
    override val dealCount: Int
        get() = displayColorRes

    /**
     * Evaluated once on first access: buy maps to the red color resource, sell to blue, and any
     * other action to -1, which is not a valid resource id, so readers must check for -1 before
     * resolving it.
     */
    val displayColorRes: Int by lazy {
        when (info.action) {
            ActionType.ActionType_BUY -> R.color.hxui_common_color_transform_red
            ActionType.ActionType_SELL -> R.color.hxui_common_color_transform_blue
            else -> {
                -1
            }
        }
    }

    val positionString: String = info.positionString

    override val flag: String
        get() = positionString

    override val direction: TransactionDirection
        get() = transactionDirection

    /**
     * Uses the same action mapping as the color, with UNDEFINED for every action other than buy or
     * sell.
     */
    private val transactionDirection: TransactionDirection by lazy {
        when (info.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY
            ActionType.ActionType_SELL -> TransactionDirection.SELL
            else -> TransactionDirection.UNDEFINED
        }
    }

    override val remark: String
        get() = transactionDirectionDesc

    /**
     * NONE mode adds no locking, so concurrent first reads may each run the block. JZZT and KCBP
     * counters use the report's own trade name. Other counters use the action description, then a
     * space and the business description when the business type is not plain stock and that
     * description is non-empty; action text "A" with business text "B" gives "A B".
     */
    private val transactionDirectionDesc: String by lazy(LazyThreadSafetyMode.NONE) {
        when (counterType) {
            CounterType.CounterType_JZZT, CounterType.CounterType_KCBP -> info.tradeName
            else -> buildString {
                append(info.action.describeActionType())
                if (info.businessType != BusinessType.BusinessType_STOCK) {
                    val describeBusinessType = info.businessType.describeBusinessType()
                    if (describeBusinessType.isNotEmpty()) {
                        append(" ").append(describeBusinessType)
                    }
                }
            }
        }
    }
    /**
     * This and the fee overrides below return the raw doubles read from info at construction,
     * without formatting or rounding.
     */
    override val commission: Double
        get() = commission2

    val commission2: Double = info.commission

    override val transferFee: Double
        get() = transferFees

    val transferFees: Double = info.transferFees

    override val stampDuty: Double
        get() = stampTax

    val stampTax: Double = info.stampTax

    override val otherFee: Double
        get() = fees

    val fees: Double = info.fees

    override val regulatoryFee: Double
        get() = invigilatorFee

    val invigilatorFee: Double = info.invigilatorFee

    override val handlingFee: Double
        get() = handlingFee2

    val handlingFee2: Double = info.handlingFee

    /**
     *    总费用
     */
    override val totalFee: Double
        get() = totalCost

    val totalCost: Double = info.totalCost

    /**
     *   净佣金
     */
    override val netCommission: Double
        get() = netCommission2

    val netCommission2: Double = info.netCommission

    override val orderId: String
        get() = orderNo

    /**
     * True exactly when the bean was constructed with todayRecorder set, whatever the record's
     * content.
     */
    override val isCancellable: Boolean
        get() = todayRecorder

    /**
     * Entries come in a fixed order: date, time, average price, quantity, amount, balance. Only
     * the balance is formatted here; the others reuse properties already formatted at
     * construction.
     */
    override val extraEntries: List<Map.Entry<String, String>>
        get() {
            val extraEntries = mutableListOf<Map.Entry<String, String>>()
            extraEntries.add(AbstractMap.SimpleEntry("成交日期", tradeDate8))
            extraEntries.add(AbstractMap.SimpleEntry("成交时间", tradeTime5))
            extraEntries.add(AbstractMap.SimpleEntry("成交均价", volumePrice))
            extraEntries.add(AbstractMap.SimpleEntry("成交数量", volume))
            extraEntries.add(AbstractMap.SimpleEntry("成交金额", amount))
            extraEntries.add(AbstractMap.SimpleEntry("股票余额", PriceFormatHelper.formatPrice(stockBalance)))
            return extraEntries
        }
}
