/*
 * Reports a selected entry's index through one abstract method, which implementers must supply.
 */
package com.evtanix.component.wt.bondtransaction.widget.listener

interface HXUIBondTradingOurInfoListener {
    fun onInfoSelected(index: Int)
}
