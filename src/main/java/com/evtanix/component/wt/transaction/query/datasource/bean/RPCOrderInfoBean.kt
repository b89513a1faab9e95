/*
 * Turns one order record into the display fields of AbsOrderInfoBean, mapping enum values to text,
 * colour and icon resources. Direction, market, pending and completed checks, and the two combined
 * labels are computed lazily, once per instance, with no synchronisation. For that reason an
 * instance should only be read from one thread. The pending check from IOrderStatusHelper picks
 * the colour and the icon. Several inherited fields carry other values: exchangeType holds the
 * traded quantity, accountId the average price, timestamp the remaining quantity and businessType
 * the stock holder.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeBusinessType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.rpc.describePriceType
import com.evtanix.component.wt.transaction.base.component.util.IOrderStatusHelper
import com.evtanix.component.wt.transaction.base.component.util.toTransactionMarket
import com.evtanix.component.wt.transaction.common.PriceFormatHelper
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.plat.android.R
import stock.standard.StockStandard.OrderInfo
import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.BusinessType
import stock.tag.StockEnum.PriceType

class RPCOrderInfoBean(
    info: OrderInfo,
    orderStatusHelper: IOrderStatusHelper,
) : AbsOrderInfoBean() {
    /**
     * The market is resolved from exchangeId on first use, and both exchangeName and market read
     * it.
     */
    val transactionMarket: TransactionMarket by lazy(LazyThreadSafetyMode.NONE) {
        info.exchangeId.toTransactionMarket()
    }
    private val transactionDirection: TransactionDirection by lazy(LazyThreadSafetyMode.NONE) {
        when (info.action) {
            ActionType.ActionType_BUY -> TransactionDirection.BUY
            ActionType.ActionType_SELL -> TransactionDirection.SELL
            else -> TransactionDirection.UNDEFINED
        }
    }

    override val direction: TransactionDirection
        get() = transactionDirection

    override val targetName: String = info.symbolName
    override val targetCode: String = info.symbol

    /**
     * The entrusted and average prices both go through PriceFormatHelper, so they share one
     * format.
     */
    override val entrustedPrice: String = formatPrice(info.price)
    private val avgPriceText: String = formatPrice(info.avgPrice)
    /**
     * Quantities are turned into whole-number text with toLong before toString.
     */
    override val entrustedNum: String = info.quantity.toLong().toString()
    private val quantityTradedText:String = info.quantityTraded.toLong().toString()//已成交数量
    override val orderDate: String = info.insertTime

    /**
     * Builds the action description, then adds a space and the business type description. The
     * business part is left out for stock business or when its description is empty, so a
     * non-stock order reads like "<action> <business>".
     */
    val commissionType: String by lazy(LazyThreadSafetyMode.NONE) {
        val sb = StringBuilder()
        val ActionTypeEnum = info.action
        val actionType = ActionTypeEnum.describeActionType()
        sb.append(actionType)
        // 股票业务不追加业务类型描述
        if (info.businessType == BusinessType.BusinessType_STOCK) {
            return@lazy sb.toString()
        }
        val businessType = info.businessType
        val businessTypeDesc = businessType.describeBusinessType()
        if (businessTypeDesc.isEmpty()) {
            return@lazy sb.toString()
        }
        sb.append(" ").append(businessTypeDesc)
        return@lazy sb.toString()
    }

    /**
     * Builds the order status text, then adds the price type in square brackets. The brackets are
     * left out for limit orders or when the description is empty, giving "<status>[<price type>]".
     */
    val orderStatus: String by lazy(LazyThreadSafetyMode.NONE) {
        val sb = StringBuilder()
        val orderStatusEnum = info.orderStatus
        val orderStatus = orderStatusEnum.describeOrderStatus()
        sb.append(orderStatus)

        if (info.priceType == PriceType.PriceType_LIMIT) {
            return@lazy sb.toString()
        }
        val priceTypeEnum = info.priceType
        val priceType = priceTypeEnum.describePriceType()
        if (priceType.isEmpty()) {
            return@lazy sb.toString()
        }
        sb.append("[").append(priceType).append("]")
        return@lazy sb.toString()
    }

    /**
     * colorRes and iconRes read this delegate through isCancelable while the object is being
     * built. That only works because it is declared above them.
     */
    private val cancelable3 by lazy(LazyThreadSafetyMode.NONE) {
        orderStatusHelper.isPending(info.orderStatus)
    }

    /**
     * An order that is not pending gets text3 whatever its direction. Pending buys get red,
     * pending sells get blue and any other pending action gets text2.
     */
    private val colorRes: Int =
        if (!isCancelable) R.color.hxui_common_color_text3
        else if (info.action == ActionType.ActionType_BUY) R.color.hxui_common_color_transform_red
        else if (info.action == ActionType.ActionType_SELL) R.color.hxui_common_color_transform_blue
        else R.color.hxui_common_color_text2
    override val status: Int = colorRes

    /**
     * Only buy and sell have icons, with a disabled variant when the order is not pending. Any
     * other action leaves batchNo null.
     */
    private val iconRes: Int? = when (info.action) {
        ActionType.ActionType_BUY -> {
            if (isCancelable) R.drawable.hx_wt_transaction_icon_opt_buy
            else R.drawable.hx_wt_transaction_icon_opt_buy_disable
        }
        ActionType.ActionType_SELL -> {
            if (isCancelable) R.drawable.hx_wt_transaction_icon_opt_sell
            else R.drawable.hx_wt_transaction_icon_opt_sell_disable
        }

        else -> null
    }
    override val batchNo: Int? = iconRes

    private val orderNo: String = info.orderNo

    override val isCancelable: Boolean get() = cancelable3

    fun isTraded(): Boolean = traded

    override val exchangeType: String get() = quantityTradedText //已成交数量

    fun getOrderID(): String = orderNo

    override val accountId: String get() = avgPriceText

    /**
     * Declared after isTraded and isTradedToday, but both are only read after construction, so the
     * delegate is ready by then.
     */
    private val traded by lazy(LazyThreadSafetyMode.NONE) {
        orderStatusHelper.isTradeComplete(info.orderStatus)
    }

    private val quantityLeft: Long = info.quantityLeft.toLong()
    override val timestamp: Long get() = quantityLeft

    private val stockHolder: String = info.stockHolder
    override val businessType: String get() = stockHolder

    /**
     * remark and orderNote both return commissionType, while rejectReason returns the orderStatus
     * label.
     */
    override val remark: String get() = commissionType

    /**
     * Computed eagerly; it holds the same text that commissionType starts with.
     */
    val actionDesc: String = info.action.describeActionType()

    override val isTradedToday: Boolean
        get() = traded

    override val rejectReason: String
        get() = orderStatus

    override val orderNote: String
        get() = commissionType

    override val exchangeName: String
        get() = transactionMarket.desc

    override val market: TransactionMarket
        get() = transactionMarket

    fun formatPrice(price: Double): String = PriceFormatHelper.formatPrice(price)

}
