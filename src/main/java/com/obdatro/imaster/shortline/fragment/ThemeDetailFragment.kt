/*
 * Shows a plate's member stocks and its news feed, with the first news item pinned as a hot-news
 * card above a paged list. initData reads the code and name from the arguments and requests the
 * stock list and the first news page. initObserve routes each LiveData result into stockList or
 * newsList, which back two lazily built adapters. News paging shares state: loadType separates the
 * first page (0) from appended pages (2), hasMoreData and isGetData gate the scroll listener, and
 * the last item's positionStr is the cursor for the next request. While resumed, the fragment
 * registers a timer task or, failing that, an alarm.
 */
package com.obdatro.imaster.shortline.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.FootMultiTypeAdapter
import com.obdatro.basics.uikit.adapter.LoadMoreViewHolder
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.bean.FootMultiLoadState
import com.obdatro.basics.uikit.bean.FootMultiTypeBean
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity
import com.obdatro.imaster.quotation.utils.HSDataFactory
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager
import com.obdatro.imaster.quotation.viewmodel.QuotationViewModel
import com.obdatro.imaster.shortline.activities.ThemeDetailActivity
import com.obdatro.imaster.shortline.adapter.PlateMemberViewHolder
import com.obdatro.imaster.shortline.adapter.ThemeNewsViewHolder
import com.obdatro.imaster.shortline.bean.ThemeNewsBean
import com.obdatro.imaster.shortline.util.JumpWebUtil
import com.obdatro.imaster.shortline.viewmodel.ThemeViewModel
import com.obdatro.imaster.utils.DateUtils
import com.obdatro.imaster.utils.ListUtils
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.FmShortlineThemeDetailBinding
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh
import com.jalvirex.aqf.bean.MultiTypeListBean
import com.jalvirex.aqf.services.HSListServiceImpl
import com.jalvirex.aqf.services.TimerService

/**
 * Implements IRefresh so onRefresh can re-request quotes, and IStartTimer so QuotationAlarmManager
 * can call onStartTimer to retry the timer task.
 */
