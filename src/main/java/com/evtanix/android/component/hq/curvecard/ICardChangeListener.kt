/*
 * Contract for a page that is given a stock, then shown or hidden.
 */
package com.evtanix.android.component.hq.curvecard

import com.evtanix.app.event.struct.EQBasicStockInfo

interface ICardChangeListener {
    var mStockInfo: EQBasicStockInfo?

    fun onHide()
    fun onShow()
}
