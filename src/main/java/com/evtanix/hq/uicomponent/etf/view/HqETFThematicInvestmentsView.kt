/*
 * Shows a horizontally scrolling list of topic investment cards with a sliding indicator bound to
 * it, plus a "more" link that passes the view model's cached config to another frame page. Callers
 * pass a lifecycle owner to initObserver so list updates reach the adapter. They call request to
 * fetch the config and the first page of topics, and onBackground drops the view model's security
 * subscription. An empty result hides both the list and its indicator, and the scroller asks
 * isNeedInterceptTouchEvent whether a touch lands on the list.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestAdapter
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestment
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestmentViewModel
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller
import com.evtanix.plat.android.R

class HqETFThematicInvestmentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : HXUIConstraintLayout(
    context, attrs
), View.OnClickListener, HXUIViewScroller.InterceptTouchListener {

    /**
     * Owned by this view and created on first use; both the fetch in request and the parameter
     * sent by the more link read from it.
     */
    private val mViewModel: TopicInvestmentViewModel by lazy { TopicInvestmentViewModel() }
    private val mAdapter: TopicInvestAdapter by lazy { TopicInvestAdapter(context, mutableListOf()) }

    private val mTvMore by lazy { findViewById<TextView>(R.id.tv_more_text) }
    private val mIvMoreIcon by lazy { findViewById<ImageView>(R.id.iv_more_arrow) }
    private val mRvMarketOverList by lazy { findViewById<RecyclerView>(R.id.rv_thematic_investments_list) }
    private val mIndicator by lazy { findViewById<SlidingIndicatorLayout>(R.id.sliding_indicator) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTvMore.setOnClickListener(this)
        mIvMoreIcon.setOnClickListener(this)
        mRvMarketOverList.run {
            mAdapter.viewType = 0
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        mIndicator.bindView(mRvMarketOverList)
    }

    override fun onClick(view: View?) {
        if (view === mTvMore || view === mIvMoreIcon) {
            jumpMorePage()
        }
    }

    /**
     * 跳转*更多
     */
    private fun jumpMorePage() {
        HqCollectUtils.trackClick("hq_8_1_1_8")
        // The config cache is read at tap time and sent as-is, so a tap before request has filled
        // it sends whatever the view model holds then.
        val request =
            HXRouterHelper.newFrameRequest(
                context
            ).setPathId(
                28003
            ).withParam(
                EQParam(
                    18, mViewModel.configCache
                )
            )
        request.navigation()
    }

    fun request() {
        mViewModel.requestETFConfig()
        // The request text asks for REQUEST_COUNT rows beginning at START_ROW, so six topics
        // starting from row 0.
        mViewModel.sendRequest(2205,
            reqText, 0
        )
    }

    /**
     * Rebuilt on every read by formatting TopicInvestment.REQUEST_TEXT with the start row and
     * count, e.g. 0 and 6.
     */
    private val reqText: String
        get() = String.format(
            TopicInvestment.REQUEST_TEXT, START_ROW, REQUEST_COUNT
        )

    override fun isNeedInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Raw screen coordinates are compared with the list's on-screen position, so the test does
        // not depend on how deeply this view is nested; a null event counts as point (0, 0).
        val mX = ev?.rawX?.toInt() ?: 0
        val mY = ev?.rawY?.toInt() ?: 0
        val location = intArrayOf(0, 0)
        mRvMarketOverList.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // Right and bottom edges come from the measured size, and every bound is inclusive, e.g. a
        // list at x 0 with width 1080 still accepts a touch at x 1080.
        val right = left + mRvMarketOverList.measuredWidth
        val bottom = top + mRvMarketOverList.measuredHeight
        return (top <= mY && mY <= bottom) && (left <= mX && mX <= right)
    }

    fun onBackground() {
        mViewModel.unsubscribeSecurity()
    }

    fun initObserver(owner: LifecycleOwner) {
        mViewModel.topicListLiveData.observe(owner, {
            // An empty list only hides the views and leaves the adapter's old items in place; a
            // non-empty one shows the views again and hands the items to the adapter.
            if (it.isEmpty()) {
                setEmptyViewVisible(true)
            } else {
                setEmptyViewVisible(false)
                mAdapter.update(it)
            }
        })
    }

    /**
     * The list and its indicator always share the same visibility.
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            mRvMarketOverList.visibility = View.GONE
            mIndicator.visibility = View.GONE
        } else {
            mRvMarketOverList.visibility = View.VISIBLE
            mIndicator.visibility = View.VISIBLE
        }
    }

    companion object {
        const val START_ROW = 0
        /**
         * Number of topics asked for in each request, starting from START_ROW.
         */
        const val REQUEST_COUNT = 6
    }
}
