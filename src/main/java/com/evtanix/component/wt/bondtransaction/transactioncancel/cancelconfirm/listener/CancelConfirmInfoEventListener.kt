/*
 * Callback for accept or reject taps on a row. The default body does nothing unless overridden.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.listener

import android.view.View

interface CancelConfirmInfoEventListener {
    fun onActionClick(v: View, position: Int, isAccept: Boolean) {

    }
}
