/*
 * Hosts the funds view and the hot-sector view, forwarding page lifecycle events to each depending
 * on feature flags. After inflation it requests funds data with a short delay, but only when the
 * funds feature and Level2 market data are both enabled. Runtime params can toggle the market-wide
 * funds display and ask the container to scroll to its table after a longer delay.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.component.common.CommonViewAboveButtonBar
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.level2.Level2Service
import com.evtanix.app.event.param.EQParam
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.net.RequestUtils
import com.evtanix.plat.android.R

class HangQingFundsTopView(context: Context?, attrs: AttributeSet?) : CommonViewAboveButtonBar(context, attrs) {
    companion object {
        /**
         * Delay in milliseconds before requesting funds data.
         */
        const val DELAY_TO_REQUEST = 100L // 请求资金数据的延迟时间
        private const val DELAY_TO_SHOW_BANKUAI = 500L // 滚动到板块区域的延迟时间
    }

    var fundsContainer: HangQingFundsContainer? = null

    private val mFundsView by lazy {
        findViewById<HangQingFundsView>(R.id.look_at_funds_view)
    }

    private val mHotBankuaiView by lazy {
        findViewById<FundsHotBankuai>(R.id.funds_hot_bankuai)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Posting delays the request by DELAY_TO_REQUEST so it runs after inflation completes
        // rather than inside onFinishInflate.
        postDelayed(::requestFundsData, DELAY_TO_REQUEST)
    }

    private fun requestFundsData() {
        HqCorePropertyUtils.getProperty().apply {
            if (!kzjSupport) return
            if (HQRuntime.getHQService(Level2Service::class.java).isHsEnabled) {
                // Requests the real data first, then sends the background request with false.
                mFundsView.requestRealData(true)
                RequestUtils.sendBackgroundRequest(false)
            }
        }
    }

    override fun init(pageNaviId: Int) {}

    override fun parseRuntimeParam(param: EQParam?) {
        param?.let {
            // Value type 118 carries the show-market-funds flag; the value is cast to Boolean and
            // throws if it is anything else.
            if (it.valueType == 118) {
                mFundsView.setIsShowDpFunds(it.value as Boolean)
            }
        }
        // The safe cast yields null for a missing or non-Boolean extra, so only an explicit true
        // schedules the scroll.
        if (param?.getExtraValue("need_show_bankuai") as? Boolean == true) {
            postDelayed(::scrollFundsToTable, DELAY_TO_SHOW_BANKUAI)
        }
    }

    private fun scrollFundsToTable() {
        fundsContainer?.scrollToTable()
    }

    override fun onForeground() {
        super.onForeground()
        HqCorePropertyUtils.getProperty().apply {
            // Uses the same two conditions as requestFundsData; if either fails, the funds view is
            // hidden instead of resumed.
            if (kzjSupport && HQRuntime.getHQService(Level2Service::class.java).isHsEnabled) {
                mFundsView.onForeground()
            } else {
                mFundsView.visibility = View.GONE
            }
            if (!hotBankuaiView) {
                mHotBankuaiView.visibility = View.GONE
            } else {
                mHotBankuaiView.onForeground()
            }
        }
    }

    override fun onBackground() {
        super.onBackground()
        HqCorePropertyUtils.getProperty().apply {
            // Only kzjSupport is checked here, so a funds view hidden for Level2 reasons still
            // receives onBackground and onRemove.
            if (kzjSupport) mFundsView.onBackground()
            if (hotBankuaiView) mHotBankuaiView.onBackground()
        }
    }

    override fun onRemove() {
        super.onRemove()
        HqCorePropertyUtils.getProperty().apply {
            if (kzjSupport) mFundsView.onRemove()
            if (hotBankuaiView) mHotBankuaiView.onRemove()
        }
    }

    /**
     * Forwards to both child views regardless of feature flags, then scrolls the container to its
     * table if one is attached.
     */
    fun onTabChanged() {
        mFundsView.onTabChanged()
        mHotBankuaiView.onTabChanged()
        fundsContainer?.scrollToTable()
    }
}
