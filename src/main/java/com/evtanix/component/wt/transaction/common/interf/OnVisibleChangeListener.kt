/*
 * Callback that receives the new visibility as a single boolean.
 */
package com.evtanix.component.wt.transaction.common.interf

interface OnVisibleChangeListener {
    fun onVisibleChanged(isVisible: Boolean)
}
