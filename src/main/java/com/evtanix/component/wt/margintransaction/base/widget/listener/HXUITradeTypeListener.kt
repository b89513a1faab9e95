/*
 * Callback interface that receives the HXUITradeTypeButton.TRADE_TYPE value when the trade type
 * changes.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton

interface HXUITradeTypeListener {

    fun onTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE)

}
