/*
 * A fragment that shows a FenShiExpressComponent for the stock held in the shared StockViewModel
 * and relays its own lifecycle to the collected components. onCreate loads the stock before
 * onCreateView inflates the root, gives it the stock, re-collects components and sends the stock
 * as a runtime parameter.
 */
package com.evtanix.quotes.core.templatemodule.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.component.FenShiExpressComponent
import com.evtanix.plat.android.R
import com.evtanix.quotes.core.LifeCycleFragment
import com.evtanix.quotes.core.StockViewModel

class FenShiExpressFragment : LifeCycleFragment() {

    var stockInfo: EQBasicStockInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stockInfo = loadStockInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.hx_hangqing_fenshi_express, container, false) as FenShiExpressComponent
        root.setStockInfo(stockInfo)
        clearComponents()
        collectComponents(root)
        dispatchPageFinishInflate()
        sendStockParam()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        dispatchRemove()
    }

    override fun onResume() {
        super.onResume()
        // Foreground and request go out only when refreshOnResume is on, while onPause always
        // dispatches background, so with it off components get background with no matching
        // foreground here.
        if (HqCorePropertyUtils.getProperty().refreshOnResume) {
            dispatchForeground()
            dispatchRequest()
        }
    }

    override fun onPause() {
        super.onPause()
        dispatchBackground()
    }

    /**
     * Called from onCreate, so stockInfo is set before onCreateView hands it to the root.
     */
    private fun loadStockInfo(): EQBasicStockInfo = StockViewModel.sharedOf(this).stockInfo


    private fun sendStockParam() {
        dispatchRuntimeParam(EQParam(1, stockInfo))
    }
}
