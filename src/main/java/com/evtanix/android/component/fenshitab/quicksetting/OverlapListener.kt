/*
 * Callback for receiving an updated overlap stock, which may be null.
 */
package com.evtanix.android.component.fenshitab.quicksetting

import com.evtanix.app.event.struct.EQBasicStockInfo

interface OverlapListener {
    fun overlapStockInfoUpdate(stockInfo: EQBasicStockInfo?)
}
