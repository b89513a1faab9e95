/*
 * Shows a list of topic investments inside an outer scroll view, fading a small title in and the
 * large title out as the header scrolls away. When scrolling settles, afterScrollOver estimates
 * the top visible row from the scroll offset and the first row's height. If that row falls outside
 * the window last requested, it recomputes startRow and rowCount and re-sends the list request
 * through the view model. Results come back through topicListMoreLiveData and replace the
 * adapter's data. onCreate wires views and observers and fills the config cache from the intent or
 * by request, onForeground re-sends the current window, and onRemove unsubscribes.
 */
package com.evtanix.hq.etf.page

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.hq.etf.view.ExtendNestedScrollView
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestAdapter
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestment
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestmentEntity
import com.evtanix.hq.uicomponent.etf.investment.TopicInvestmentViewModel
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R
import com.evtanix.ui.controller.etf.databinding.PageHqEtfThematicInvestmentsBinding
import kotlin.TypeCastException

class HqETFTopicInvestmentPage : BaseMvvmPage<PageHqEtfThematicInvestmentsBinding, TopicInvestmentViewModel>() {

    /**
     * Built on first access with an empty list; rows arrive later through update in the onCreate
     * observer, and afterScrollOver reads totalSize from it.
     */
    private val mAdapter by lazy {
        TopicInvestAdapter(
            context,
            ArrayList(),
            R.layout.hx_hq_etf_thematic_investments_page_investment_item_horizontal
        )
    }

    /**
     * 列表开始行号
     */
    private var startRow = 0

    /**
     * 记录最后一个请求的位置，进行去重
     */
    private var lastPosition = 0

    /**
     * 列表每次请求的数量
     */
    private var rowCount = PAGE_SIZE

