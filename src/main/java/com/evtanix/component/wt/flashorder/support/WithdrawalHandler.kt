/*
 * Callback for a withdrawal request with account type, stock info and frame id.
 */
package com.evtanix.component.wt.flashorder.support

import com.evtanix.app.event.struct.EQBasicStockInfo

 fun interface WithdrawalHandler {
    fun onWithdrawal(type: FlashOrderType, stockInfo: EQBasicStockInfo, frameId: Int)
}
