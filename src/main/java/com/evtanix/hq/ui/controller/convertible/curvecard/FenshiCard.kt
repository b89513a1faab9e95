/*
 * Shows a stock's intraday curve as a CurveCard page and turns a finished tap on it into
 * navigation. The chart view is looked up and set up on first use. CurveCard sets mStockInfo and
 * then calls onShow or onHide, which start or pause the chart.
 */
package com.evtanix.hq.ui.controller.convertible.curvecard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.curve.view.CurveSurfaceView
import com.evtanix.android.component.curve.view.FenshiUnit
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class FenshiCard(context: Context?, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs), ICardChangeListener {
    /**
     * First access finds the chart, hides its switch button and turns off the cursor on every
     * FenshiUnit graph.
     */
    private val fenshiLayout by lazy {
        findViewById<CurveSurfaceView>(R.id.curveview).apply {
            setNeedSwitchButton(false)
            curveRootView.childViews.filterIsInstance<FenshiUnit>().forEach {
                it.graph?.setShowCursor(false)
            }
        }
    }

    private var stockInfo: EQBasicStockInfo? = null

    override fun onHide() {
        fenshiLayout.onBackground()
    }

    /**
     * Does nothing until mStockInfo is set. Otherwise the chart gets the stock and a white
     * background before onForeground starts it.
     */
    override fun onShow() {
        stockInfo?.let {
            fenshiLayout.setStockInfo(it)
            fenshiLayout.setBgColorRes(R.color.white_FFFFFF)
            fenshiLayout.onForeground()
            HqCoreUtils.sendBackgroundRequest(false)
        }
    }

    /**
     * Returning true for every event keeps the whole gesture in this view. Only ACTION_UP acts: it
     * records a click and opens frame 2210 for the stock's market, with the stock passed in
     * EQGotoParam.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                stockInfo?.also {
                    HqCollectUtils.trackClick("hq_9_1_1_1")
                    val action =
                        EQGotoUnknownFrameAction.createForMarket(2210, it.mMarket).apply {
                            param = EQGotoParam(
                                1,
                                it
                            )
                        }
                    HqCoreUtils.gotoAction(action)
                }
            }
        }
        return true
    }

    /**
     * Intercepting every event keeps touches away from the chart, so they reach onTouchEvent
     * instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override var mStockInfo: EQBasicStockInfo?
        get() = stockInfo
        set(value) {
            stockInfo = value
        }
}
