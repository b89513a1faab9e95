/*
 * Builds the TextWatchers that tie the declaration form's five inputs to BaseTransactionViewModel.
 * All of them use forwardingWatcher, which leaves the before-change and on-change callbacks empty
 * and hands the finished text from afterTextChanged to the update function; a null Editable is
 * passed on as null. Each call returns a new watcher, so a caller that later needs to remove or
 * pass along a watcher must keep the instance it registered.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watchers of the declaration form: each passes every edit of its field straight to the
 * matching update function, with no check.
 */
private fun forwardingWatcher(update: (String?) -> Unit): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // This runs once per edit, after the change is applied, so the view model always
            // receives the whole field: typing 0 after "10" delivers "100".
            update(s?.toString())
        }
    }
}

fun BaseTransactionViewModel.createPriceWatcher(): TextWatcher = forwardingWatcher { updatePrice(it) }

fun BaseTransactionViewModel.createQuantityWatcher(): TextWatcher = forwardingWatcher { updateQuantity(it) }

fun BaseTransactionViewModel.createAppointmentNumberWatcher(): TextWatcher =
    forwardingWatcher { updateAppointmentNumber(it) }

fun BaseTransactionViewModel.createOtherStockholderWatcher(): TextWatcher =
    forwardingWatcher { updateOtherStockholder(it) }

fun BaseTransactionViewModel.createOtherSeatWatcher(): TextWatcher = forwardingWatcher { updateOtherSeat(it) }
