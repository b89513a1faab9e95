/*
 * Immutable value holder describing one bond for a matching-deal trade: identity, market, quoted
 * price, available quantity, quantity and price steps, minimum order, and settlement text.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean

import java.math.BigDecimal

/**
 * Every field has a default, but price and numAvaliable default to -1 while the steps and num
 * default to zero.
 */
data class BondTransactionInfo(
    val code: String = "",
    val name: String = "",
    val market: String = "",
    val price: BigDecimal = BigDecimal("-1.0"),
    val numAvaliable: Int = -1,
    val unit: String = "",
    val numStep: Int = 0,
    val minApplyNum: Int = 0,
    val priceStep: BigDecimal = BigDecimal("0.0"),
    val num: BigDecimal = BigDecimal("0.0"),
    val profit: String = "",
    val settlementMethod: String = ""
)
