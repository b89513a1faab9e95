/*
 * Wraps one order record from the RPC reply as a commission row: each display value is read from
 * the OrderInfo either once at construction or on first use through a lazy, and the base class's
 * abstract properties are then answered from those values. The counter type decides how the
 * direction and status texts are built. The todayRecorder flag decides whether the row colour
 * follows cancelability or only direction. The status helper is asked once whether the order is
 * still pending, and both paging keys, flag and recordKey, return the position string.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeBusinessType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.rpc.describePriceType
import com.evtanix.component.wt.transaction.base.component.util.IOrderStatusHelper
import com.evtanix.component.wt.transaction.base.component.util.toTransactionMarket
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.common.SupportPageLoad
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.plat.android.R
import stock.standard.StockStandard.OrderInfo
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BusinessType
import stock.tag.StockEnum.CounterType
import stock.tag.StockEnum.PriceType
import java.util.AbstractMap

class RPCCommissionBean(
    private val orderInfo: OrderInfo,
    orderStatusHelper: IOrderStatusHelper,
    private val todayRecorder: Boolean,
    counterType: CounterType,
) : AbsCommissionBean(), SupportPageLoad<String> {

    /**
     * The getter reads positionString, which is declared further down; this works because the
     * getter only runs after construction has assigned it.
     */
    override val flag: String get() = positionString

    /**
     * Key of this record in the paged reply: its position string.
     */
    val recordKey: String get() = positionString

    fun isTodayRecorder(): Boolean {
        return todayRecorder
    }

    /**
     * Computed once at construction from the exchange id.
     */
    override val market: TransactionMarket = orderInfo.exchangeId.toTransactionMarket()

    fun getOrderInfo(): OrderInfo {
        return orderInfo
    }

    private val symbolName = orderInfo.symbolName
    private val symbol = orderInfo.symbol

    private val orderNo = orderInfo.orderNo
    fun getInsertDate() = insertDate

    fun getInsertTime() = insertTime

    fun getOrderNo() = orderNo

    /**
     * Price and average price are formatted once here and reused by the getters, the detail list
     * and the base overrides.
     */
    private val price = PriceFormatHelper.formatPrice(orderInfo.price)
    fun getPrice() = price

    fun getSymbol() = symbol

    fun getSymbolName() = symbolName

    override val avgPrice: String = PriceFormatHelper.formatPrice(orderInfo.avgPrice)
    /**
     * Counts go through toLong before printing, so a floating-point count such as 100.0 shows as
     * "100" and any fraction is dropped.
     */
    private val quantity = orderInfo.quantity.toLong().toString()
    private val quantityTraded = orderInfo.quantityTraded.toLong().toString()
    fun getQuantity(): String {
        return quantity
    }

    fun getQuantityTraded(): String {
        return quantityTraded
    }

    /**
     * Only BUY and SELL map to a direction; every other action gives UNDEFINED, which later yields
     * no icon. This lazy uses the default synchronized mode, unlike the NONE-mode lazies below.
     */
    private val transactionDirectionLazy = lazy {
        when (orderInfo.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY
            ActionType.ActionType_SELL -> TransactionDirection.SELL
            else -> TransactionDirection.UNDEFINED
        }
    }

    private val actionName = orderInfo.action.describeActionType()
    fun getActionName() = actionName

    /**
     * Declared after the getters that return them; those getters only run after construction, so
     * they see the assigned values.
     */
    private val insertDate = orderInfo.insertDate
    private val insertTime = orderInfo.insertTime

    private val positionString = orderInfo.positionString

    fun transactionDirection(): TransactionDirection {
        return transactionDirectionLazy.value
    }

    /**
     * JZZT and KCBP counters show the trade name as it is. Other counters show the action text,
     * and for non-stock business types they append a space and the business text when that text is
     * non-empty: action A with business B gives "A B", and with an empty business text just "A".
     */
    private val transactionDirectionDescLazy = lazy(LazyThreadSafetyMode.NONE) {
        when (counterType) {
            CounterType.CounterType_JZZT,
            CounterType.CounterType_KCBP -> orderInfo.tradeName

            else -> {
                if (orderInfo.businessType == BusinessType.BusinessType_STOCK) {
                    orderInfo.action.describeActionType()
                } else {
                    buildString {
                        append(orderInfo.action.describeActionType())
                        val businessTypeDesc = orderInfo.businessType.describeBusinessType()
                        if (businessTypeDesc.isNotEmpty()) {
                            append(" ").append(businessTypeDesc)
                        }
                    }
                }
            }
        }
    }

    override fun transactionDirectionDesc(): String {
        return transactionDirectionDescLazy.value
    }

    private val note = orderInfo.note

    fun getNote(): String {
        return note
    }

    /**
     * For JZZT and KCBP, and for limit orders on other counters, the text is the order status
     * alone. Otherwise a non-empty price-type text is appended in brackets: status S with price
     * type P gives "S[P]".
     */
    private val commissionStatusDescLazy = lazy(LazyThreadSafetyMode.NONE) {
        if (counterType == CounterType.CounterType_KCBP || counterType == CounterType.CounterType_JZZT) {
            orderInfo.orderStatus.describeOrderStatus()
        } else {
            when (orderInfo.priceType) {
                PriceType.PriceType_LIMIT -> {
                    orderInfo.orderStatus.describeOrderStatus()
                }

                else -> {
                    buildString {
                        append(orderInfo.orderStatus.describeOrderStatus())
                        val priceTypeDesc = orderInfo.priceType.describePriceType()
                        if (priceTypeDesc.isNotEmpty()) {
                            append("[").append(priceTypeDesc).append("]")
                        }
                    }
                }
            }
        }
    }

    fun commissionStatusDesc(): String {
        return commissionStatusDescLazy.value
    }

    /**
     * Asks the helper once whether the order status is still pending; the answer is cached for the
     * lifetime of the bean.
     */
    private val cancelableLazy = lazy(LazyThreadSafetyMode.NONE) {
        orderStatusHelper.isPending(orderInfo.orderStatus)
    }

    val isCancelable: Boolean get() = cancelableLazy.value

    // Today's orders are greyed out once they can no longer be cancelled
    private val displayColorResLazy = lazy {
        // Today's records are coloured by cancelability; other records are coloured by direction
        // only.
        if (todayRecorder) {
            cancelableColorRes(orderInfo)
        } else {
            directionColorRes(orderInfo)
        }
    }

    /**
     * Red for buy, blue for sell, and -1 for any other action, which is not a resource id.
     */
    fun directionColorRes(orderInfo: OrderInfo): Int {
        return when (orderInfo.action) {
            ActionType.ActionType_BUY -> R.color.hxui_common_color_transform_red
            ActionType.ActionType_SELL -> R.color.hxui_common_color_transform_blue
            else -> -1
        }
    }

    fun cancelableColorRes(orderInfo: OrderInfo): Int {
        // isCancelable reads this bean's own order status, not the passed orderInfo; only the
        // direction comes from the parameter. A pending buy gets red and a pending sell blue,
        // while any non-pending order gets the text3 colour whatever its direction.
        return if (!isCancelable) {
            R.color.hxui_common_color_text3
        } else {
            when (orderInfo.action) {
                ActionType.ActionType_BUY -> R.color.hxui_common_color_transform_red
                ActionType.ActionType_SELL -> R.color.hxui_common_color_transform_blue
                else -> -1
            }
        }
    }

    fun displayColorRes(): Int {
        return displayColorResLazy.value
    }

    /**
     * Yields null rather than a resource id when the direction is UNDEFINED.
     */
    private val iconResLazy = lazy {
        when (transactionDirection()) {
            TransactionDirection.BUY -> R.drawable.hx_wt_transaction_icon_opt_buy
            TransactionDirection.SELL -> R.drawable.hx_wt_transaction_icon_opt_sell
            else -> null
        }
    }

    fun iconRes(): Int? = iconResLazy.value

    private val quantityCanceled = orderInfo.quantityCanceled
    private val tradeAmount = orderInfo.tradeAmount

    /**
     * Returns the same cached text as transactionDirectionDesc.
     */
    fun directionDesc(): String {
        return transactionDirectionDesc()
    }

    /**
     * Builds a new list on each call with nine label/value pairs in a fixed order: order date and
     * time, price, quantity, cancelled quantity, status, average price, traded quantity and traded
     * amount. Only the cancelled quantity and the traded amount are formatted here; the rest reuse
     * values computed earlier.
     */
    fun detailEntries(): List<Map.Entry<String, String>> {
        return buildList {
            add(AbstractMap.SimpleEntry("委托日期", getInsertDate()))
            add(AbstractMap.SimpleEntry("委托时间", getInsertTime()))
            add(AbstractMap.SimpleEntry("委托价格", price))
            add(AbstractMap.SimpleEntry("委托数量", quantity))
            add(AbstractMap.SimpleEntry("撤单数量", quantityCanceled.toLong().toString()))
            add(AbstractMap.SimpleEntry("委托状态", commissionStatusDesc()))
            add(AbstractMap.SimpleEntry("成交均价", avgPrice))
            add(AbstractMap.SimpleEntry("成交数量", quantityTraded))
            add(
                AbstractMap.SimpleEntry(
                    "成交金额",
                    PriceFormatHelper.formatPrice(tradeAmount)
                )
            )
        }
    }

    /**
     * The base time and date fields reuse the order's insert time and date.
     */
    override val tradeTime: String
        get() = getInsertTime()

    override val tradeDate: String
        get() = getInsertDate()

    override val stockName: String
        get() = symbolName

    //union field: the cells take the row colour
    override val sortIndex: Int
        get() = displayColorRes()

    override val rawCount: Int?
        get() = iconRes()

    override val remark: String
        get() = note

    override val orderPrice: String
        get() = price

    override val status: String
        get() = commissionStatusDesc()

    override val cancelable: Boolean
        get() = isCancelable

    override val stockCode: String
        get() = symbol

    /**
     * Read from orderInfo on each access rather than cached in a field.
     */
    override val accountId: String
        get() = orderInfo.stockHolder

    override val serialNo: String
        get() = orderNo

    override val dealAmount: String
        get() = quantityTraded

    override val direction: TransactionDirection
        get() = transactionDirection()

    override val orderType: String
        get() = getActionName()

    /**
     * Today's records show only the time, as the base's tradeDateTime does for this flag.
     */
    override val revoked: Boolean
        get() = todayRecorder

    override val extraFields: List<Map.Entry<String, String>>
        get() = detailEntries()
}
