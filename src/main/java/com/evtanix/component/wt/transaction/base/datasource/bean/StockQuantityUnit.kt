/*
 * Holds the quantity step, the minimum starting quantity and the unit, all as integers.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

data class StockQuantityUnit(// 步进
    val unitStep: Int,
    // 最小数量起点
    val unitMinStart: Int,
    // 单位
    val unit: Int
)
