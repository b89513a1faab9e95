/*
 * Shows a paged list of PreferredBroadItem rows in a RecyclerView. Pages are requested through
 * FundViewModel.getPreferredBroadList and delivered by the preferredBroad observer. mLoadType
 * records whether the pending request is a first load, a pull refresh or a load-more. The observer
 * uses it to either replace or append to mList, and to choose between the empty view and the error
 * view. isGetData gates scroll-triggered loading: it is true while a load-more is pending or once
 * a short or empty page shows there is nothing more. A first load, a refresh or a retry resets it
 * to false and restarts from page 1.
 */
package com.obdatro.business.fund.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.basics.dot.Dot
import com.obdatro.basics.mvvm.ui.BaseMvvmRefreshFragment
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.business.fund.R
import com.obdatro.business.fund.adapter.FundPreferredBroadAdapter
import com.obdatro.business.fund.adapter.FundPreferredBroadViewHolder
import com.obdatro.business.fund.adapter.PrivacyViewHolder
import com.obdatro.business.fund.bean.PreferredBroadBean
import com.obdatro.business.fund.databinding.FundFragmentPreferredBroadBinding
import com.obdatro.business.fund.viewmodel.FundViewModel
import com.obdatro.business.fund.widget.FundBottomDialog

//优选基金列表，分页加载
class FundPreferredBroadFragment : BaseMvvmRefreshFragment<FundViewModel, FundFragmentPreferredBroadBinding>() {

    private val TAG = "FundPreferredBroadFragment"
    private var mLoadType = 0 // 0 首次进入 1 下拉刷新 2 加载更多
    private val mList = mutableListOf<PreferredBroadBean.PreferredBroadItem>()
    /**
     * The last page number taken from a load-more response. Load-more asks for this value plus
     * one, while first load and refresh reset it to 1.
     */
    private var mCurrentPage = 1
    /**
     * onLoadMore sets this true before requesting, and each response clears it. It becomes true
     * again if that response was short or empty. onScrolled checks it to avoid issuing duplicate
     * requests.
     */
    @Volatile
    private var isGetData = false
    /**
     * getDataList passes this flag once and then clears it. As a result, only the request made
     * right after initData or a retry tap is sent with true.
     */
    private var mShowLoading: Boolean = false

