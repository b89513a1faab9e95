/*
 * Callback carrying the previous and new expanded row indexes.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

interface OnExpandRowChangeListener {
    fun onExpandRowChanged(lastExpandRow: Int, pendingExpandRow: Int)
}
