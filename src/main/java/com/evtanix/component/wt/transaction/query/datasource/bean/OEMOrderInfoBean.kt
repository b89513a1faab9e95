package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

/**
 * Display values are kept as raw table strings; the only value parsed here is the timestamp.
 */
class OEMOrderInfoBean(
    override val symbolName: String,            // 证券名称
    override val symbolId: String,              // 证券代码
    override val commissionTime: String,        // 委托时间
    override val commissionPrice: String,       // 委托价格
    override val commissionAveragePrice: String, // 成交均价
    override val commissionQuantity: String,    // 委托数量
    override val tradedQuantity: String,        // 成交数量
    override val commissionType: String,        // 委托类型
    override val orderStatus: String,           // 委托状态
    override val orderNo: String,               // 委托编号
    override val isCancelable: Boolean,         // 是否可撤单
    override val isTraded: Boolean,             // 是否已成交
    override val transactionMarket: TransactionMarket,     // 市场
    override val transactionDirection: TransactionDirection,       // 交易方向
    override val displayColorRes: Int,          // 展示使用的颜色资源
    override val directionIcon: Int?,           // 展示使用的图标
    override val stockHolder: String,           // 股东账号
    override val isSupportWithdrawalAll: Boolean, // 是否支持全部撤单
    override val businessName: String,          // 业务名称
) : AbsOrderInfoBean() {

    /**
     * Parsed once at construction from commissionQuantity; empty or non-numeric text yields 0.
     */
    private val mTransactionTime: Long = commissionQuantity.toLongOrNull() ?: 0L
    override val timestamp: Long get() = mTransactionTime

}
