/*
 * Maps each StockEnum.ActionType to a fixed Chinese label for display, and keeps no state.
 */
package com.evtanix.component.wt.reitsfund.rpc.base.util

import stock.tag.StockEnum

/**
 * Description: 业务类型工具类
 */
object ActionTypeHelper {

    /**
     * 转换为显示名称
     * Proto文件: StockEnum.ActionType
     */
    fun toDisplayName(actionType: StockEnum.ActionType): String {
        // Each listed type has its own label, and UNRECOGNIZED and any constant not listed share
        // one label through the else branch. A value added to the schema shows that shared label
        // until it gets its own branch.
        return when (actionType) {
            StockEnum.ActionType.ActionType_BUY -> "买入"
            StockEnum.ActionType.ActionType_SELL -> "卖出"
            StockEnum.ActionType.ActionType_SUBSCRIBE -> "认购"
            StockEnum.ActionType.ActionType_PURCHASE -> "申购"
            StockEnum.ActionType.ActionType_REDEMPTION -> "赎回"
            StockEnum.ActionType.ActionType_DIVIDEND -> "派息"
            StockEnum.ActionType.ActionType_SPINOFF -> "分拆"
            StockEnum.ActionType.ActionType_MERGER -> "合并"
            StockEnum.ActionType.ActionType_TRANSFER -> "转换"
            StockEnum.ActionType.UNRECOGNIZED -> "未识别"
            // Other action types of the schema get the same label.
            else -> "未识别"
        }
    }
}
