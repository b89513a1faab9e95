/*
 * Declares the numeric code 1000 under the name tradeSuccessCode.
 */
package com.evtanix.component.wt.transaction.common.enums

const val tradeSuccessCode = 1000
