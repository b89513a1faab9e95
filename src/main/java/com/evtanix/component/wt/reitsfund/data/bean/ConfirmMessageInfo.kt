/*
 * Holds the values shown in a fund order confirmation message, such as fund, price, amount, action
 * and order number, plus display flags.
 */
package com.evtanix.component.wt.reitsfund.data.bean

/**
 * Every property has a default, so any subset can be passed; nextFlag starts as an empty string,
 * and isEQ and exchangeId cannot change after construction.
 */
class ConfirmMessageInfo(
    var fundCode: String? = null,
    var fundName: String? = null,
    var isSzREITsFund: Boolean = false,
    var price: String? = null,
    var amountLabel: String? = null,
    var amount: String? = null,
    var nextFlag: String? = "",
    var actionType: String? = null,
    var actionNum: String? = null,
    var orderNo: String? = null,
    var isPriceLayoutVisible: Boolean = false,
    val isEQ: Boolean = false,
    val exchangeId: Any? = null,
)
