/*
 * Pairs a repayment pay type with its display text and an optional value.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

data class DirectRepaymentTypeInfo(
    val type: DirectRepaymentPayType,
    val showText: String,
    val value: String? = null
)
