/*
 * Lets a page be given stock info and be told when it shows or hides.
 */
package com.evtanix.hq.ui.controller.convertible.curvecard

import com.evtanix.app.event.struct.EQBasicStockInfo

interface ICardChangeListener {
    var mStockInfo: EQBasicStockInfo?
    fun onShow()
    fun onHide()
}
