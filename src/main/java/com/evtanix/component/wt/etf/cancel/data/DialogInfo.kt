/*
 * Holds a dialog's mutable id, which defaults to 0, along with its title and message.
 */
package com.evtanix.component.wt.etf.cancel.data

data class DialogInfo(
    var id: Int = 0,
    val title: CharSequence,
    val message: CharSequence
)