    /**
     * The system title bar is hidden and the header is laid out by hand. A negative margin equal
     * to the title bar height pulls the background image up under it, and the header row is
     * shortened by the same amount. The content container is pulled up further by a fixed
     * dimension so that it overlaps the background.
     */
    private fun initView() {
        setDisplayTitleBarEnabled(false)
        viewBinding.apply {
            // The small title starts hidden; onScrollChange fades it in as the header scrolls
            // away.
            tvTitle.alpha = 0f
            ivBack.setOnClickListener { navigateBack() }
            val titleBarHeight =
                HXUISystemDimensHelper.getDimensionInt(context, R.dimen.titlebar_height)
            val topBgHeight =
                HXUISystemDimensHelper.getDimensionInt(
                    context,
                    R.dimen.hxui_dp_299
                )
            ivTopBg.apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBgHeight)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0 - titleBarHeight
            }
            rlTop.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBgHeight - titleBarHeight)

            rvContentContainer.apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    0 - HXUISystemDimensHelper.getDimensionInt(
                        context,
                        R.dimen.hxui_dp_109
                    ) - titleBarHeight
            }

            rvThematicInvestmentsMoreList.apply {
                // The inner list does not scroll by itself, so afterScrollOver derives the row
                // position from the outer scroll view's scrollY.
                isNestedScrollingEnabled = false
                adapter = mAdapter.apply {
                    viewType = 1
                }
                layoutManager = LinearLayoutManager(context)
            }
            verticalScrollView.apply {
                isNestedScrollingEnabled = false
                scrollChangeListener = (object : ExtendNestedScrollView.AddScrollChangeListener {
                    override fun onScrollStateChanged(
                        scrollState: ExtendNestedScrollView.ScrollState
                    ) {
                        when (scrollState) {
                            // Paging is recalculated only once scrolling settles, not on every
                            // scroll frame.
                            ExtendNestedScrollView.ScrollState.IDLE -> {
                                afterScrollOver()
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onScrollChange(
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        viewBinding.rlTop.apply {
                            val height = this.height
                            if (height > 0) {
                                // Example: with rlTop 200 px tall, scrollY 100 gives alpha 0.5 for
                                // both titles, and scrollY 300 clamps to 1 and 0. A negative
                                // scrollY counts as 0, and the height check skips the update
                                // before layout.
                                val alpha = (scrollY.coerceAtLeast(0) / height.toFloat()).coerceAtMost(1f)
                                tvTitle.alpha = alpha
                                tvLargeTitle.alpha = 1 - alpha
                            }
                        }
                    }
                })
            }
        }
    }

    private fun afterScrollOver() {
        val layoutManager = viewBinding.rvThematicInvestmentsMoreList.layoutManager as LinearLayoutManager
        // Every row is taken to be as tall as the first attached child; with no children there is
        // no height to divide by, so the method stops.
        val itemHeight = if (layoutManager.childCount > 0) {
            val firstChildAt = layoutManager.getChildAt(0)!!
            firstChildAt.height
        } else {
            0
        }
        if (itemHeight == 0) {
            return
        }
        val start = viewBinding.verticalScrollView.scrollY
        // Example: scrollY 960 with 80 px rows gives position 12.
        val position = start / itemHeight
        /**
         * 1.对已经请求过的进行去重，当前位置仍在上一次请求的范围内时不进行请求
         */
        val end = position + PREFETCH_COUNT * 2
        // Example: after a window with startRow 0 and rowCount 12, position 3 gives end 11 < 12
        // and is skipped, while position 4 gives end 12 and triggers a request. Because
        // lastPosition starts at 0, a stop at the very top is skipped and the first window comes
        // from onForeground.
        if (position == lastPosition || (position > startRow && end < startRow + rowCount)) {
            /**
             * 使用上一次的startRow和rowCount
             */
            HXLog.logWarning(TAG, "TopicInvestmentPage -- afterScrollOver: " + "list position in last request count")
            return
        }
        /**
         * 2.计算需要请求的数据位置
         */
        val totalCount = mAdapter.totalSize
        if (position < PREFETCH_COUNT) {
            /**
             * 需要满足当前可见数量显示出来，最小值有效
             */
            startRow = 0
            rowCount = PAGE_SIZE
        } else if (end > totalCount - PREFETCH_COUNT) {
            /**
             * 靠近末尾时请求最后一页
             */
            startRow = totalCount - PAGE_SIZE
            rowCount = PAGE_SIZE
        } else {
            // Because end - position is always 8, rowCount here is always 16. For example,
            // position 20 gives startRow 16 and rowCount 16, which covers rows 16 to 31.
            startRow = position - PREFETCH_COUNT
            rowCount = (end - position + PREFETCH_COUNT * 2).coerceAtLeast(PAGE_SIZE)
        }
        /**
         * 3.加载数据
         */
        requestTopicList()
        /**
         * 4.记录本次请求的位置
         */
        lastPosition = position
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        viewModel.apply {
            // Each emission replaces the adapter data; responses to requestTopicList arrive here.
            topicListMoreLiveData.observe(this@HqETFTopicInvestmentPage) { data ->
                data.apply {
                    mAdapter.update(this)
                }
            }
            intent.param?.let { eqParam ->
                try {
                    // The unchecked cast only checks that the value is a list, not its element
                    // types. A wrong value type throws ClassCastException, which is ignored, and
                    // finally still calls requestETFConfig if the cache is empty.
                    if (eqParam.valueType == 18) {
                        eqParam.value?.let {
                            @Suppress("UNCHECKED_CAST")
                            updateConfigCache(it as MutableList<TopicInvestmentEntity.DescriptionConfig>)
                        }
                    }
                } catch (e: ClassCastException) {
                } finally {
                    if (configCache.isEmpty()) {
                        requestETFConfig()
                    }
                }
                // The return skips the check below, which therefore runs only when the intent has
                // no param.
                return
            }
            if (configCache.isEmpty()) {
                requestETFConfig()
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Re-sends the current startRow and rowCount on every return to the foreground, so the
        // first load uses the initial window of 0 and 12.
        requestTopicList()
    }

    /**
     * 发送主题列表的请求
     */
    private fun requestTopicList() {
        viewModel.reSendRequest(2312, buildRequestText(), 1)
    }

    override fun onRemove() {
        super.onRemove()
        viewModel.unsubscribeSecurity()
    }

    private fun buildRequestText(): String {
        // REQUEST_TEXT is filled with startRow first and rowCount second.
        return String.format(
            TopicInvestment.REQUEST_TEXT,
            startRow,
            rowCount
        )
    }

    companion object {
        private const val TAG = "TopicInvestmentPage"
        const val TITLE = "主题投资"

        /**
         * 列表每次请求的数量
         */
        private const val PAGE_SIZE = 12

        /**
         * 列表的预取数量
         */
        private const val PREFETCH_COUNT = PAGE_SIZE / 3
    }
}
