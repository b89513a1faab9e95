/*
 * A market profile component that builds, after inflation, one main-looper handler shared by
 * mZDManager and mPlatManager, which receive their data models through it on the UI thread. Going
 * to the foreground applies the theme, notifies mZDManager and starts requests, while background
 * and removal stop the plat manager's requests.
 */
package com.evtanix.hq.uicomponent.hushen.profile

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet

import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.hushen.zhangdie.HangQingZhangdietingDataClient
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdieDataModel
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.uiframework.uicontroller.HXUIController

import java.lang.ref.WeakReference

class ProfileComponent(context: Context, attrs: AttributeSet?) : AbsHuShenComponent(context, attrs) {

    /**
     * Message codes that handleMessage switches on; any other value is ignored.
     */
    companion object {
        const val MSG_WHAT_UPDATE_ZD_VIEW = 0
        const val MSG_WHAT_UPDATE_PLAT_VIEW = 1
        const val MSG_WHAT_CLEAR_ZD_DATA = 2
    }

    /**
     * Set only in onPageFinishInflate, so any lifecycle call before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mZDManager: HangQingZhangdieManager

    private lateinit var mPlatManager: HangQingPlatManager

    private lateinit var mHangQingZhangdietingDataClient: HangQingZhangdietingDataClient

    /**
     * Only mPlatManager is stopped here; the shared data client and mZDManager get no stop call.
     */
    private fun stopRequest() {
        mPlatManager.stopRequest()
    }

    /**
     * Holds the component weakly, so queued messages don't keep it alive.
     */
    class HangQingMarketStateHandler(
        marketState: ProfileComponent,
        private val mMarketState: WeakReference<ProfileComponent> = WeakReference(marketState)
    ) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            // Once the component is collected, pending messages are dropped silently.
            val profileComponent: ProfileComponent = mMarketState.get() ?: return
            when (msg.what) {
                MSG_WHAT_UPDATE_ZD_VIEW -> {
                    // The type check means a message carrying any other payload, or null, does
                    // nothing.
                    if (msg.obj is ZhangdieDataModel) {
                        profileComponent.mZDManager.updateData(msg.obj as ZhangdieDataModel)
                    }
                }
                MSG_WHAT_UPDATE_PLAT_VIEW -> {
                    if (msg.obj is HQDataModel) {
                        profileComponent.mPlatManager.updateData(msg.obj as HQDataModel)
                    }
                }
                // Needs no payload; it resets the view to defaults.
                MSG_WHAT_CLEAR_ZD_DATA -> {
                    profileComponent.mZDManager.showDefaultValue()
                }
            }
        }
    }

    override fun getModule(): Setting.Module {
        return Setting.Module.PROFILE
    }

    fun initTheme() {
        mPlatManager.initTheme()
    }

    override fun onBackground() {
        super.onBackground()
        stopRequest()
    }

    /**
     * Theme is applied before the request, so fresh data lands on themed views.
     */
    override fun onForeground() {
        super.onForeground()
        initTheme()
        mZDManager.onForeground()
        request()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        // Both managers get the same handler, so all their updates are serialized on the main
        // thread.
        val handler = HangQingMarketStateHandler(this)
        mZDManager = HangQingZhangdieManager(this, handler)
        mPlatManager = HangQingPlatManager(this, handler)
        mHangQingZhangdietingDataClient = HangQingZhangdietingDataClient.getInstance()
    }

    override fun onRemove() {
        super.onRemove()
        stopRequest()
    }

    override fun onTimeStateChange(model: TradeStateModel) {
        if (model.tradeState == 8) {
            mZDManager.setTimeState(model.tradeState)
        } else {
            mZDManager.setTimeState(model.tradeState)
        }
    }

    /**
     * Starts the shared singleton client and the plat manager's own request.
     */
    fun request() {
        mHangQingZhangdietingDataClient.request()
        mPlatManager.request()
    }
}
