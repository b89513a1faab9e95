/*
 * Supplies a TextWatcher that forwards each finished edit of the price-protect input to the view
 * model's updatePriceProtect. The before-change and during-change callbacks do nothing.
 */
package com.evtanix.component.wt.transaction.base.component

import android.text.Editable
import android.text.TextWatcher

import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

fun BaseTransactionOrderTypeViewModel<TransactionParam, AbsStockDetailedInfo>.createPriceProtectWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val availableCount = s.toString()
            availableCount.toDoubleOrNull()
            // The raw text is passed, so empty or non-numeric input arrives unchanged. A null
            // Editable becomes the string "null".
            updatePriceProtect(priceProtect = s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
