/*
 * Shows a compact K-line chart for one stock inside a card and turns a tap on it into navigation
 * to a full chart page. The host sets mStockInfo through the card interface and then calls onShow
 * and onHide; the chart view is looked up lazily the first time either of them runs. Every touch
 * is intercepted and consumed here, so the embedded chart never handles gestures. Only a finger
 * lift triggers click tracking and the jump.
 */
package com.evtanix.android.component.hq.curvecard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.curve.view.CurveSurfaceView
import com.evtanix.android.component.curve.view.KlineUnit
import com.evtanix.android.component.hq.kcb.KCBZStockInfoManager
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class KlineCard(context:Context,attrs: AttributeSet?):HXUILinearLayout(context,attrs),ICardChangeListener{
    /**
     * Lazy, so the lookup runs after inflation. On first access it also hides the switch button
     * and the extra graph views of each KlineUnit, so these tweaks are applied once.
     */
    private val klineLayout:CurveSurfaceView by lazy {
        findViewById<CurveSurfaceView>(R.id.curveview).apply {
            setNeedSwitchButton(false)
            curveRootView.childs.forEach {
                (it as? KlineUnit)?.graph?.extViewVisible = false
            }
        }
    }

    override var mStockInfo: EQBasicStockInfo? = null

    override fun onShow() {
        // With no stock set, nothing is bound or started, but onHide still sends the chart to the
        // background.
        mStockInfo?.let {
            klineLayout.stockInfo = it
            klineLayout.setBgColorRes(R.color.white_FFFFFF)
            klineLayout.onForeground()
            HqCoreUtils.sendBackgroundRequest(false)
        }
    }

    override fun onHide() {
        klineLayout.onBackground()
    }

    /**
     * Returning true takes every event away from the chart child, so the card's own onTouchEvent
     * gets them all.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Returning true even for ACTION_DOWN keeps the gesture's events coming so that ACTION_UP
     * arrives; moves and cancels are consumed with no effect.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            mStockInfo?.also {
                if (it == KCBZStockInfoManager.getInstance().stockInfo) {
                    HqCollectUtils.trackClick("hq_3_3_1_1")
                }
                when(HqCoreUtils.getCurUiManager2()?.currentPage?.id){
                    2442 -> HqCollectUtils.trackClick("hq_9_1_1_1")
                    2312 -> HqCollectUtils.trackClick("hq_3_4_1_18")
                }
                // The target frame depends on the stock's market, and the param carries the stock
                // itself plus a portraitPeriod extra of "1".
                val frameAction = EQGotoUnknownFrameAction.createForMarket(2225, it.mMarket)
                val gotoParam: EQGotoParam = EQGotoParam(1,it)
                gotoParam.putExtraKeyValue("portraitPeriod","1")
                frameAction.setParam(gotoParam)
                HqCoreUtils.gotoAction(frameAction)
            }
        }
        return true
    }
}
