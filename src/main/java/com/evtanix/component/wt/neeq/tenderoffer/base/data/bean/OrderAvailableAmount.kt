/*
 * Holds an available-quantity answer: an optional security name, a Double amount and its unit
 * text.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

class OrderAvailableAmount(
    val symbolName: String?,
    val availableAmount: Double,
    val unit: String
)
