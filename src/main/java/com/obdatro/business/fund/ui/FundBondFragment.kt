/*
 * Shows a paged, sortable list of funds for the fund type passed in the arguments, with a
 * load-more footer. Every request goes through getDataList to the view model, and every answer
 * comes back through the bondFund observer, which reads mLoadType to decide whether to replace or
 * append. The isGetData flag stops the scroll listener from starting a second load-more while one
 * is running or after the last page. The two sort headers and the date selection held in an
 * activity-scoped view model both change the query parameters and restart from page 1.
 */
package com.obdatro.business.fund.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.bean.FootMultiTypeBean
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.FundBondViewHolder
import com.obdatro.business.fund.bean.FundOtherBean
import com.obdatro.business.fund.databinding.FundFragmentBondBinding
import com.obdatro.business.fund.utils.FundUtils
import com.obdatro.business.fund.viewmodel.DateBean
import com.obdatro.business.fund.viewmodel.FundFloatViewModel
import com.obdatro.business.fund.viewmodel.FundOtherViewModel
import com.obdatro.imaster.utils.ScreenUtils

/**
 * @desc 债券基金，QDII基金页面
 */
class FundBondFragment : BaseMvvmRefreshFragment<FundOtherViewModel, FundFragmentBondBinding>(), View.OnClickListener {

    private val TAG = "FundBondFragment"

    // 债券基金
    private var mFundType: Int = 1

    /**
     * Sort field sent to the server, indexed by mOrderIndex, so index 0 is the revenue header and
     * index 1 is the fund size header, matching the order views are added to mOrderView.
     */
    private val mOrderIds = intArrayOf(0, 1)
    private var mOrderView = ArrayList<TextView>(mOrderIds.size)
    private var mOrderIndex: Int = 0

    private val mList = ArrayList<FundOtherBean.FundOtherItem>()

    private var mCurrentPage: Int = 1
    /**
     * Initial date range index; only a DateBean whose dateIndex differs from this value triggers a
     * reload.
     */
    private var mRevenueRange = 5
    /**
     * Starts at 2 so that the first upDateSortView(0) call in initView sets it to 0 and gives the
     * revenue header the rule-0 icon.
     */
    private var mOrderRule = 2
    /**
     * True while a load-more is in flight or once the last page has arrived; cleared by every
     * response and by every reload from page 1.
     */
    private var isGetData: Boolean = false
    /**
     * 0 is an initial or parameter-change load, 1 is a pull refresh and 2 is load-more; the
     * observer and showNetErrView branch on it.
     */
    private var mLoadType: Int = 0
    private var isLoaded: Boolean = false
    // 是否显示加载框
    private var mShowLoading: Boolean = false

    // 公用浮动窗口ViewModle
    private val mFloatViewModel: FundFloatViewModel by lazy {
        // Scoped to the host activity so the date selection and bottom state are shared with other
        // screens of that activity; needs the fragment to be attached when first read.
        ViewModelProvider(activity as FragmentActivity).get(FundFloatViewModel::class.java)
    }

    private var mLoadMoreViewHolder: LoadMoreViewHolder? = null;
    private val mAdapter: FootMultiTypeAdapter by lazy {
        FootMultiTypeAdapter(ViewHolderBinderHelper.getViewHolderBinder()
            .addViewHolderCreateHelper(FundOtherBean.FundOtherItem::class.java) {
                FundBondViewHolder(it)
            },
            mList,
            {
                // Keeps the footer holder so showNetErrView can switch it to a reload button; it
                // stays null until the adapter creates the footer.
                mLoadMoreViewHolder =  LoadMoreViewHolder(it)
                mLoadMoreViewHolder!!
            }
        )
    }

    companion object {
        private const val KEY_FUND_TYPE = "fund_type"
        /**
         * 债券基金，QDII基金页面
         */
        @JvmStatic
        fun newInstance(fundType: Int): FundBondFragment {
            return FundBondFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_FUND_TYPE, fundType)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_bond
    }

