package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

/**
 * Display values are kept as raw table strings; the only value parsed here is the timestamp.
 */
class OEMOrderInfoBean(
    val symbolName: String,            // 证券名称
    val symbolId: String,              // 证券代码
    val commissionTime: String,        // 委托时间
    val commissionPrice: String,       // 委托价格
    val commissionAveragePrice: String, // 成交均价
    val commissionQuantity: String,    // 委托数量
    val tradedQuantity: String,        // 成交数量
    val commissionType: String,        // 委托类型
    val orderStatus: String,           // 委托状态
    val orderNo: String,               // 委托编号
    override val isCancelable: Boolean,         // 是否可撤单
    val isTraded: Boolean,             // 是否已成交
    val transactionMarket: TransactionMarket,     // 市场
    val transactionDirection: TransactionDirection,       // 交易方向
    val displayColorRes: Int,          // 展示使用的颜色资源
    val directionIcon: Int?,           // 展示使用的图标
    val stockHolder: String,           // 股东账号
    val isSupportWithdrawalAll: Boolean, // 是否支持全部撤单
    val businessName: String,          // 业务名称
) : AbsOrderInfoBean() {

    /**
     * Parsed once at construction from commissionQuantity; empty or non-numeric text yields 0.
     */
    private val mTransactionTime: Long = commissionQuantity.toLongOrNull() ?: 0L
    override val timestamp: Long get() = mTransactionTime

    override val isTradedToday: Boolean
        get() = isTraded

    //union field: the row text colour
    override val status: Int
        get() = displayColorRes

    //union field: the direction icon
    override val batchNo: Int?
        get() = directionIcon

    //union field: the average price shown under the price
    override val accountId: String
        get() = commissionAveragePrice

    override val entrustedPrice: String
        get() = commissionPrice

    override val entrustedNum: String
        get() = commissionQuantity

    override val orderDate: String
        get() = commissionTime

    override val rejectReason: String
        get() = orderStatus

    override val remark: String
        get() = commissionType

    override val exchangeName: String
        get() = transactionMarket.desc

    override val orderNote: String
        get() = commissionType

    //union field: the stock holder account
    override val businessType: String
        get() = stockHolder

    override val targetCode: String
        get() = symbolId

    override val targetName: String
        get() = symbolName

    //union field: the traded quantity shown under the quantity
    override val exchangeType: String
        get() = tradedQuantity

    override val direction: TransactionDirection
        get() = transactionDirection

    override val market: TransactionMarket
        get() = transactionMarket

}
