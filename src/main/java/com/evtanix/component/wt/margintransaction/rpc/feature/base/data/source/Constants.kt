/*
 * Turns StockEnum values into display text for the UI. Every function is stateless, so they can be
 * called in any order from any caller. Most switch over known constants and fall back to "--" for
 * any value they do not list. Action types and order statuses instead rely on the
 * describeActionType and describeOrderStatus extensions from the rpc package.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeOrderStatus
import stock.tag.StockEnum

object Constants {

    /**
     * 获取 ActionType 标签
     */
    fun getActionTypeLabel(actionType: StockEnum.ActionType): String {
        // Only ActionType_RZRQ_DBPZC and ActionType_RZRQ_DBPZR get local labels; every other
        // action type shows whatever describeActionType returns.
        return when (actionType) {
            StockEnum.ActionType.ActionType_RZRQ_DBPZC -> "担保品转出"
            StockEnum.ActionType.ActionType_RZRQ_DBPZR -> "担保品转入"
            else -> actionType.describeActionType()
        }
    }

    /**
     * 获取委托状态标签
     */
    fun getOrderStatusLabel(statusType: StockEnum.OrderStatusType): String {
        // There is no local mapping, so this label always equals describeOrderStatus for the given
        // status.
        return statusType.describeOrderStatus()
    }

    /**
     * 获取合约类型描述
     */
    fun getCompactTypeLabel(compactType: StockEnum.CompactType): String {
        // UNDEFINED has its own label, so "--" marks only values this list does not name.
        return when (compactType) {
            StockEnum.CompactType.CompactType_UNDEFINED -> "未定义"
            StockEnum.CompactType.CompactType_Margin -> "融资负债"
            StockEnum.CompactType.CompactType_ShortSelling -> "融券负债"
            StockEnum.CompactType.CompactType_Other -> "其他合约"
            else -> "--"
        }
    }

    /**
     * 获取市场类型描述
     */

    fun getMarketTypeLabel(market: StockEnum.MarketType): String {
        // For example, MarketType_SHA gives its label here, while any unlisted market type falls
        // through to "--".
        return when (market) {
            StockEnum.MarketType.MarketType_Undefine -> "未定义"
            StockEnum.MarketType.MarketType_SZA -> "深圳A股"
            StockEnum.MarketType.MarketType_SZB -> "深圳B股"
            StockEnum.MarketType.MarketType_SHA -> "上海A股"
            StockEnum.MarketType.MarketType_SHB -> "上海B股"
            StockEnum.MarketType.MarketType_SBA -> "三板A股"
            StockEnum.MarketType.MarketType_SBB -> "三板B股"
            StockEnum.MarketType.MarketType_KFJJ -> "开放基金"
            StockEnum.MarketType.MarketType_BJS -> "北交所"
            StockEnum.MarketType.MarketType_HGT -> "沪港通"
            else -> "--"
        }
    }

    /**
     * 获取授信额度状态描述
     */
    fun getCreditQuotaStatusLabel(quotaStatus: StockEnum.CreditQuotaStatus): String {
        // As with the other maps, CreditQuotaStatus_UNDEFINED has its own label, and any unlisted
        // status gives "--".
        return when (quotaStatus) {
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_UNDEFINED -> "未定义"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_PENDING -> "待审批"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_APPROVED -> "已审批"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_CANCEL -> "已撤销"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_EXPIRED -> "已过期"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_ACCEPTED -> "已授信"
            StockEnum.CreditQuotaStatus.CreditQuotaStatus_REJECTED -> "已拒绝"
            else -> "--"
        }
    }
}