    override fun initView(rootView: View) {
        // Falls back to 1 only when there are no arguments at all; a bundle without the key yields
        // 0.
        mFundType = arguments?.getInt(KEY_FUND_TYPE) ?: 1

// 增加列表底部间距
        binding.recyclerviewWrap.recyclerView.let {
            // Adds 40dp of bottom padding so the last rows are not hidden at the bottom of the
            // screen.
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                ScreenUtils.dpToPx(requireContext(), 40F).toInt()
            )

            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    var linearLayoutManager: LinearLayoutManager? = null
                    if (layoutManager is LinearLayoutManager) {
                        linearLayoutManager = layoutManager
                    }

                    if (null == linearLayoutManager) return

                    Log.i(TAG,"onScrollStateChanged itemCount = " + linearLayoutManager.itemCount + ", visibleItem = " +  linearLayoutManager.findLastCompletelyVisibleItemPosition())

                    // Only scrolling down with at least 11 items triggers paging. For example,
                    // with 21 items, load-more starts once the last completely visible position
                    // reaches 19.
                    if (dy > 0 && linearLayoutManager.itemCount - 1 > 9) {
                        val visibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        //因为从0开始数，所以在数据总数量减2就是滑倒最后一个了
                        if (visibleItem >= linearLayoutManager.itemCount - 2) {
                            //正在加载或已无更多数据时不再加载
                            if (isGetData) {
                                return
                            }

                            onLoadMore()
                        }
                    }
                }
            })
        }

        binding.tvFundSize.setOnClickListener(this)
        binding.tvRevenueRange.setOnClickListener(this)

        // Order must match mOrderIds: revenue at index 0, fund size at index 1.
        mOrderView.add(binding.tvRevenueRange)
        mOrderView.add(binding.tvFundSize)
        upDateSortView(mOrderIndex)
    }

    override fun initData() {
    }

    override fun initObserve() {
        mViewModel.bondFund.observe(this) {
                isGetData = false
                // A non-empty page shorter than pageSize is treated as the last page. An empty
                // page always ends paging, and it shows the no-data view only on a type 0 load.
                if (it.list != null && it.list.size > 0) {
                    // mLoadType 2 appends and takes the page number from the response. Types 0 and
                    // 1 replace the list, put the footer back to loading and show the list in
                    // place of the no-data view.
                    if (mLoadType == 2) {
                        mCurrentPage = it.pageNum
                        mList.addAll(it.list)
                    } else {
                        if (mLoadType == 0 || mLoadType == 1) {
                            hideNoDataView()
                        }

                        mList.clear()
                        mList.addAll(it.list)
                        mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ING))
                        mAdapter.setFootVisible(true)
                    }

                    //是否已经加载完所以数据
                    if (it.list.size < it.pageSize ) {
                        mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                        isGetData = true
                    }
                } else {
                    if(mLoadType == 0) {
                        showNoDataView()
                    }
                    mAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                    isGetData = true
                }

                mAdapter.notifyDataSetChanged()
        }

        // Reloads from page 1 only when the selected range actually changes, so repeated posts of
        // the same DateBean are ignored.
        getLiveDate().observe(this) {
            if (mRevenueRange != it.dateIndex) {
                binding.tvRevenueRange.text = it.dateName
                mRevenueRange = it.dateIndex
                onLoadData()
            }
        }
    }

    private fun getLiveDate(): MutableLiveData<DateBean> {
        return when(mFundType) {
            1 -> {
                mFloatViewModel.bondDateSelectBean
            }
            2 -> {
                mFloatViewModel.qdiiDateSelectBean
            }
            else -> {
                mFloatViewModel.bondDateSelectBean
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts this fragment's fund type while visible and 0 when paused, so the shared state
        // tells which list is in front.
        mFloatViewModel.bottomUpdateState.postValue(mFundType)
        Log.i("BaseMvvmFragment", "${TAG}onResume")
    }

    override fun onPause() {
        super.onPause()
        mFloatViewModel.bottomUpdateState.postValue(0)
        Log.i("BaseMvvmFragment", "${TAG}onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("BaseMvvmFragment", "${TAG}onStop")
    }

    private fun getDataList(pageNum: Int) {
        Log.i(TAG, "getDataList pageNum = $pageNum")

        // The loading flag is used once and then cleared, so only the request right after a retry
        // or the first refresh asks for the loading indicator.
        mViewModel.getOtherFundList(pageNum,
            mFundType,
            mRevenueRange,
            mOrderIds[mOrderIndex],
            mOrderRule,
            mShowLoading)
        mShowLoading = false
    }

    /**
     * Resets paging to page 1 as a type 0 load, so an empty result shows the no-data view and a
     * network error shows the full-screen error.
     */
    private fun onLoadData() {
        Log.i(TAG, "onLoadData")
        mLoadType = 0
        isGetData = false
        mCurrentPage = 1
        getDataList(mCurrentPage)
    }

    override fun onRefresh() {
        super.onRefresh()
        Log.i("BaseMvvmFragment", "${TAG}onRefresh")
        // The first refresh does the initial load with the loading indicator. Later refreshes
        // reload page 1 as type 1, so errors show no full-screen view and an empty answer leaves
        // the current rows.
        if (!isLoaded) {
            mShowLoading = true
            isLoaded = true

            onLoadData()
        } else {
            mLoadType = 1
            isGetData = false
            mCurrentPage = 1
            getDataList(mCurrentPage)
        }
    }

    override fun onLoadMore() {
        super.onLoadMore()

        Log.i("BaseMvvmFragment", "onLoadMore pageNum = ${mCurrentPage + 1}")
        // isGetData is set before the request so that further scroll events are ignored until the
        // observer clears it. mCurrentPage advances only when an appended page arrives, so a
        // failed request retries the same page.
        mLoadType = 2
        isGetData = true
        getDataList(mCurrentPage + 1)
    }

    override fun showNoDataView() {
        super.showNoDataView()

        binding.recyclerviewWrap.showNoData(
            "暂无数据，请刷新试试",
            getString(R.string.uikit_refresh_text)
        ) {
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

        // A type 1 failure falls through with only the base handling.
        when (mLoadType) {
            0 -> {
                binding.recyclerviewWrap.showNoNetWork(
                    getString(R.string.uikit_tip_no_network),
                    R.drawable.uikit_icon_no_network,
                    getString(R.string.uikit_refresh_text)
                ) {
                    mShowLoading = true
                    onLoadData()
                }
            }
            2 -> {
                mLoadMoreViewHolder?.let {
                    it.setReloadState(View.OnClickListener {
                        onLoadMore()
                    })
                }
            }
        }
    }

    override fun showLoadingView() {
        binding.recyclerviewWrap.showLoading()
    }

    /**
     * Either header reloads from page 1 after updating the sort state.
     */
    override fun onClick(v: View?) {
        var pos: Int = 0;
        when(v?.id) {
            R.id.tv_fund_size -> {
                pos = 1
                upDateSortView(pos)
                onLoadData()
            }
            R.id.tv_revenue_range -> {
                pos = 0
                upDateSortView(pos)
                onLoadData()
            }
        }
    }

    /**
     * Tapping the active header flips the rule between 0 and 1. Tapping the other header resets
     * the old one to the rule-2 icon and starts the new one at rule 0. For example, with revenue
     * active at rule 0, tapping fund size sets mOrderIndex to 1 and mOrderRule to 0.
     */
    private fun upDateSortView(index: Int) {
        if (index == mOrderIndex) {
            mOrderRule = if (mOrderRule == 0) 1 else 0
            mOrderView[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, FundUtils.getOrderIcon(mOrderRule), 0)
        } else {
            mOrderView[mOrderIndex].setCompoundDrawablesWithIntrinsicBounds(0, 0, FundUtils.getOrderIcon(2), 0)
            mOrderRule = 0
            mOrderIndex = index
            mOrderView[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, FundUtils.getOrderIcon(mOrderRule), 0)
        }
    }
}
