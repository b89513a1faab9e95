/*
 * Shows an intraday curve for one stock as a single tappable card. onShow pushes the stored stock
 * into the curve view and brings it to the foreground, and onHide sends it to the background. A
 * finished tap logs click events and opens a frame for that stock's market with the stock as its
 * parameter. Because every touch is intercepted, child views never handle gestures.
 */
package com.evtanix.android.component.hq.curvecard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.curve.view.CurveSurfaceView
import com.evtanix.android.component.curve.view.FenshiUnit
import com.evtanix.android.component.hq.kcb.KCBZStockInfoManager
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class FenshiCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    HXUILinearLayout(context, attrs), ICardChangeListener {

    /**
     * Set up once, on first access: the switch button is turned off and hasLeftVolume is cleared
     * on the graph of each FenshiUnit child of the curve root.
     */
    private val fenshiLayout: CurveSurfaceView by lazy {
        findViewById<CurveSurfaceView>(R.id.curveview).apply {
            needSwitchButton = false
            curveRootView.childs.forEach {
                val childView = it as? FenshiUnit
                childView?.graph?.run {
                    hasLeftVolume = false
                }
            }
        }
    }

    override var mStockInfo: EQBasicStockInfo? = null

    override fun onHide() {
        fenshiLayout.onBackground()
    }

    /**
     * Does nothing until mStockInfo has been set. After that it also sends a background request
     * with false after the curve comes to the foreground.
     */
    override fun onShow() {
        mStockInfo?.let {
            fenshiLayout.setStockInfo(it)
            fenshiLayout.setBgColorRes(R.color.white_FFFFFF)
            fenshiLayout.onForeground()
            HqCoreUtils.sendBackgroundRequest(false)
        }
    }

    /**
     * Returns true for every event so the card owns the whole gesture. Only ACTION_UP triggers
     * logging and navigation, and even then nothing happens while mStockInfo is null.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            mStockInfo?.let {
                // This click is logged only when the card's stock equals the stock held by the
                // KCBZStockInfoManager instance.
                if (it == KCBZStockInfoManager.getInstance().stockInfo) {
                    HqCollectUtils.trackClick("hq_3_3_1_1")
                }
                val curUiManager = HqCoreUtils.getCurUiManager2()
                if (curUiManager != null && curUiManager.currentPage != null) {
                    // Two page ids each log their own extra click event; any other page id, or no
                    // current page, logs none.
                    when (curUiManager.currentPage.id) {
                        2442 -> HqCollectUtils.trackClick("hq_9_1_1_1")
                        2312 -> HqCollectUtils.trackClick("hq_3_4_1_18")
                    }
                }
                val createForMarket =
                    EQGotoUnknownFrameAction.createForMarket(2210, it.mMarket)
                createForMarket.param = EQGotoParam(1, it)
                HqCoreUtils.gotoAction(createForMarket)
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
