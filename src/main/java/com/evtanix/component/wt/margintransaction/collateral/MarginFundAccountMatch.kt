/*
 * Pairs a margin fund account with a normal account and its password.
 */
package com.evtanix.component.wt.margintransaction.collateral

data class MarginFundAccountMatch(
    val marginFundAccount: String? = null,
    val normalFundAccount: String?,
    val normalFundAccountPassword: String?
)
