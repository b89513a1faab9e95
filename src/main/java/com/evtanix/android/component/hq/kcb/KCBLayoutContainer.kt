/*
 * Hosts the KCB page inside a frame component: after inflation it finds the KCBPage child and
 * forwards theme, foreground, background and remove calls to it. It also keeps the latest non-null
 * trade state and pushes it into the page's mOnTabClickPublish, both when the state arrives and
 * again on each foreground.
 */
package com.evtanix.android.component.hq.kcb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.component.common.BaseFrameComponent
import com.evtanix.android.component.common.BaseLinearComponent
import com.evtanix.android.component.hq.BaseSortListComponentPage
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.plat.android.R

open class KCBLayoutContainer
constructor(context: Context,
            attrs: AttributeSet?) : BaseFrameComponent(context, attrs) {

    var mComponent: BaseLinearComponent? = null

    // Last non-null model passed to onTimeStateChange; while it is still null, onForeground has
    // nothing to replay.
    private var tradeState : TradeStateModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        initComponent()
    }

    open fun initComponent() {
        // Only a KCBPage child is kept. If the view is missing or of another type, mComponent
        // stays null and every forwarding call becomes a no-op.
        val child = findViewById<View>(R.id.kcb_page)
        if (child is KCBPage) {
            mComponent = child
        }
    }

    fun initTheme() {
        mComponent?.initTheme()
    }

    override fun onForeground() {
        mComponent?.onForeground()
        // Replays the stored state so the page gets it again after returning to the foreground,
        // not only when the state changes.
        onTimeStateChange(tradeState)
        HqCollectUtils.trackPage("hq_3_3_1", "行情-A股")
    }

    override fun onBackground() {
        mComponent?.onBackground()
    }

    override fun onRemove() {
        mComponent?.onRemove()
    }

    open fun obtainNativeView(): BaseSortListComponentPage? {
        // KCBPage is the only type that qualifies, so any other component yields null and
        // onTimeStateChange publishes nothing.
        return if (mComponent is KCBPage)
            mComponent as KCBPage
        else
            null
    }

    fun onTimeStateChange(model : TradeStateModel?) {
        // Null models are ignored, so the previously stored state survives and is what the next
        // onForeground replays.
        if(model!=null){
            tradeState = model
            obtainNativeView()?.mOnTabClickPublish?.onNext(model)
        }
    }

}
