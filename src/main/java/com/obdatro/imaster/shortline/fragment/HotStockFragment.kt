/*
 * Shows a paged list of hot stocks and keeps the visible rows' quotation columns up to date.
 * HotStockViewModel delivers each page; copy turns it into MultiTypeListBean rows with "--"
 * placeholders, and QuotationViewModel is then asked for quotation data on those rows. updateData
 * merges the results back into the same row objects by code and market. A scroll listener pages in
 * more rows near the end of the list. A timer registered in onResume and removed in onPause drives
 * onRefresh, which re-requests quotations only for the rows on screen. stockList, curPage,
 * loadType and isGetData are the state shared by these paths.
 */
package com.obdatro.imaster.shortline.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.bean.FootMultiTypeBean
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel
import com.obdatro.imaster.shortline.adapter.HotStockViewHolder
import com.obdatro.imaster.shortline.bean.ListHotStockBean
import com.obdatro.imaster.shortline.viewmodel.HotStockViewModel
import com.obdatro.imaster.utils.ListUtils
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.FmShortlineHotStockBinding
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.services.TimerService

/***
 *
 * 热门个股
 *
 * ***/
class HotStockFragment :
    BaseMvvmFragment<HotStockViewModel, FmShortlineHotStockBinding>(),
    IRefresh,
    QuotationAlarmManager.IStartTimer {

    /**
     * Obtained through this fragment's own ViewModelProvider, so it is created on first use and
     * scoped to this fragment.
     */
    private val quotationViewModel: QuotationViewModel by lazy {
        ViewModelProvider(this).get(QuotationViewModel::class.java)
    }

    /**
     * Row column layout: column 0 holds the hot value from the list response, and columns 1 and 2
     * are filled by updateData from quotation results.
     */
    private val storeFields = intArrayOf(0, 1, 2)

    /**
     * Passed to getStockInfo; updateData copies the returned data[0] and data[1] into row columns
     * 1 and 2.
     */
    private val requestFields = intArrayOf(1, 2)

    /**
     * The adapter's backing list; it is mutated in place and never reassigned, and it is the lock
     * object for every update.
     */
    private var stockList: MutableList<MultiTypeListBean> = ArrayList()

    /**
     * Sent as the page size for each request and also used as the item-count threshold for scroll
     * loading.
     */
    val PAGE_SIZE = 50

    private var curPage = 1


    /**
     * Registers HotStockViewHolder for MultiTypeListBean rows; the footer factory keeps the
     * LoadMoreViewHolder it builds.
     */
    private val stockAdapter: FootMultiTypeAdapter by lazy {
        FootMultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(MultiTypeListBean::class.java) {
                    return@addViewHolderCreateHelper HotStockViewHolder(it, storeFields)
                }, stockList
        ) {
            loadMoreViewHolder = LoadMoreViewHolder(it)
            return@FootMultiTypeAdapter loadMoreViewHolder!!
        }
    }

    /**
     * The same instance is attached to the RecyclerView and read by refreshQuotation for the
     * visible range.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * Set to the class simple name in onResume and used as the id for adding and removing the
     * timer.
     */
    private var key: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fm_shortline_hot_stock
    }

    override fun initView(rootView: View) {
        binding.stockList.recyclerView.adapter = stockAdapter
        // The footer stays hidden until the first page of data arrives.
        stockAdapter.setFootVisible(false)
        binding.stockList.recyclerView.layoutManager = layoutManager
        binding.stockList.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // refreshQuotation skips work while the list is dragging or settling.
                isScroll = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                var mLayoutManager: LinearLayoutManager? = null
                if (layoutManager is LinearLayoutManager) {
                    mLayoutManager = layoutManager
                }
                if (mLayoutManager == null) return
                if (dy > 0) { //向下滚动
                    // This is the layout manager's total item count, not the number on screen.
                    val visibleItemCount = mLayoutManager!!.itemCount
                    // For example, 51 items passes this check, and loading starts once the last
                    // fully visible position reaches 49.
                    if (visibleItemCount > PAGE_SIZE) {//如果加载的数据少于pageSize条，则没有下一页的情况下，不会有滑动加载
                        val lastCompletelyPosition =
                            mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                        if (lastCompletelyPosition >= visibleItemCount - 2) {
                            // isGetData blocks repeat requests while one is pending and after the
                            // last page.
                            if (!isGetData) {
                                onLoadMore()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        curPage = 1
        // The first page is requested with the loading indicator on.
        getData(curPage, true)
    }

    private fun getData(pageNum: Int, isLoading: Boolean) {
        mViewModel.getHotStock(pageNum, PAGE_SIZE, isLoading)
    }

    var quotationList: List<MultiTypeListBean>? = null

    private var isScroll = false

    /**
     * 定时刷新行情
     */
    private fun refreshQuotation() {
        if (!isScroll && null != layoutManager) {
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            // Worked example: if rows 10 to 24 are visible, endIndex is 25, but with only 20 rows
            // size is clamped to 20, so rows 10 to 19 are requested.
            val endIndex = layoutManager.findLastVisibleItemPosition() + 1
            val size = if (endIndex > stockList!!.size) stockList!!.size else endIndex
            if (startIndex >= 0 && size - startIndex > 0) {
                val copyList: MutableList<MultiTypeListBean> =
                    ArrayList<MultiTypeListBean>(size - startIndex)
                // subList is a view backed by stockList; copyList holds the rows independently of
                // later changes to stockList.
                quotationList = stockList!!.subList(startIndex, size)
                copyList.addAll(quotationList!!)
                //获取行情数据
                getQuotation(copyList)
            }
        }
    }

    private fun getQuotation(stockList: List<MultiTypeListBean>) {
        // Empty lists never reach the quotation request.
        if (ListUtils.isNotEmpty(stockList)) {
            quotationViewModel.getStockInfo(stockList, requestFields)
        }
    }


    override fun initObserve() {
        mViewModel.hotStockLiveData
            .observe(
                viewLifecycleOwner
            ) {
                // Each response re-enables paging unless the checks below mark the end of the
                // data.
                isGetData = false

                if (it!!.list != null && it!!.list.size > 0) {
                    var needLoadQuotationList: MutableList<MultiTypeListBean> =
                        ArrayList(
                            it!!.list!!.size
                        )
                    // 2: 加载更多
                    if (loadType == 2) {
                        // The page counter advances only from the page number echoed in the
                        // response.
                        curPage = it!!.pageNum
                        synchronized(stockList!!) { copy(stockList!!, needLoadQuotationList, it!!.list!!) }
                    } else {
                        //不是加载更多，则先清空数据
                        if (loadType == 0) {
                            hideNoDataView()
                        }
                        // Any load other than load more replaces all rows, then shows the footer
                        // in the loading state.
                        synchronized(stockList!!) {
                            stockList!!.clear()
                            //更新
                            copy(
                                stockList,
                                needLoadQuotationList,
                                it!!.list!!
                            )
                        }
                        stockAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ING))
                        stockAdapter.setFootVisible(true)
                    }
                    // A short page ends paging. For example, 12 rows against a page size of 50
                    // sets the footer to all-over and leaves isGetData true.
                    if (it.list.size < it.pageSize) {
                        stockAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                        isGetData = true
                    }

                    // Quotations are requested only for the rows added by this response.
                    if (ListUtils.isNotEmpty(needLoadQuotationList)) {
                        synchronized(needLoadQuotationList) {
                            //批量请求指定数据
                            getQuotation(needLoadQuotationList)
                        }
                    }
                } else { //没有数据
                    // An empty response always ends paging, but the no-data view is shown only for
                    // the initial load.
                    if (loadType == 0) {
                        showNoDataView()
                    }
                    stockAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                    isGetData = true
                }
                stockAdapter.notifyDataSetChanged()
            }
        quotationViewModel.stockInfoLiveData
            .observe(viewLifecycleOwner) {
                // Results are merged into the existing row objects, so the whole list is redrawn.
                if (ListUtils.isNotEmpty(it)) {
                    updateData(stockList, it)
                    stockAdapter.notifyDataSetChanged()
                }
            }
    }

    /**
     * The same new object is added to both lists, so quotation results merged into it show up
     * directly in the displayed rows.
     */
    private fun copy(
        storeList: MutableList<MultiTypeListBean>,
        quotationList: MutableList<MultiTypeListBean>,
        hotList: List<ListHotStockBean>
    ) {
        for (item in hotList) {
            val temp = MultiTypeListBean()
            temp.name = item.stockName
            temp.code = item.stockCode
            temp.market = item.market
            temp.data = ArrayList(storeFields.size)
            for (index in storeFields.indices) {
                // Each of the storeFields.size columns starts as "--", and only column 0 is filled
                // here.
                temp.data.add(index, "--")
            }
            temp.data[0] = item.hot
            storeList.add(temp)
            quotationList.add(temp)
        }
    }

    /**
     * Compares every update against every stored row, so the cost is update count times row count.
     * Every row with a matching code and market is updated, duplicates included.
     */
    private fun updateData(
        storeList: List<MultiTypeListBean>,
        updateList: List<MultiTypeListBean>
    ) {
        synchronized(storeList) {
            for (temp in updateList.indices) {
                for (item in storeList.indices) {
                    val stockBean = updateList[temp]
                    val listBean = storeList[item]

                    if (stockBean.code == listBean.code && stockBean.market == listBean.market) {
                        val data = stockBean.data
                        // Expects each returned bean's data to hold at least two entries, which
                        // map to row columns 1 and 2.
                        listBean.data[1] = data[0].toString()
                        listBean.data[2] = data[1].toString()
                        listBean.yesterdayPrice = stockBean.yesterdayPrice
                        listBean.type = stockBean.type
                        listBean.cdrFlag = stockBean.cdrFlag
                        listBean.kcbFlag = stockBean.kcbFlag
                        listBean.cha4SubType = stockBean.cha4SubType
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The fragment is built with an empty argument bundle.
         */
        fun newInstance(): HotStockFragment {
            val bundle = Bundle()
            val fragment = HotStockFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        key = javaClass.simpleName
        //添加定时器
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this)
        }
    }

    override fun onStartTimer() {
        addTask()
    }

    private fun addTask(): Boolean {
        return TimerService.getInstance().addTask(context, key, this)
    }

    override fun onPause() {
        super.onPause()
        // Both the task and the alarm registration are dropped, so nothing refreshes while the
        // fragment is paused.
        TimerService.getInstance().removeTask(key)
        QuotationAlarmManager.getInstance().unregisterTimer(key)
        Log.e(this.toString() + "", "onPause==")
    }

    override fun onRefresh() {
        // The IRefresh entry point refreshes only the quotations of visible rows; it does not
        // reload the hot list.
        refreshQuotation()
    }

    private var loadType = 0 //0 初始 1 刷新 2加载更多

    private var isGetData = false

    private var loadMoreViewHolder: LoadMoreViewHolder? = null

    fun onLoadMore() {
        // isGetData is set before the request so that further scroll events cannot send the same
        // next page again.
        loadType = 2
        isGetData = true
        getData(
            curPage + 1, false
        )
    }

    override fun showNoDataView() {
        super.showNoDataView()
        // The no-data view is shown with an empty click handler.
        binding.stockList!!.showNoData("暂无数据", R.drawable.uikit_icon_empty_list, "") { v ->

        }
    }

    override fun hideNoDataView() {
        super.hideNoDataView()
        binding.stockList!!.showData()
    }

    override fun showNetErrView(errMsg: String) {
        // Network errors are shown with the same empty-list view as a response with no data.
        showNoDataView()
    }
}
