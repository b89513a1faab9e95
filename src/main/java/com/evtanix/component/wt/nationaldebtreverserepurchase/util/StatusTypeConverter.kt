/*
 * Maps the order-status and action-type enums to the Chinese labels shown to users, each through a
 * single when expression. The two functions are independent and share no state. A status that
 * matches no branch gives an empty string. An action that matches no branch gives "其他" instead.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.util

import stock.tag.StockEnum.ActionType
import stock.tag.StockEnum.OrderStatusType

/**
 * Stateless singleton, so both converters can be called from any thread without setup.
 */
object StatusTypeConverter {
    /**
     * Each listed status returns its fixed label. Any status outside the list falls to the else
     * branch and returns "", so the caller shows blank text rather than failing.
     */
    fun convertOrderStatus(statusType: OrderStatusType):String{
        return when(statusType) {
            OrderStatusType.OrderStatusType_INIT -> {"未报"}
            OrderStatusType.OrderStatusType_PROCESSING -> {"正报"}
            OrderStatusType.OrderStatusType_READY -> {"已报(未成交)"}
            OrderStatusType.OrderStatusType_INVALID -> {"废单"}
            OrderStatusType.OrderStatusType_PART_TRADED -> {"部分成交"}
            OrderStatusType.OrderStatusType_ALL_TRADED -> {"全部成交"}
            OrderStatusType.OrderStatusType_PART_CANCELLED -> {"部撤"}
            OrderStatusType.OrderStatusType_ALL_CANCELLED -> {"全部撤单"}
            OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> {"内部撤单"}
            OrderStatusType.OrderStatusType_Unknown -> {"未知"}
            OrderStatusType.OrderStatusType_NotTouched -> {"尚未触发"}
            OrderStatusType.OrderStatusType_Touched -> {"已触发"}
            OrderStatusType.OrderStatusType_WAIT -> {"待报"}
            OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> {"已报待撤"}
            OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> {"部成待撤"}
            OrderStatusType.OrderStatusType_WAIT_REVERSAL -> {"待冲正"}
            OrderStatusType.OrderStatusType_REVERSALED -> {"已冲正"}
            OrderStatusType.OrderStatusType_WAIT_CONFIRM -> {"待确认"}
            OrderStatusType.OrderStatusType_CONFIRMED -> {"已确认"}
            else -> ""
        }
    }

    /**
     * 订单操作类型转换
     */
    internal fun convertActionType(actionType: ActionType): String {
        // ActionType_UNDEFINED and unlisted values give different results. UNDEFINED returns "",
        // while an action missing from this list returns "其他". That lets a caller tell an unset
        // action apart from one that has no label yet.
        return when (actionType) {
            ActionType.ActionType_UNDEFINED -> ""
            ActionType.ActionType_BUY -> "买入"
            ActionType.ActionType_SELL -> "卖出"
            ActionType.ActionType_SUBSCRIBE -> "认购"
            ActionType.ActionType_PURCHASE -> "申购"
            ActionType.ActionType_REDEMPTION -> "赎回"
            ActionType.ActionType_DIVIDEND -> "派息"
            ActionType.ActionType_ACCOUNT_TO_BANK -> "转账-证券转银行"
            ActionType.ActionType_BANK_TO_ACCOUNT -> "转账-银行转证券"
            ActionType.ActionType_QUERY_BANK_MONEY -> "转账-查询银行余额"
            ActionType.ActionType_RZRQ_DBPMR -> "担保品买入"
            ActionType.ActionType_RZRQ_DBPMC -> "担保品卖出"
            ActionType.ActionType_RZRQ_RZMR -> "融资买入"
            ActionType.ActionType_RZRQ_RQMC -> "融券卖出"
            ActionType.ActionType_RZRQ_MQHK -> "卖券还款"
            ActionType.ActionType_RZRQ_MQHQ -> "买券还券"
            ActionType.ActionType_RZRQ_ZJHK -> "直接还款"
            ActionType.ActionType_RZRQ_ZJHQ -> "直接还券"
            ActionType.ActionType_RZRQ_DBPZR -> "担保品划转-转入"
            ActionType.ActionType_RZRQ_DBPZC -> "担保品划转-转出"
            // UNRECOGNIZED gets its own label, "未识别", so it never reaches the else branch.
            ActionType.UNRECOGNIZED -> "未识别"
            ActionType.ActionType_SPINOFF -> "分拆"
            ActionType.ActionType_MERGER -> "合并"
            ActionType.ActionType_TRANSFER -> "转换"
            ActionType.ActionType_ETF_CROSSBORDER_PURCHASE -> "ETF网上跨境申购"
            ActionType.ActionType_ETF_CROSSBORDER_REDEMPTION -> "ETF网上跨境赎回"
            ActionType.ActionType_ETF_CROSSMARKET_PURCHASE -> "ETF网上跨市申购"
            ActionType.ActionType_ETF_CROSSMARKET_REDEMPTION -> "ETF网上跨市赎回"
            ActionType.ActionType_ETF_OFFLINE_SUBSCRIBE -> "ETF网下现金认购"
            ActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE -> "ETF网下股票认购"
            // The reverse-repurchase buy action used by this component is labelled here. Without
            // this branch it would show as "其他".
            ActionType.ActionType_NDRR_BUY -> "国债逆回购"
            else -> "其他"
        }
    }
}
