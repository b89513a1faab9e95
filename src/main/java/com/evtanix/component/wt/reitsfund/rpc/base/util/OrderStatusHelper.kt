/*
 * Turns an order status from the StockEnum.OrderStatusType schema into the Chinese text shown for
 * it; no state is kept between calls.
 */
package com.evtanix.component.wt.reitsfund.rpc.base.util

import stock.tag.StockEnum

/**
 * 交易状态工具类
 * Proto文件: StockEnum.OrderStatusType
 */
object OrderStatusHelper {
    
    /**
     * 获取委托状态的显示文本
     * Proto文件: StockEnum.OrderStatusType
     */
    fun getStatusText(statusType: StockEnum.OrderStatusType): String {
        // The when has no else branch, so as an expression it must name every constant of the
        // enum. A status added to the schema needs a branch here before this compiles.
        return when (statusType) {
            StockEnum.OrderStatusType.OrderStatusType_INIT -> "未报"
            StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> "正报"
            StockEnum.OrderStatusType.OrderStatusType_READY -> "已报(未成交)"
            StockEnum.OrderStatusType.OrderStatusType_INVALID -> "废单"
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> "部分成交"
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> "全部成交"
            StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> "部撤"
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> "全部撤单"
            StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> "内部撤单"
            // Unknown is a status of the schema itself and gets its own label, separate from
            // UNRECOGNIZED below.
            StockEnum.OrderStatusType.OrderStatusType_Unknown -> "未知"
            StockEnum.OrderStatusType.OrderStatusType_NotTouched -> "尚未触发"
            StockEnum.OrderStatusType.OrderStatusType_Touched -> "已触发"
            StockEnum.OrderStatusType.OrderStatusType_WAIT -> "待报"
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> "已报待撤"
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> "部成待撤"
            StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> "待冲正"
            StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> "已冲正"
            StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> "待确认"
            StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> "已确认"
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_MODIFY -> "已报待改"
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_MODIFY -> "部成待改"
            StockEnum.OrderStatusType.OrderStatusType_PENDING -> "待审核"
            StockEnum.OrderStatusType.OrderStatusType_NOT_APPROVED -> "审核未通过"
            // UNRECOGNIZED, the value for a status number the schema does not know, maps to an
            // empty string. The action type helper gives a label in that case, so callers showing
            // this text get a blank instead.
            StockEnum.OrderStatusType.UNRECOGNIZED -> ""
        }
    }
}
