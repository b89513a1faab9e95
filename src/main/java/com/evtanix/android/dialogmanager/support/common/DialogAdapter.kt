/*
 * Contract for a dialog list adapter: replace its items and listener, confirm a pending selection,
 * and report the item count.
 */
package com.evtanix.android.dialogmanager.support.common

internal interface DialogAdapter<in IT, in L> {

    fun setItems(items: List<IT>, listener: L?)

    fun confirmSelection()

    fun getItemCount(): Int
}
