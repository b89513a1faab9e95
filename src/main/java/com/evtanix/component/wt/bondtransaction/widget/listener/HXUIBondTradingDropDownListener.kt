/*
 * Drop-down callbacks with empty default bodies; the second also receives the chosen text.
 */
package com.evtanix.component.wt.bondtransaction.widget.listener

import android.view.View

interface HXUIBondTradingDropDownListener {
    fun clickDropDown(view: View) {}
    fun chooseDropDownData(view: View, data: String) {}
}
