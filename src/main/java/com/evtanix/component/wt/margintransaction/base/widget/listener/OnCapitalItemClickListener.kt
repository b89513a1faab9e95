/*
 * Callback interface called with the CapitalType of the capital item that was clicked.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

import com.evtanix.component.wt.margintransaction.holding.capital.CapitalType

interface OnCapitalItemClickListener {

    fun onCapitalItemClick(capitalType:CapitalType)

}
