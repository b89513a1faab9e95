/*
 * Callback interface that receives the new HXUITradeTypeButton.TRADE_DIRECTION value when the
 * trade direction changes.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton

interface HXUITradeDirectionListener {

    fun onTradeDirectionChanged(direction: HXUITradeTypeButton.TRADE_DIRECTION)

}