    /**
     * The footer factory also stores the footer holder it creates in mLoadMoreViewHolder. This
     * lets showNetErrView later switch that footer into its reload state.
     */
    private val mAdapter: FundPreferredBroadAdapter by lazy {
        FundPreferredBroadAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(PreferredBroadBean.PreferredBroadItem::class.java) {
                    FundPreferredBroadViewHolder(it)
                },
            mList,
            { parent -> LoadMoreViewHolder(parent).also { mLoadMoreViewHolder = it } },
            { parent -> PrivacyViewHolder(parent) })
    }
    /**
     * Stays null until the adapter creates the footer, so the load-more error path does nothing
     * before then.
     */
    private var mLoadMoreViewHolder: LoadMoreViewHolder? = null


    override fun getLayoutId(): Int {
        return R.layout.fund_fragment_preferred_broad
    }

    override fun initView(rootView: View) {
        binding.ivTip.setOnClickListener {
            Dot.eventId("A03010304").execute()

            val view = LayoutInflater.from(context).inflate(R.layout.fund_dialog_tip_sort_preferredbroad, null)
            view.findViewById<ImageView>(R.id.iv_fiveyear_averagerate).layoutParams.also {
                // The image height keeps a 95.5:328 ratio to the width left after 16 dp of padding
                // on each side. For example, a 1080 px screen at density 3 gives (1080 − 96) ×
                // 95.5 / 328 = 286.5, which becomes 286 px.
                it.height = ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 16f * 2)) * 95.5 / 328).toInt()
            }

            FundBottomDialog(context).showDialog("排序说明", view)
        }

        binding.emptyLl.root.setBackgroundColor(resources.getColor(R.color.white))
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = mAdapter

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                var linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

                Log.i(TAG, "onScrollStateChanged itemCount = ${linearLayoutManager.itemCount}, visibleItem = ${linearLayoutManager.findLastCompletelyVisibleItemPosition()}")
                // Loading needs a downward scroll, an itemCount of at least 11, and the last fully
                // visible position to be within the final two. For example, with 21 items the
                // trigger fires once position 19 is fully visible. Lists of 10 items or fewer
                // never load more by scrolling.
                if (dy > 0 && linearLayoutManager.itemCount - 1 > 9 && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount - 2) {
                    if (isGetData) return
                    onLoadMore()
                }
            }
        })
    }

    override fun initData() {
        // Each response clears isGetData first. The branches below may then set it back to true to
        // stop further paging.
        mViewModel.preferredBroad.observe(this) {
            isGetData = false
            if (it.list != null && it.list.size > 0) {
                if (mLoadType == 2) {
                    // 加载更多
                    mCurrentPage = it.pageNum
                    mList.addAll(it.list)
                    mAdapter.setFootVisible(true)
                } else {
                    // 首次加载或下拉刷新
                    if (mLoadType == 0 || mLoadType == 1) {
                        hideNoDataView()//显示数据界面
                    }
                    mList.clear()
                    mList.addAll(it.list)
                    mAdapter.setFootVisible(true)
                }
                mAdapter.setShowFoot(true)
                // A short page marks the end of the list. For example, with a pageSize of 20 and 7
                // rows returned, the footer is hidden and paging stops until a refresh or retry
                // resets the gate.
                if (it.list.size < it.pageSize) {
                    //小于分页大小无需加载更多
                    mAdapter.setFootVisible(false)
                    isGetData = true
                }
            } else {
                //首次加载
                if (mLoadType == 0) {
                    showNoDataView()//显示没有数据界面
                }
                mAdapter.setFootVisible(false)
                isGetData = true
            }
            // Every response rebinds the whole list, whether rows were appended or replaced.
            mAdapter.notifyDataSetChanged()
        }

        // The first request of the fragment is sent with the loading flag set.
        mShowLoading = true
        onLoadData()

    }

    private fun getDataList(pageNum: Int) {
        Log.i(TAG, "getDataList pageNum = $pageNum")
        mViewModel.getPreferredBroadList(pageNum, mShowLoading)
        mShowLoading = false
    }

    /**
     * Restarts paging from page 1 as a first load. The retry text in updateStatusView calls this
     * as well.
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
        Log.i(TAG, "onRefresh")
        mLoadType = 1
        isGetData = false
        mCurrentPage = 1
        getDataList(mCurrentPage)
    }

    /**
     * The gate is closed before the request so that further scroll events are ignored until the
     * response arrives. Nothing in this class clears it on a network error, so after a failure
     * only the footer's reload click retries.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        Log.i(TAG, "onLoadMore pageNum = ${mCurrentPage + 1}")
        mLoadType = 2
        isGetData = true
        getDataList(mCurrentPage + 1)
    }
    /**
     * With isNoNetWork true, the retry text is shown and its click starts a first load with the
     * loading flag. Otherwise the retry text is hidden.
     */
    private fun updateStatusView(msg: String, drawableId: Int, isNoNetWork: Boolean = false) {
        binding.emptyLl.emptyDataIv.setImageResource(drawableId)
        binding.emptyLl.emptyDataTv.text = msg
        if (!isNoNetWork) {
            binding.emptyLl.refreshTv.visibility = View.GONE
        } else {
            binding.emptyLl.refreshTv.visibility = View.VISIBLE
            binding.emptyLl.refreshTv.setOnClickListener {
                mShowLoading = true
                onLoadData()
            }
        }
    }

    override fun showLoadingView() {
        binding.recyclerview.visibility = View.GONE
        binding.emptyLl.root.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun hideNoDataView() {
        super.hideNoDataView()
        binding.recyclerview.visibility = View.VISIBLE
        binding.emptyLl.root.visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * A first-load failure replaces the screen with the no-network view and its retry text. A
     * load-more failure puts the footer into its reload state, which requests the same next page
     * again. A refresh failure gets only the base handling.
     */
    override fun showNetErrView(errMsg: String) {
        super.showNetErrView(errMsg)
        if (mLoadType == 0) {
            binding.recyclerview.visibility = View.GONE
            binding.layoutLoading.visibility = View.GONE
            binding.emptyLl.root.visibility = View.VISIBLE
            updateStatusView(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network, true)
        } else if (mLoadType == 2) {
            mLoadMoreViewHolder?.setReloadState(View.OnClickListener {
                onLoadMore()
            })
        }
    }

    /**
     * Reached from the observer when a first load returns no rows. The status view is shown
     * without a retry option.
     */
    override fun showNoDataView() {
        super.showNoDataView()
        binding.recyclerview.visibility = View.GONE
        binding.layoutLoading.visibility = View.GONE
        binding.emptyLl.root.visibility = View.VISIBLE
        updateStatusView(getString(R.string.empty_text), R.drawable.uikit_icon_empty_list)
    }

}
