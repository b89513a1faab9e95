/*
 * Builds TextWatchers that pass the order form's price and quantity text to the view model. Only
 * afterTextChanged does any work, so the view model gets the whole text once per edit, not the
 * pieces of the change.
 */
package com.evtanix.component.wt.transaction.base.component

import android.text.Editable
import android.text.TextWatcher

/**
 * 委托价格输入框的监听：输入的文字原样交给 updatePrice
 */
fun priceTextWatcher(viewModel: BaseCommonTransactionViewModel<*, *>): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A cleared field arrives as an empty string; null reaches updatePrice only when the
            // framework passes no Editable.
            viewModel.updatePrice(s?.toString())
        }
    }
}

/**
 * 委托数量输入框的监听：输入的文字原样交给 updateQuantity
 */
fun quantityTextWatcher(viewModel: BaseCommonTransactionViewModel<*, *>): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Same rule as the price watcher: the raw text goes through, and parsing is left to
            // updateQuantity.
            viewModel.updateQuantity(s?.toString())
        }
    }
}
