/*
 * Shows a hot-sector funds list with three tabs. The selected tab is kept as requestType and sent
 * through one BKRequest, whose data receiver is the BankuaiItemView. The host drives the
 * lifecycle: onForeground schedules a refresh, rethemes and may start polling, and onBackground
 * stops polling. onRemove drops the request client and the connection listener added in
 * onFinishInflate. While HotBkUtil.isHotBkRefreshTime() is true, pollRunnable marks the list as
 * waiting and checks again every 30 seconds. Once it turns false, pollRunnable refreshes once.
 * Connection status changes switch the list's empty state.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.component.OnTabChangeListener
import com.evtanix.android.component.firstpage.feedflow.hs.hotbk.BKRequest
import com.evtanix.android.component.firstpage.feedflow.hs.hotbk.BankuaiItemView
import com.evtanix.android.component.firstpage.feedflow.hs.hotbk.HotBkUtil
import com.evtanix.android.component.hangqing.hushen.TabSelector
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class FundsHotBankuai(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    OnTabChangeListener, IConnectionStatusListener {

    private val mTitle: TextView by lazy { findViewById(R.id.hot_bankuai_title) }
    private val mTabSelector: TabSelector by lazy {
        TabSelector(
            arrayOf<TextView>(
                findViewById(R.id.hot_bankuai_gainian),
                findViewById(R.id.hot_bankuai_hangye),
                findViewById(R.id.hot_bankuai_redianetf),
            ),
            this
        )
    }
    private val mSplit: View by lazy { findViewById(R.id.hot_bankuai_split) }
    private val mMoreTv: TextView by lazy { findViewById(R.id.hot_bankuai_more_tv) }
    private val mHotBankuaiFunds: BankuaiItemView by lazy {
        findViewById(
            R.id.hot_bankuai_funds_view
        )
    }

    /**
     * Tab indexes follow the order of the views passed to TabSelector: gainian, hangye, redianetf.
     */
    private val firstTabIndex = 0
    private val secondTabIndex = firstTabIndex + 1
    private val thirdTabIndex = secondTabIndex + 1

    private val bkRequest: BKRequest = BKRequest()

    private val refreshIntervalMs = 30 * 1000L

    /**
     * Request code of the current tab, also passed to the more page. 4036, 4038 and 4037 belong to
     * tabs 0, 1 and 2, so the numeric order differs from the tab order.
     */
    private var requestType = 4036

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.hot_bankuai_more_container).setOnClickListener(this::onMoreClick)
        // The divider height is set from hxui_dp_10 at inflation, overriding whatever the layout
        // declared.
        mSplit.layoutParams.height = HXUISystemDimensHelper.getDimensionPixelSize(
            Utils.getApp(),
            R.dimen.hxui_dp_10
        )
        mHotBankuaiFunds.setDataType(BankuaiItemView.DataType.JLR)
        mHotBankuaiFunds.setSelect(BankuaiItemView.Select.TODAY)
        bkRequest.setDataReceiver(mHotBankuaiFunds)
        mHotBankuaiFunds.setStockNodeClick { stockNode -> false }
        mHotBankuaiFunds.setOnRetryClick(this::onRetry)
        ConnectionHelper.getSecondaryConnectionManager()?.addConnectionStatusListener(this)
    }

    fun onForeground() {
        // The refresh is posted to run 100 ms later instead of inline. refreshDataSafely only
        // delegates to refreshData.
        postDelayed(this::refreshDataSafely, 100)
        applyTheme()
        // Removing first keeps at most one pollRunnable queued when onForeground runs repeatedly.
        removeCallbacks(pollRunnable)
        if (HotBkUtil.isHotBkRefreshTime()) {
            post(pollRunnable)
        }
        mHotBankuaiFunds.postShowEmpty()
    }


    fun onBackground() {
        removeCallbacks(pollRunnable)
    }

    fun onRemove() {
        unregisterRequest()
        ConnectionHelper.getSecondaryConnectionManager()?.removeStatusListener(this)
    }

    override fun onStatusChange(sessionType: Int, status: Int) {
        // Only session type 0 is handled. Status 1 or 2 shows the empty state, and any other
        // status hides it.
        if (sessionType == 0) {
            when (status) {
                1, 2 -> {
                    mHotBankuaiFunds.setShowEmpty(true)
                }
                else -> {
                    mHotBankuaiFunds.setShowEmpty(false)
                }
            }
        }
    }

    override fun onTabChanged(select: Int) {
        // The frame id is taken from the current page before every send.
        bkRequest.setFrameId(HqCoreUtils.getCurPageId())
        if (select == firstTabIndex) {
            requestType = 4036
            mHotBankuaiFunds.postShowEmpty()
            bkRequest.sendOrderA()
        } else if (select == secondTabIndex) {
            requestType = 4038
            mHotBankuaiFunds.postShowEmpty()
            bkRequest.sendOrderC()
        } else if (select == thirdTabIndex) {
            requestType = 4037
            mHotBankuaiFunds.postShowEmpty()
            bkRequest.sendOrderB()
        }
    }

    fun requestData() {
        bkRequest.setFrameId(HqCoreUtils.getCurPageId())
        // Uses the requestOrder calls, not sendOrder. A requestType outside the three codes sends
        // nothing.
        when (requestType) {
            4036 -> {
                bkRequest.requestOrderA()
            }
            4037 -> {
                bkRequest.requestOrderB()
            }
            4038 -> {
                bkRequest.requestOrderC()
            }
        }
    }

    private fun unregisterRequest() {
        QueueManagement.getInstance().removeClient(bkRequest)
    }

    private val pollRunnable = object : Runnable {
        override fun run() {
            // While the refresh-time check is true, the list is marked waiting and the check
            // repeats after refreshIntervalMs (30 s). Once it is false, polling ends and the data
            // is refreshed once.
            val waiting = HotBkUtil.isHotBkRefreshTime()
            mHotBankuaiFunds.setWaiting(waiting)
            if (waiting) {
                postDelayed(this, refreshIntervalMs)
            } else {
                removeCallbacks(this)
                refreshData()
            }
        }
    }

    /**
     * Overload without an index: removes bkRequest from QueueManagement, then requests again for
     * the current requestType through requestData.
     */
    fun onTabChanged() {
        unregisterRequest()
        requestData()
    }

    private fun applyTheme() {
        setBackgroundColor(ThemeManager.getColor(context, R.color.white_FFFFFF))
        mTabSelector.updateTabStyles()
        mSplit.setBackgroundColor(ThemeManager.getColor(context, R.color.gray_F5F5F5))
        mMoreTv.setTextColor(ThemeManager.getColor(context, R.color.gray_999999))
        mTitle.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
    }

    private fun onMoreClick(v: View) {
        val action = EQGotoFrameAction(1, 4013)
        action.setAddToStackDirect(true)
        action.setReplaceOld(true)
        // Passes the current requestType (4036, 4037 or 4038) as the page parameter.
        action.setParam(EQParam(0, requestType))
        HqCoreUtils.gotoAction(action)
    }

    private fun onRetry() {
        refreshData()
    }

    private fun refreshDataSafely() {

        refreshData()
    }

    /**
     * Shows the empty state first, then sends for the current tab. Retry, the delayed foreground
     * refresh and the end of polling all use this path.
     */
    private fun refreshData() {
        mHotBankuaiFunds.postShowEmpty()
        bkRequest.setFrameId(HqCoreUtils.getCurPageId())
        when (requestType) {
            4036 -> bkRequest.sendOrderA()
            4037 -> bkRequest.sendOrderB()
            4038 -> bkRequest.sendOrderC()
        }
    }
}
