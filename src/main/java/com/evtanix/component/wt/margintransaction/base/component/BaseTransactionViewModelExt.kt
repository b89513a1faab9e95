/*
 * Builds text watchers that pass edits from input fields into a transaction view model. Price and
 * quantity text goes on as a plain string once editing ends, and an order-type field switches the
 * order between limit and market. Only afterTextChanged does any work; the other two callbacks are
 * empty.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.text.Editable
import android.text.TextWatcher

fun BaseTransactionViewModel.priceTextWatcher(): TextWatcher {

    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s.toString().toDoubleOrNull()
            updatePrice(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}

fun BaseTransactionViewModel.quantityTextWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s.toString().toIntOrNull()
            updateQuantity(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}

/**
 * On each change the price is cleared first, and then the order type is chosen from the new text.
 */
fun BaseMarginFlashOrderTransactionViewModel.orderTypeTextWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable leaves both the price and the order type unchanged.
            if (s == null) {
                return
            }
            s.toString().let {
                updatePrice(null)
                // A limit order is chosen only when the text equals getPRICE_TYPE_NO_TIP(). Any
                // other text, including empty text, selects a market order.
                if (it.isNotEmpty() && it == getPRICE_TYPE_NO_TIP()) {
                    updateOrderType(BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT)
                } else {
                    updateOrderType(BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
