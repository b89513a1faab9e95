/*
 * A single callback that receives the new Boolean display state of capital values.
 */
package com.evtanix.component.wt.margintransaction.holding.capital

interface OnCapitalDisplayStateChangeListener {
    fun onDisplayStateChanged(isShow: Boolean)
}
