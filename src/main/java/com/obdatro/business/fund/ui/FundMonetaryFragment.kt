/*
 * Shows a paged list in a RecyclerView and asks the view model for pages; each result arrives
 * through the monetaryFund LiveData, whose observer appends or replaces mList. onRefresh,
 * onLoadData and onLoadMore set mLoadType, mCurrentPage and isGetData before calling getDataList.
 * The observer and showNetErrView then read mLoadType to choose between appending and replacing,
 * and which empty, error or footer state to show. isGetData is a gate: while it is true, the
 * scroll listener sends no request. A new selection from the activity-scoped FundFloatViewModel,
 * or a tap on the header, changes the request parameters and reloads from page 1.
 */
package com.obdatro.business.fund.ui

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.basics.uikit.adapter.FootBaseViewHolder
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.bean.FootMultiTypeBean
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.FundMonetaryViewHolder
import com.obdatro.business.fund.bean.FundOtherBean
import com.obdatro.business.fund.databinding.FundFragmentMonetaryBinding
import com.obdatro.business.fund.utils.FundUtils
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.business.fund.viewmodel.FundOtherViewModel
import com.obdatro.imaster.utils.ScreenUtils

/**
 * 基金-货币基金
 */
class FundMonetaryFragment : BaseMvvmRefreshFragment<FundOtherViewModel, FundFragmentMonetaryBinding>(),
    View.OnClickListener {
    ////获取底部导航传过来的Bean
    private val mFloatViewModel: FundFloatViewModel by lazy {
        // The instance comes from the hosting activity, so any fragment of that activity asking
        // for FundFloatViewModel gets the same one. It must first be read while the fragment is
        // attached, because a null activity makes the cast throw.
        ViewModelProvider(activity as FragmentActivity).get(FundFloatViewModel::class.java)
    }
    private var isLoaded = false   // 首次 onRefresh 时走完整加载
    private var mOrderId = 0
    private val mList = mutableListOf<FundOtherBean.FundOtherItem>()
    private val mAdapter: FootMultiTypeAdapter by lazy {
        FootMultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(FundOtherBean.FundOtherItem::class.java) {
                    // Only the most recently created item holder is kept, so a later
                    // setRevenueRange call reaches that holder alone.
                    mFundMonetaryViewHolder = FundMonetaryViewHolder(it)
                    mFundMonetaryViewHolder?.setRevenueRange(mRevenueRange)
                    mFundMonetaryViewHolder as BaseViewHolder<FundOtherBean.FundOtherItem>
                },
            mList
        ) {
            // The footer holder is kept so that showNetErrView can switch it to a retry state
            // after a failed load-more.
            mLoadMoreViewHolder = LoadMoreViewHolder(it)

            mLoadMoreViewHolder as FootBaseViewHolder
        }
    }
    private var mFundMonetaryViewHolder: FundMonetaryViewHolder? = null
    private var mLoadMoreViewHolder: LoadMoreViewHolder? = null

    private var mShowLoading = false
    private var mLoadType = 0 // 0 首次加载或重新加载，1刷新数据，2上拉加载更多
    private var mCurrentPage = 1
    private var isGetData = false

    /**
     * The observer compares this with the dateIndex of each selection and reloads only when they
     * differ.
     */
    private var mRevenueRange = 1

    /**
     * It starts at 2, but the upDateSortView call in initView flips it: 2 is not 0, so it becomes
     * 0 before the first request.
     */
    private var mOrderRule = 2
    /**
     * This value is sent with every request and posted to bottomUpdateState while the fragment is
     * resumed.
     */
    private var mFundType = 3;
    private val TAG = "FundBondFragment"
    override fun getLayoutId(): Int = R.layout.fund_fragment_monetary

    override fun initView(rootView: View) {

        val recyclerView = binding.recyclerviewWrap.recyclerView

        //设置recycleview 的padding
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            ScreenUtils.dpToPx(requireContext(), 40f).toInt()
        )

        // The bottom padding of 40dp is set before the layout manager and adapter are attached.
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.adapter = mAdapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                val linearLayoutManager = if (layoutManager is LinearLayoutManager) {
                    layoutManager
                } else {
                    null
                } ?: return

                Log.i(
                    TAG,
                    "onScrollStateChanged itemCount = ${linearLayoutManager.itemCount}, visibleItem = ${linearLayoutManager.findLastCompletelyVisibleItemPosition()}"
                )
                // 向下滑动到倒数第二项附近时加载更多
                if (dy > 0 && linearLayoutManager.itemCount - 1 > 9 && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount - 2) {
                    // The outer check needs a downward scroll, more than 10 items, and the last
                    // fully visible position at itemCount - 2 or later. With 21 items it fires
                    // once index 19 is fully visible. This flag then blocks repeat requests while
                    // a page is in flight or after the last page.
                    if (isGetData) {
                        return
                    }
                    onLoadMore()
                }
            }
        })

        // 设置头部排序初始化
        upDateSortView()

        binding.tvRevenueRange.setOnClickListener(this)
    }


    private fun getDataList(pageNum: Int) {
        Log.i(TAG, "getDataList pageNum = ${pageNum}")
        // mShowLoading is passed and then cleared, so the loading indicator appears only on the
        // request right after a caller set it.
        mViewModel.getOtherFundList(
            pageNum,
            mFundType, mRevenueRange, mOrderId, mOrderRule, mShowLoading
        )
        mShowLoading = false
    }

    private fun onLoadData() {
        Log.i(TAG, "onLoadData")
        mLoadType = 0
        isGetData = false
        mCurrentPage = 1
        getDataList(mCurrentPage)
    }

    override fun onRefresh() {
        super.onRefresh()
        Log.i(TAG, "onRefresh")
        // The first refresh does a full load with loading shown. Later refreshes use type 1, so an
        // empty reply leaves the current list in place.
        if (!isLoaded) {
            isLoaded = true
            mShowLoading = true
            onLoadData()
        } else {
            mLoadType = 1
            isGetData = false
            mCurrentPage = 1
            getDataList(mCurrentPage)
        }
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore() {
        super.onLoadMore()
        Log.i(TAG, "onLoadMore pageNum = ${mCurrentPage + 1}")
        mLoadType = 2
        // The flag is set before the request so that scrolling cannot start a second load-more
        // until the observer clears it.
        isGetData = true
        // mCurrentPage moves forward only when a non-empty page arrives. A failed request leaves
        // it unchanged, so a retry asks for the same page again.
        getDataList(mCurrentPage + 1)
    }

    override fun initData() {

    }

    override fun initObserve() {
        mViewModel.monetaryFund.observe(this) {
            // The flag is cleared first and set again below when no further pages exist.
            isGetData = false
            mFundMonetaryViewHolder?.setRevenueRange(mRevenueRange)
            if (it.list != null && it.list.size > 0) {
                // 补充数据
                if (mLoadType == 2) { // 2上拉加载更多
                    mCurrentPage = it.pageNum
                    mList.addAll(it.list);
                } else {  // 0 首次加载或重新加载，1刷新数据
                    if (mLoadType == 0 || mLoadType == 1) {
                        hideNoDataView()
                    }
                    mList.clear()
                    mList.addAll(it.list)
                    mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ING))
                    mAdapter.setFootVisible(true)
                }
                // 数据不够一页去掉加载更多
                if (it.list.size < it.pageSize) {
                    // A short page means no more data. With pageSize 20 and 12 items, the footer
                    // shows the end state and isGetData stays true until a reload resets it.
                    mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                    isGetData = true
                }
            } else {
                // An empty result on refresh or load-more keeps the existing list; only a first
                // load or reload shows the no-data view.
                if (mLoadType == 0) {
                    showNoDataView()
                }
                mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                isGetData = true
            }
            mAdapter.notifyDataSetChanged()
        }
        mFloatViewModel.monetaryDateSelectBean.observe(this) {
            // A selection with the same dateIndex is ignored, so the value replayed when the
            // observer is registered does not trigger an extra load.
            if (mRevenueRange != it.dateIndex) {
                binding.tvRevenueRange.text = it.dateName
                mRevenueRange = it.dateIndex
                onLoadData()
            }
        }
    }

    override fun showNoDataView() {
        super.showNoDataView()
        binding.recyclerviewWrap.showNoData("暂无数据，请刷新试试", getString(R.string.uikit_refresh_text)) {
            mShowLoading = true
            onLoadData()
        }
    }

    override fun hideNoDataView() {
        super.hideNoDataView()
        binding.recyclerviewWrap.showData()
    }

    override fun showNetErrView(errMsg: String) {
        super.showNetErrView(errMsg)
        // A failed first load or reload shows a full-screen retry, and a failed load-more puts
        // retry on the footer. A failed refresh adds nothing here.
        if (mLoadType == 0) {
            binding.recyclerviewWrap.showNoNetWork(
                getString(R.string.uikit_tip_no_network),
                R.drawable.uikit_icon_no_network, "点击刷新"
            ) {
                mShowLoading = true
                onLoadData()
            }
        } else if (mLoadType == 2) {
            mLoadMoreViewHolder?.setReloadState {
                onLoadMore()
            }
        }
    }

    override fun showLoadingView() {
        binding.recyclerviewWrap.showLoading()
    }

    override fun onResume() {
        super.onResume()
        mFloatViewModel.bottomUpdateState.postValue(mFundType)
        Log.i("BaseMvvmFragment", "${TAG}onResume")
    }

    override fun onPause() {
        super.onPause()
        // Posting 0 on pause, and mFundType on resume, tells shared observers whether this list is
        // in front.
        mFloatViewModel.bottomUpdateState.postValue(0)
        Log.i("BaseMvvmFragment", "${TAG}onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("BaseMvvmFragment", "${TAG}onStop")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_revenue_range -> {
                // Each tap toggles mOrderRule between 0 and 1 and reloads from page 1.
                upDateSortView()
                onLoadData()
            }
        }
    }

    private fun upDateSortView() {

        // Any value other than 0 becomes 0, and 0 becomes 1. The icon then follows the new value.
        mOrderRule = if (mOrderRule == 0) {
            1
        } else {
            0
        }
        binding.tvRevenueRange.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            FundUtils.getOrderIcon(mOrderRule),
            0
        )
    }

}
