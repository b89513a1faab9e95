/*
 * Shows a paged, sortable table of broad index funds in a horizontally scrollable table layout.
 * Pages are loaded through FundViewModel, and their rows either replace or extend the shared mList
 * behind the adapter. Sort changes and horizontal scroll offsets pass between fragments through an
 * activity-scoped FundFloatViewModel, so the others follow when one changes order or scrolls. Each
 * request first records a load type (first load, refresh or load more), and the indexBroad
 * observer reads it to decide whether to replace rows, append them, or show the empty or error
 * state. isGetData gates load-more requests and stops paging after a short page.
 */
package com.obdatro.business.fund.ui

import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.FundIndexBroadViewHolder
import com.obdatro.business.fund.adapter.FundMultiTypeAdapter
import com.obdatro.business.fund.adapter.PrivacyViewHolder
import com.obdatro.business.fund.bean.IndexBroadBean
import com.obdatro.business.fund.databinding.FundFragmentIndexBroadBinding
import com.obdatro.business.fund.utils.FundScrollHeaderManager
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.viewmodel.OrderBean
import com.obdatro.business.fund.widget.FundBottomDialog
import com.obdatro.imaster.utils.DateUtils

/**
 * 宽基指数
 * */
class FundIndexBroadFragment : BaseMvvmRefreshFragment<FundViewModel, FundFragmentIndexBroadBinding>(),
        FundScrollHeaderManager.OnOrderClickListener {
    private val TAG = "FundIndexBroadFragment"

    /**
     * Scoped to the activity, so every fragment in it that uses this ViewModel shares the same
     * scroll and order LiveData.
     */
    private val mFloatViewModel by lazy {
        ViewModelProvider(activity as FragmentActivity).get(FundFloatViewModel::class.java)
    }
    private val mScrollHeaderManager by lazy { FundScrollHeaderManager(requireContext()) }
    /**
     * Row holders share the table's scroller helper so cells scroll horizontally with the header.
     * The load-more factory keeps its holder in mLoadMoreViewHolder so showNetErrView can switch
     * it to a reload state.
     */
    private val mAdapter by lazy {
        val pool = ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(IndexBroadBean.IndexBroadItem::class.java) {
                    FundIndexBroadViewHolder(it, binding.scrollTablelayout.getScrollerHelper(), mOrderIds)
                }
        FundMultiTypeAdapter(pool, mList, {
            mLoadMoreViewHolder = LoadMoreViewHolder(it)// 加载更多
            mLoadMoreViewHolder!!
        }, {
            PrivacyViewHolder(it)
        })
    }

    override fun getLayoutId() = R.layout.fund_fragment_index_broad

    /**
     * Maps the header's selected column index to the sort id sent in the request. The mapping is
     * identity, so column 3 sends 3.
     */
    private val mOrderIds = intArrayOf(0,1,2,3,4,5)
    private val mList = ArrayList<IndexBroadBean.IndexBroadItem>()

    private var mLoadMoreViewHolder: LoadMoreViewHolder? = null
    /**
     * Only the sign is used: a negative value means the last scroll moved up, and paging is then
     * skipped.
     */
    private var mRecyclerViewScrollY = 0 // 最近一次滚动的纵向偏移
    /**
     * True while a load-more request is pending or once the last page has arrived. Any response,
     * or a first load or refresh, clears it before re-evaluating.
     */
    @Volatile private var isGetData = false // 为了防止多次触发加载更多
    // 当前页面
    private var mCurrentPage = 1
    // 是否为加载更多、刷新等
    private var mLoadType = 0 // 0首次加载、1刷新、2加载更多
    /**
     * Read once by getDataList and cleared, so only the request started from the no-network retry
     * text carries it.
     */
    private var mShowDialog = false // 接口异常，是否点击重试


    override fun initView(rootView: View) {
        initListHeader()
        initRecyclerView()
        // 列表标题栏排序事件
        mScrollHeaderManager.onOrderClickListener = this
        binding.ivTip.setOnClickListener{
            Dot.eventId("A03010402").execute()
            val dialog = FundBottomDialog(context)
            dialog.showDialog("数据说明",R.layout.fund_dialog_tip_sort_broadindex)
        }
    }

    private fun initListHeader() {
        binding.scrollTablelayout.setLeftTitle(mScrollHeaderManager.leftHeaderLayout)

        binding.scrollTablelayout.setRightTitle(*mScrollHeaderManager.rightHeadList)
        updateOrderRuleView()

        binding.scrollTablelayout.setDividerView(R.color.color_ebebeb, ScreenUtil.dpToPx(context, 0.5f).toInt())
        binding.scrollTablelayout.setRefreshEnabled(false) // 关闭下拉刷新
        // The offset is posted to the shared ViewModel. The observer below applies it to this
        // table only when it differs from the current scrollX, so a fragment does not re-apply its
        // own offset.
        binding.scrollTablelayout.setHorizonScrollChangeListener { i ->
            mFloatViewModel.floatViewScrollX.postValue(i)
        }
        mFloatViewModel.floatViewScrollX.observe(this) {
            if (binding.scrollTablelayout.getScrollerHelper().scrollX != it) {
                binding.scrollTablelayout.getScrollerHelper().setScrollX(null, it!!)
            }
        }
        // The header manager reports whether the order actually changed. The list reloads only
        // then, so a matching order triggers no extra request.
        mFloatViewModel.floatViewOrder.observe(this) {
            if (mScrollHeaderManager.updateHeaderRightLayout(it.orderIndex, it.orderType)) {
                updateOrderRuleView()
                // 切换排序规则，刷新列表
                onLoadData()
            }
        }
    }

    private fun updateOrderRuleView() {
    }

    private fun initRecyclerView() {
        // 设置Adapter
        binding.scrollTablelayout.setAdapter(mAdapter)
        // 设置没有数据的占位View
        binding.scrollTablelayout.setEmptyView(View.GONE)
        val recyclerView = binding.scrollTablelayout.getRecyclerView()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mRecyclerViewScrollY < 0) return
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    val layoutManager = recyclerView.layoutManager
                    val linearManager = layoutManager as? LinearLayoutManager ?: return
                    Log.i(TAG, "onScrollStateChanged itemCount = ${linearManager.itemCount}, visibleItem = ${linearManager.findLastCompletelyVisibleItemPosition()}, dy = $mRecyclerViewScrollY")
                    // Paging needs more than 10 adapter items, e.g. 11. With 21 items it fires
                    // once position 19 is completely visible.
                    if (linearManager.itemCount - 1 > 9) {
                        if (linearManager.findLastCompletelyVisibleItemPosition() >= linearManager.itemCount - 2) {
                            if (isGetData) return
                            onLoadMore()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mRecyclerViewScrollY = dy
            }
        })
    }

    override fun initData() {
        // Branches on mLoadType set by whichever of onLoadData, onRefresh or onLoadMore issued the
        // request.
        mViewModel.indexBroad.observe(this) {
            // The update time is shown only when non-empty; the value is read as epoch
            // milliseconds and formatted as yyyy-MM-dd.
            if (!it.extend?.updateDate.isNullOrEmpty()) {
                binding.tvUpdateTime.text = resources.getString(R.string.fund_broad_index_update_time, DateUtils.formatDate(it.extend?.updateDate!!.toLong(), "yyyy-MM-dd"))
                binding.tvUpdateTime.visibility = View.VISIBLE
            } else {
                binding.tvUpdateTime.visibility = View.GONE
            }
            isGetData = false
            // An empty result shows the full-page empty state only on a first load. On refresh or
            // load more the existing rows stay, paging stops and the footer hides.
            if (it?.list == null || it?.list!!.isEmpty()) {
                if (mLoadType == 0) {
                    showNoDataView()
                }
                isGetData = true
                mAdapter.setFootVisible(false)
            } else {
                // 数据不为空
                if (mLoadType == 2) {// 加载更多
                    hideNoDataView()
                    // mCurrentPage advances only from a non-empty load-more response, so a failed
                    // or empty load more leaves it unchanged and a retry requests the same page
                    // again.
                    mCurrentPage = it.pageNum
                    mList.addAll(it.list)
                    mAdapter.setFootVisible(true)
                } else {
                    // A first load or refresh replaces all rows.
                    hideNoDataView()
                    mList.clear()
                    mList.addAll(it.list)
                    mAdapter.setFootVisible(true)
                }
                mAdapter.setShowFoot(true)
                // 数据已经全部加载完毕
                if (it.list.size < it.pageSize) {
                    isGetData = true
                    mAdapter.setFootVisible(false)
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        onLoadData()
    }

    /**
     * Broadcasts the new order to other fragments through the shared ViewModel, then reloads this
     * list from page 1.
     */
    override fun onOrderClick(orderIndex: Int, orderType: Int) {
        mFloatViewModel.floatViewOrder.postValue(OrderBean(orderIndex, orderType)) // 列表间通信
        // 更新自身排序Tag
        updateOrderRuleView()
        // 排序规则发生变化，刷新列表
        onLoadData()
    }

    private fun getDataList(pageNum: Int) {
        Log.i(TAG, "getDataList pageNum = $pageNum")
        // The sort column id comes from mOrderIds via the header's index, and the direction comes
        // from the header's orderType.
        mViewModel.getIndexBroadList(
                pageNum, mOrderIds[mScrollHeaderManager.orderIndex], mScrollHeaderManager.orderType, mShowDialog)
        mShowDialog = false
    }

    // 首次加载数据
    private fun onLoadData() {
        Log.i(TAG, "onLoadData")
        // Type 0 makes the response replace rows, and an empty or failed result shows the
        // full-page state.
        mLoadType = 0
        isGetData = false
        mCurrentPage = 1// 第一页
        getDataList(1)
    }

    // 刷新
    override fun onRefresh() {
        super.onRefresh()
        Log.i(TAG, "onRefresh")
        // Same as a first load except type 1, so an empty result keeps the current rows and no
        // full-page state is shown.
        mLoadType = 1
        isGetData = false
        mCurrentPage = 1// 第一页
        getDataList(1)
    }

    // 加载更多
    override fun onLoadMore() {
        super.onLoadMore()
        Log.i(TAG, "onLoadMore pageNum = ${mCurrentPage + 1}")
        mLoadType = 2
        // Set before the request so idle scroll events during it cannot start another page; the
        // observer clears it.
        isGetData = true
        getDataList(mCurrentPage + 1)
    }

    private fun updateStatusView(msg: String, @DrawableRes drawableId: Int, isNoNetWork: Boolean = false) {
        binding.emptyLayout.emptyDataIv.setImageResource(drawableId)
        binding.emptyLayout.emptyDataTv.text = msg
        // The retry text is visible and clickable only in the no-network state. Tapping it flags
        // the dialog and restarts a first load.
        if (!isNoNetWork) {
            binding.emptyLayout.refreshTv.visibility = View.GONE
        } else {
            binding.emptyLayout.refreshTv.visibility = View.VISIBLE
            binding.emptyLayout.refreshTv.setOnClickListener {
                mShowDialog = true
                onLoadData()
            }
        }
    }

    override fun showNetErrView(errMsg: String) {
        super.showNetErrView(errMsg)
        // On a first-load error, the list is hidden and the no-network page is shown. On a
        // load-more error, the footer becomes a reload button that calls onLoadMore directly,
        // bypassing the isGetData gate that is still set.
        if (mLoadType == 0) {
            binding.scrollTablelayout.getRecyclerView().visibility = View.GONE
            binding.layoutLoading.visibility = View.GONE
            binding.emptyLayout.root.visibility = View.VISIBLE
            updateStatusView(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network, true)
        } else if (mLoadType == 2) {
            mLoadMoreViewHolder?.setReloadState(View.OnClickListener {
                onLoadMore()
            })
        }
    }

    /**
     * Each of these three methods shows exactly one of the list, the loading layout and the empty
     * layout.
     */
    override fun showNoDataView() {
        super.showNoDataView()
        binding.scrollTablelayout.getRecyclerView().visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.VISIBLE
        updateStatusView(getString(R.string.empty_text), R.drawable.uikit_icon_empty_list)
    }

    override fun hideNoDataView() {
        super.hideNoDataView()
        binding.scrollTablelayout.getRecyclerView().visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
    }

    /**
     * Unlike its siblings, this does not call the superclass method.
     */
    override fun showLoadingView() {
        binding.scrollTablelayout.getRecyclerView().visibility = View.GONE
        binding.emptyLayout.root.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the table's cached view pool when the fragment is destroyed.
        if (binding.scrollTablelayout != null) {
            binding.scrollTablelayout.onClearCachePool()
        }
    }
}
