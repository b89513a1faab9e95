/*
 * Shows a ranked ETF list with two tab bars (sort order and ETF type), a track-index checkbox with
 * a tip bubble, and a "more" link. onFinishInflate wires every child: tab clicks work out a sort
 * id, push it to the adapter and tell the host through the tab click listener, and the host sends
 * rows back through setAdapterData. The selected indices, sort id and track flag are shared across
 * these handlers and are forwarded to the more page. onFinishInflate must run before
 * setAdapterData, since it creates the adapter.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.app.event.param.EQParam
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.hq.uicomponent.etf.adapter.HqETFAllRankListAdapter
import com.evtanix.hq.uicomponent.etf.data.bean.AllEtfRankInfo
import com.evtanix.lib.hxui.widget.HXUIBubble
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

/**
 * Every view field below is looked up lazily by id, so the inflated layout must contain each id
 * and none of these fields may be read before inflation finishes.
 */
class HqETFAllRankView constructor(
    context: Context?,
    attrs: AttributeSet?
) : HXUIConstraintLayout(context, attrs),
    View.OnClickListener,
    HXUIViewScroller.InterceptTouchListener {

    /**
     * Index 6 switches sort ids to the gold id array; this index is also passed to the more page.
     */
    private var mCurrentEtfTypeTabIndex = 0
    /**
     * Indexes both sort id arrays, so a change of ETF type keeps the same sort position.
     */
    private var mCurrentOrderTypeTabIndex = 0
    /**
     * Mirrors the checkbox state and is read only when opening the more page.
     */
    private var mCurrentAllRankTrackIndexOn = false

    /**
     * Assigned in onFinishInflate; calling setAdapterData earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListAdapter: HqETFAllRankListAdapter

    private var mTabClickListener: HqETFAllRankTabClickListener? = null

    /**
     * Order tab positions line up with the indices of both sort id arrays and with
     * getListHeaderStr.
     */
    private val orderTypeNaviBarList by lazy {
        StringUtils.getStringArray(R.array.hx_hq_etf_all_rank_order_tab_name).toMutableList()
    }
    private val orderTypeNaviId by lazy {
        // Null when context is null, in which case the order tab handler falls back to its fixed
        // default id.
        context?.resources?.getIntArray(R.array.hx_hq_etf_all_rank_sort_id)
    }
    private val goldOrderTypeNaviId by lazy {
        context?.resources?.getIntArray(R.array.hx_hq_etf_gold_rank_sort_id)
    }
    private val etfTypeNaviBarList by lazy {
        StringUtils.getStringArray(R.array.hx_hq_etf_all_rank_stock_type_tab_name).toMutableList()
    }

    private val mTvMore by lazy {
        findViewById<TextView>(R.id.tv_more_text)
    }
    private val mIvMoreIcon by lazy {
        findViewById<ImageView>(R.id.iv_more_arrow)
    }
    private val mOrderTypeTab by lazy {
        findViewById<HXUITabView>(R.id.hx_all_rank_tab_view)
    }
    private val mEtfTypeTab by lazy {
        findViewById<HXUITabView>(R.id.hx_all_rank_type_tab_view)
    }
    private val mCBTrackIndex by lazy {
        findViewById<CheckBox>(R.id.cb_all_rank_check_track_index)
    }
    private val mIVTrackIndexTip by lazy {
        findViewById<ImageView>(R.id.iv_all_rank_check_track_index_tip)
    }
    private val mLlListHeaderContainer by lazy {
        findViewById<LinearLayout>(R.id.ll_list_header)
    }

    /**
     * Only rewrites the texts of existing cells; an empty container or a list whose size differs
     * from the cell count leaves the header unchanged.
     */
    private fun changeListHeader(headerList: List<String>) {
        val childCount = mLlListHeaderContainer.childCount
        if (childCount > 0 && headerList.size == childCount) {
            headerList.forEachIndexed { index, s ->
                val view = mLlListHeaderContainer.getChildAt(index)
                if (view is TextView) {
                    view.text = s
                }
            }
        }
    }

    private fun getListHeaderStr(index: Int = 0): List<String> {
        // Order tabs 2, 3 and 4 each get a fixed four-column header that differs only in its last
        // column; tabs 0, 1 and any other index restore the default header.
        val headerList: List<String> = when (index) {
            2 -> mutableListOf("\u540d\u79f0\u4ee3\u7801", "\u6700\u65b0", "\u6da8\u5e45", "\u6ea2\u4ef7\u7387")
            3 -> mutableListOf("\u540d\u79f0\u4ee3\u7801", "\u6700\u65b0", "\u6da8\u5e45", "\u6362\u624b")
            4 -> mutableListOf("\u540d\u79f0\u4ee3\u7801", "\u6700\u65b0", "\u6da8\u5e45", "\u91cf\u6bd4")
            else -> defaultHeadList
        }
        return headerList
    }

    /**
     * Matches the fallback used for the non-gold id set and is copied to the adapter on every tab
     * change.
     */
    private var mCurrentSortId = 33001

    /**
     * Order tabs 0 to 4 each report their own event; any other index reports nothing.
     */
    private fun handleOrderItemClickUmsEvent(index: Int) {
        when (index) {
            0 -> {
                HqCollectUtils.trackClick("hq_8_1_1_15")
            }
            1 -> {
                HqCollectUtils.trackClick("hq_8_1_1_16")
            }
            2 -> {
                HqCollectUtils.trackClick("hq_8_1_1_17")
            }
            3 -> {
                HqCollectUtils.trackClick("hq_8_1_1_18")
            }
            4 -> {
                HqCollectUtils.trackClick("hq_8_1_1_19")
            }
            else -> {}
        }
    }

    /**
     * The event ids are not in index order (tab 1 reports the _22 id and tab 2 the _21 id), so
     * edit this mapping by index, not by sequence.
     */
    private fun handleTypeItemClickUmsEvent(index: Int) {
        when (index) {
            0 -> {
                HqCollectUtils.trackClick("hq_8_1_1_20")
            }
            1 -> {
                HqCollectUtils.trackClick("hq_8_1_1_22")
            }
            2 -> {
                HqCollectUtils.trackClick("hq_8_1_1_21")
            }
            3 -> {
                HqCollectUtils.trackClick("hq_8_1_1_23")
            }
            4 -> {
                HqCollectUtils.trackClick("hq_8_1_1_26")
            }
            5 -> {
                HqCollectUtils.trackClick("hq_8_1_1_27")
            }
            6 -> {
                HqCollectUtils.trackClick("hq_8_1_1_25")
            }
            7 -> {
                HqCollectUtils.trackClick("hq_8_1_1_24")
            }
            else -> {}
        }
    }

    /**
     * Every cell gets zero width and weight 1, so the columns share the row equally; the first
     * cell uses its own layout. An inflated view that is not a TextView is skipped, which leaves
     * fewer cells than titles and stops changeListHeader from updating.
     */
    private fun initListHeaderView() {
        defaultHeadList.forEachIndexed { index, title ->
            val view = if (index == 0) {
                LayoutInflater.from(context).inflate(R.layout.hx_hq_etf_common_first_head_cell, null)
            } else {
                LayoutInflater.from(context).inflate(R.layout.hx_hq_etf_common_header_cell, null)
            }
            if (view is TextView) {
                view.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1.0f
                }
                view.text = title
                mLlListHeaderContainer.addView(view)
            }
        }
    }

    private val defaultHeadList by lazy {
        StringUtils.getStringArray(R.array.hx_hq_etf_all_etf_rank_head_list).toMutableList()
    }

    /**
     * The opened page gets the current type index, sort id and track flag, so it can start from
     * the same selection.
     */
    private fun jumpMorePage() {
        HqCollectUtils.trackClick("hq_8_1_1_14")
        val param = EQParam()
        param.putInt("current_etf_type", mCurrentEtfTypeTabIndex)
        param.putInt("current_sort_id", mCurrentSortId)
        param.putBoolean("current_track_index_on", mCurrentAllRankTrackIndexOn)
        HXRouterHelper.newFrameRequest(context).withFrameId(28002).withParam(param).navigation()
    }

    private val mRvRankList by lazy {
        findViewById<RecyclerView>(R.id.rv_query_view)
    }

    // Intercept only touches that fall inside the ETF type tab bar
    override fun isNeedInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is treated as screen point 0,0.
        val x = (ev?.rawX ?: 0).toInt()
        val y = (ev?.rawY ?: 0).toInt()
        val location = intArrayOf(0, 0)
        // The bounds are built from the on-screen position plus the measured size, the same screen
        // coordinates as rawX and rawY; both edges count as inside.
        mEtfTypeTab.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right: Int = left + mEtfTypeTab.measuredWidth
        val bottom: Int = top + mEtfTypeTab.measuredHeight
        return if (y in top..bottom && x in left..right) {
            true
        } else {
            false
        }
    }

    override fun onClick(v: View?) {
        if (v == mTvMore || v == mIvMoreIcon) {
            jumpMorePage()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initListHeaderView()
        // The adapter needs a context and starts without data until setAdapterData is called.
        mListAdapter = HqETFAllRankListAdapter().apply {
            this.mContext = context
        }
        mRvRankList.apply {
            val rvListContext = this.context
            // The list itself never scrolls vertically.
            layoutManager = object : LinearLayoutManager(rvListContext) {
                override fun canScrollVertically() = false
            }
            adapter = mListAdapter
        }
        mTvMore.apply {
            setOnClickListener(this@HqETFAllRankView)
        }
        mIvMoreIcon.apply {
            setOnClickListener(this@HqETFAllRankView)
        }
        mOrderTypeTab.apply {
            initTabData(orderTypeNaviBarList)
            // Selecting index 0 matches the initial value of the matching index field.
            selectTab(0)
            setTabPaddingStart(0)
            setTabPaddingEnd(0)
            setTabFadingEdgeEnabled(false)
            setOnTabClickListener {
                // Clicking the tab that is already selected does nothing, so no duplicate sort
                // request or event is sent.
                if (mCurrentOrderTypeTabIndex == it) return@setOnTabClickListener
                // ETF type tab 6 uses its own set of sort ids
                mCurrentSortId = if (mCurrentEtfTypeTabIndex == 6) {
                    goldOrderTypeNaviId?.get(it) ?: 34818
                } else {
                    orderTypeNaviId?.get(it) ?: 33001
                }
                // The adapter gets the new id before the host is told, so a reload the host starts
                // already sees it. Example: order tab 2 with type 0 uses the third entry of
                // orderTypeNaviId and the header for tab 2.
                mListAdapter.mCurrentSortId = mCurrentSortId
                mCurrentOrderTypeTabIndex = it
                mTabClickListener?.onSortTypeTabClick(mCurrentSortId)
                changeListHeader(getListHeaderStr(it))
                handleOrderItemClickUmsEvent(it)
            }
        }
        mEtfTypeTab.apply {
            initTabData(etfTypeNaviBarList)
            selectTab(0)
            setTabPaddingStart(0)
            setTabPaddingEnd(0)
            setTabFadingEdgeEnabled(false)
            setOnTabClickListener {
                if (mCurrentEtfTypeTabIndex == it) return@setOnTabClickListener
                // Changing the ETF type keeps the current order tab and takes its sort id from the
                // id set for the new type.
                mCurrentEtfTypeTabIndex = it
                // The header is not touched here because it depends only on the order tab.
                mCurrentSortId = if (mCurrentEtfTypeTabIndex == 6) {
                    goldOrderTypeNaviId?.get(mCurrentOrderTypeTabIndex) ?: 34818
                } else {
                    orderTypeNaviId?.get(mCurrentOrderTypeTabIndex) ?: 33001
                }
                mListAdapter.mCurrentSortId = mCurrentSortId
                mTabClickListener?.onEtfTypeTabClick(mCurrentEtfTypeTabIndex)
                handleTypeItemClickUmsEvent(it)
            }
        }
        mCBTrackIndex.setOnCheckedChangeListener { buttonView, isChecked ->
            HqCollectUtils.trackClick("hq_8_1_1_28")
            mCurrentAllRankTrackIndexOn = isChecked
            mTabClickListener?.onTrackIndexChecked(isChecked)
        }
        mIVTrackIndexTip.setDebouncedClickListener {
            // The bubble is anchored to the tapped icon, and its text style follows the
            // elder-version setting.
            HXUIBubble.Builder(it.context, 3, it)
                .setText(it.context.getString(R.string.hx_hq_etf_all_rank_check_track_index_tip_content))
                .setStyleRes(if (HQRuntime.getHQService(ElderVersionManagerService::class.java).isElderVersion)
                    R.style.ETFBubble_Text_Elder
                else
                    R.style.ETFBubble_Text)
                .setOutsideTouchable(true)
                .setAutoDismissDelay(0)
                .show()
        }
        // The checkbox and its tip are shown or hidden together by a property flag; while they are
        // hidden the user cannot change the track flag.
        if (HqCorePropertyUtils.getProperty().etfTrackIndexEnabled) {
            mCBTrackIndex.visibility = View.VISIBLE
            mIVTrackIndexTip.visibility = View.VISIBLE
        } else {
            mCBTrackIndex.visibility = View.GONE
            mIVTrackIndexTip.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setAdapterData(data: List<AllEtfRankInfo>) {
        mListAdapter.apply {
            dataList = data
            notifyDataSetChanged()
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setTabClickListener(listener: HqETFAllRankTabClickListener) {
        mTabClickListener = listener
    }
}
