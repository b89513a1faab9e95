/*
 * Container cell that shows one stock row in an InfoBlock and opens a stock detail page on tap.
 * postBindView reads code, name, market, price and change fields from the cell, using "--" for any
 * missing one. It then fills the block and installs a debounced click handler. gotoStockDetail
 * builds the goto parameter from the stored fields and navigates through the router.
 */
package com.evtanix.hq.ui.controller.us.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.hangqing.material.infoblock.InfoBlock
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.support.view.IContainerCellLifecycle

class HangQingUSIndustryItem @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : InfoBlock(context, attr), IContainerCellLifecycle {
    /**
     * Assigned only in postBindView; reading these before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stockCode: String
    lateinit var stockName: String
    lateinit var stockMarket: String

    companion object {
        const val DEFAULT_VALUE = "--"
    }

    /**
     * Reads the fields stored by the latest bind, so the stock opened is the one the row currently
     * shows.
     */
    private fun gotoStockDetail(v: View, cell: Cell) {
        val frameAction = EQGotoUnknownFrameAction(
            1,
            2210,
            1.toByte(),
            stockMarket
        )
        val gotoParam = EQGotoParam(
            1,
            EQBasicStockInfo(stockName, stockCode, stockMarket)
        )
        // The parameter is dispatched and attached to the frame action before the router request,
        // which takes its frame id from that action.
        gotoParam.dispatchToAll()
        frameAction.setParam(gotoParam)
        HXRouterHelper.newUnknownRequest(context)
            .withFrameId(frameAction.getGotoFrameId())
            .withParam(gotoParam)
            .navigation()
    }

    override fun postBindView(cell: Cell) {
        stockCode = cell.getStringOr("stockCode", "--")
        stockName = cell.getStringOr("stockName", "--")
        stockMarket = cell.getStringOr("stockMarket", "--")
        val lastPrice = cell.getStringOr("lastPrice", "--")
        val upDown = cell.getStringOr("upDown", "--")
        val upDownRate = cell.getStringOr("upDownRate", "--")
        update(stockName, lastPrice, upDown, upDownRate)
        // The listener is replaced on each bind, and its lambda captures this bind's cell.
        setDebouncedClickListener { view ->
            gotoStockDetail(view, cell)
        }
    }

    override fun postUnbindView(cell: Cell) {

    }
}
