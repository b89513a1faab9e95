/*
 * Order to submit: stock, price and amount as raw strings, with the buyer code defaulting to
 * empty.
 */
package com.evtanix.component.wt.tenderoffer.data

import com.evtanix.component.wt.tenderoffer.base.TenderOfferConstant.EMPTY_STRING

data class OfferOrder(val stockInfo: StockInfo, val applyPrice: String, val amount: String, val buyerCode : String = EMPTY_STRING)
