package com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity

import android.text.Editable
import android.text.TextWatcher

/**
 * Forwards every edit of the quantity field to updateQuantity, with no check.
 */
fun DebtToEquityViewModel.quantityWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updateQuantity(s?.toString())
        }
    }
}

/**
 * Forwards every edit of the price field to updatePrice, with no check.
 */
fun DebtToEquityViewModel.priceWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            updatePrice(s?.toString())
        }
    }
}