class ThemeDetailFragment :
    BaseMvvmFragment<QuotationViewModel, FmShortlineThemeDetailBinding>(),
    IRefresh, QuotationAlarmManager.IStartTimer {


    companion object {
        /**
         * Stores code and name under the activity's keys; initData reads them back, and without
         * arguments no request is made.
         */
        fun newInstance(code: String, name: String): ThemeDetailFragment {
            val bundle = Bundle()
            bundle.putString(ThemeDetailActivity.KEY_CODE, code)
            bundle.putString(ThemeDetailActivity.KEY_NAME, name)
            val fragment = ThemeDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var code: String? = null
    private var name: String? = null
    private var type: String? = null

    /**
     * The same array goes to the member-stock request, the quote request and every
     * PlateMemberViewHolder, so all three use one field set.
     */
    private val fields = intArrayOf(1, 2, 123)
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fm_shortline_theme_detail
    }

    override fun initView(rootView: View) {
        // Runs after the first layout pass, sets the news list height to the scroll view's height,
        // then unregisters itself so later layouts keep that height; a short first news page later
        // switches it to WRAP_CONTENT.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val layoutParams: ViewGroup.LayoutParams = binding.newsList.layoutParams
            layoutParams.height = binding.ceilingScrollView.height
            binding.ceilingScrollView.viewTreeObserver
                .removeOnGlobalLayoutListener(layoutListener)
        }
        binding.ceilingScrollView.viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)

        binding.stockList.recyclerView.adapter = stockAdapter
        binding.stockList.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.newsList.recyclerView.adapter = newsAdapter
        binding.newsList.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.newsList.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                //向下滚动时才加载更多
                if (dy > 0 && !isGetData && hasMoreData) {
                    val lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                    val itemCount = lm.itemCount
                    // With an itemCount of 20, the request fires once position 18 or 19 is fully
                    // visible.
                    if (lastVisibleItemPosition >= (itemCount - 2)) {
                        onLoadNewsMore()
                    }
                }
            }
        })
        binding.btnPlateMore.setOnClickListener {
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                // Removes every "BK" from the code, because the prefix is passed as its own
                // argument; for example "BK0475" becomes "0475".
                var plateCode = code!!
                if (plateCode.contains("BK")) {
                    plateCode = plateCode.replace("BK", "")
                }
                val sortType = HSDataFactory().parseSortType(9)
                MultiTypeListActivity.openMultiTypeListActivityByPlate(
                    context,
                    HSListServiceImpl::class.java,
                    HSDataFactory::class.java,
                    "成分股",
                    plateCode,
                    "BK",
                    9,
                    sortType,
                    0
                )

            }
        }
    }

    /**
     * Both requests dereference code with !!, so they run only when arguments are present.
     */
    override fun initData() {
        val arg = arguments
        if (arg != null) {
            code = arg.getString(ThemeDetailActivity.KEY_CODE)
            name = arg.getString(ThemeDetailActivity.KEY_NAME)
            getStockList()
            onLoadNewsData()
        }

    }

    override fun initObserve() {
        // Each non-empty result replaces the whole stock list; any other result shows the stock
        // empty view.
        mViewModel.plateMemberStocksLiveData.observe(viewLifecycleOwner, Observer {
            if (ListUtils.isNotEmpty(it)) {
                stockList.clear()
                stockList.addAll(it)
                binding.stockList.showData()
                stockAdapter.notifyDataSetChanged()
            } else {
                showStockNoDataView()
            }

        })
        mViewModel.plateMemberStocksErrorLiveData.observe(viewLifecycleOwner, Observer {
            if (it.state == NetState.State.Error) {
                showStockNoDataView()
            }
        })
        // Quote refresh results replace the list in place without touching the empty view; an
        // empty result is ignored, so the previous quotes stay visible.
        quotationViewModel.stockInfoLiveData.observe(viewLifecycleOwner, Observer {
            if (ListUtils.isNotEmpty(it)) {
                stockList.clear()
                stockList.addAll(it)
                stockAdapter.notifyDataSetChanged()
            }
        })
        // isGetData is cleared first so the scroll listener can request the next page once this
        // one is handled.
        themeViewModel.themeNewsLiveData.observe(viewLifecycleOwner, Observer {
            isGetData = false
            if (ListUtils.isNotEmpty(it.list)) {

                // An appended page is just added to newsList; a first page moves its first item
                // into the hot-news card and replaces newsList with the rest.
                if (loadType == 2) {
                    newsList.addAll(it.list)
                } else {
                    if (loadType == 0) {
                        // Fewer than FIRST_NES_PAGE_SIZE items in total cannot fill the height set
                        // in initView, so the list wraps its content instead.
                        if (it.totalCount < FIRST_NES_PAGE_SIZE) {
                            val layoutParams: ViewGroup.LayoutParams = binding.newsList.layoutParams
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        hideTopNewsNoDataView()
                        // removeAt(0) changes the response list itself; a one-item first page
                        // therefore leaves it empty, and the branch below shows the list's empty
                        // view under the card.
                        firstThemeNewsBean = it.list.removeAt(0)
                        updateHotNews(firstThemeNewsBean)
                    }
                    if (ListUtils.isEmpty(it.list)) {
                        showNewsNoDataView()
                    } else {
                        hideNewsNoDataView()
                        newsList.clear()
                        newsList.addAll(it.list)
                        newsAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ING))
                        newsAdapter.setFootVisible(true)
                    }
                }

                // A single-page response overrides the loading footer set above with the finished
                // state and stops further scroll-triggered loads.
                if (it.totalPage <= 1) {
                    hasMoreData = false
                    newsAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
                } else {
                    hasMoreData = true
                }
            } else {
                // An empty first page hides both the card and the list; an empty appended page
                // only marks the footer finished and leaves hasMoreData unchanged.
                if (loadType == 0) {
                    showTopNewsNoDataView()
                    showNewsNoDataView()
                }
                newsAdapter.setFootStateBean(FootMultiTypeBean(FootMultiLoadState.LOAD_ALL_OVER))
            }
            newsAdapter.notifyDataSetChanged()

        })
        // A failed first load shows both empty views; a failed append turns the footer into a
        // reload button that calls onLoadNewsMore again.
        themeViewModel.themeNewsErrorLiveData.observe(viewLifecycleOwner, Observer {
            if (it.state == NetState.State.Error) {
                if (loadType == 0) {
                    showTopNewsNoDataView()
                    showNewsNoDataView()
                } else {
                    mLoadMoreViewHolder.setReloadState(View.OnClickListener { onLoadNewsMore() })
                }
            }
        })
    }


    private val stockList = mutableListOf<MultiTypeListBean>()

    /**
     * The adapter holds stockList itself, so the observers change that list and call
     * notifyDataSetChanged instead of replacing the adapter.
     */
    private val stockAdapter: MultiTypeAdapter by lazy {
        val pool =
            ViewHolderBinderHelper.getViewHolderBinder().addViewHolderCreateHelper(
                MultiTypeListBean::class.java,
                { parent -> PlateMemberViewHolder(parent, fields) })
        MultiTypeAdapter(pool, stockList)
    }


    /**
     * Scoped to this fragment; its stockInfoLiveData carries the quote refresh results observed in
     * initObserve.
     */
    private val quotationViewModel: QuotationViewModel by lazy {
        ViewModelProvider(this).get(QuotationViewModel::class.java)
    }


    private lateinit var mLoadMoreViewHolder: LoadMoreViewHolder
    private val newsList = mutableListOf<ThemeNewsBean>()
    private var firstThemeNewsBean: ThemeNewsBean? = null
    private var hasMoreData = false                                          //是否有更多数据可以加载
    private var isGetData = false
    private var loadType = 0 //加载更多：2  首次加载：0

    /**
     * The footer factory saves the holder it creates in mLoadMoreViewHolder, and the error
     * handlers use it, so they depend on the footer having been created first.
     */
    private val newsAdapter: FootMultiTypeAdapter by lazy {
        val pool =
            ViewHolderBinderHelper.getViewHolderBinder().addViewHolderCreateHelper(
                ThemeNewsBean::class.java,
                { parent -> ThemeNewsViewHolder(parent) })

        FootMultiTypeAdapter(pool, newsList) { parent ->
            mLoadMoreViewHolder = LoadMoreViewHolder(parent)
            mLoadMoreViewHolder
        }
    }

    private val themeViewModel: ThemeViewModel by lazy {
        ViewModelProvider(this).get(ThemeViewModel::class.java)
    }

    private fun getNewsList(key: String, pageSize: Int) {
        // key is the paging cursor: an empty string for the first page, or the last loaded item's
        // positionStr after that.
        themeViewModel.getNews(code!!, key, pageSize)
    }


    private fun getStockList() {
        mViewModel.getPlateMemberStocks(code!!, fields, 1, 0, 1, 5)
    }

    /**
     * Fills the pinned card and does nothing for null; the more button opens the web detail for
     * the item's id only while a context is attached.
     */
    fun updateHotNews(bean: ThemeNewsBean?) {
        if (bean == null) return
        binding.tvHotNewsTitle.text = bean.title
        binding.tvHotNewsSource.text = bean.source
        binding.tvHotNewsContent.text = bean.content
        binding.tvHotNewsDate.text = DateUtils.formatDate(bean.publishTime.toString(), "MM-dd  HH:mm")
        binding.btnHotNewsMore.setOnClickListener {
            context?.let { it1 -> JumpWebUtil.goThemeNewsWebDetail(it1, bean.id) }
        }
    }


    /**
     * Holds the positionStr of the last loaded item, sent as the key of the next page request.
     */
    private var positionStr = ""                               //  翻页的标记
    private val FIRST_NES_PAGE_SIZE = 10
    private val NES_PAGE_SIZE = 20


    /**
     * Resets loadType to 0 so the observer treats the response as the first page.
     */
    private fun onLoadNewsData() {
        //首次加载
        loadType = 0
        isGetData = false
        getNewsList("", FIRST_NES_PAGE_SIZE)

    }

    /**
     * isGetData is set before the request so more scroll events do not send duplicate requests
     * until the observer clears it; newsList.last() needs at least one loaded item.
     */
    private fun onLoadNewsMore() {
        loadType = 2
        isGetData = true
        synchronized(newsList) {
            positionStr = newsList.last().positionStr
        }
        getNewsList(positionStr, NES_PAGE_SIZE)
    }

    /**
     * Hides the hot-news card and shows the empty placeholder in its place.
     */
    private fun showTopNewsNoDataView() {
        super.showNoDataView()
        binding.llHotNews.visibility = ViewGroup.GONE
        binding.viewEmpty.visibility = ViewGroup.VISIBLE
    }

    private fun showNewsNoDataView() {
        super.showNoDataView()
        binding.newsList.showNoData("暂无数据", R.drawable.uikit_icon_no_data, "") { }
    }

    private fun showStockNoDataView() {
        super.showNoDataView()
        binding.stockList.showNoData("暂无数据", R.drawable.uikit_icon_no_data, "") { }
    }

    private fun showStockNetErrView() {
        super.showNoDataView()
        binding.stockList.showNoNetWork(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network, getString(R.string.uikit_refresh_text)) {
            showNewsLoading = true
            getStockList()
        }
    }

    private var showNewsLoading: Boolean = false

    /**
     * Reverses showTopNewsNoDataView and also shows the news list; it is called when a first page
     * has content.
     */
    private fun hideTopNewsNoDataView() {
        super.hideNoDataView()
        binding.llHotNews.visibility = ViewGroup.VISIBLE
        binding.viewEmpty.visibility = ViewGroup.GONE
        binding.newsList.showData()
    }

    private fun hideNewsNoDataView() {
        super.hideNoDataView()
        binding.llHotNews.visibility = ViewGroup.VISIBLE
        binding.viewEmpty.visibility = ViewGroup.GONE
        binding.newsList.showData()
    }

    /**
     * The retry depends on loadType: a first load retries the whole first page, while an append
     * retries from the footer.
     */
    private fun showNewsNetErrView(msg: String?) {
        super.showNetErrView(msg ?: "")
        when (loadType) {
            0 -> {
                binding.newsList.showNoNetWork(getString(R.string.uikit_tip_no_network), R.drawable.uikit_icon_no_network, getString(R.string.uikit_refresh_text)) {
                    showNewsLoading = true
                    onLoadNewsData()
                }
            }
            2 -> {
                mLoadMoreViewHolder.setReloadState(View.OnClickListener { onLoadNewsMore() })
            }
        }
    }

    /**
     * Overrides the base loading view so that only the news list shows a loading state.
     */
    override fun showLoadingView() {
        binding.newsList.showLoading()
    }


    private var key: String? = null
    override fun onResume() {
        super.onResume()
        // The key is the class's simple name, so every instance of this fragment shares one key;
        // if addTask returns false, the alarm manager is registered instead and calls onStartTimer
        // later.
        key = javaClass.simpleName
        if (!addTask()) {
            QuotationAlarmManager.getInstance().registerTimer(key, this)
        }
    }

    private fun addTask(): Boolean {
        return TimerService.getInstance().addTask(context, key, this)
    }

    /**
     * Removes both registrations, whichever one succeeded in onResume.
     */
    override fun onPause() {
        super.onPause()
        TimerService.getInstance().removeTask(key)
        QuotationAlarmManager.getInstance().unregisterTimer(key)
        Log.e("" + toString(), "onPause==")
    }

    override fun onStartTimer() {
        addTask()
    }

    /**
     * Re-requests quotes for the stocks on screen; while stockList is still empty, it asks for the
     * member list again instead.
     */
    override fun onRefresh() {
        getQuotation(stockList)
    }

    private fun getQuotation(list: List<MultiTypeListBean>) {
        if (ListUtils.isNotEmpty(list)) {
            quotationViewModel.getStockInfo(list, fields)
        } else {
            getStockList()
        }
    }

}
