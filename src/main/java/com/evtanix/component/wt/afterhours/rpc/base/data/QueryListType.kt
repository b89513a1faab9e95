/*
 * Names the three after-hours query lists: history orders, withdrawals, history trades.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

/**
 * 盘后查询列表的类型，构建查询表格时据此决定单元格的取值与颜色
 */
enum class QueryListType {
    QueryType_HistoryOrder,
    QueryType_Withdrawal,
    QueryType_HistoryTrade
}
