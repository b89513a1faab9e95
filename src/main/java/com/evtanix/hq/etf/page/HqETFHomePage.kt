/*
 * Hosts the ETF area screen: it binds five sub-sections that already sit inside the page layout,
 * connects each LiveData of the view model to the section that shows it, and starts or stops data
 * feeds with the page lifecycle. onCreate must run initViewBindings before anything reads the
 * lateinit section bindings, because the observers and listeners set up there write into them.
 * onForeground starts the market overview and rank subscriptions and requests new-ETF counts and
 * operation config, and onBackground cancels the two subscriptions. The three rank filters (sort
 * id, type tab index, track-index flag) are kept as fields, so tab callbacks and the next
 * foreground subscription share the same current values.
 */
package com.evtanix.hq.etf.page

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.hq.etf.data.RepositoryViewModelFactory
import com.evtanix.hq.etf.oem.source.OEMHqETFDataSource
import com.evtanix.hq.etf.repository.HqETFHomeRepository
import com.evtanix.hq.etf.viewmodel.HqETFHomeViewModel
import com.evtanix.hq.uicomponent.databinding.HxHqEtfAllEtfRankBinding
import com.evtanix.hq.uicomponent.databinding.HxHqEtfDisclosureBinding
import com.evtanix.hq.uicomponent.databinding.HxHqEtfMarketOverviewBinding
import com.evtanix.hq.uicomponent.databinding.HxHqEtfPopularPlatesBinding
import com.evtanix.hq.uicomponent.databinding.HxHqEtfThematicInvestmentsBinding
import com.evtanix.hq.uicomponent.etf.marketdiagram.bean.RiseAndFallData
import com.evtanix.hq.uicomponent.etf.newETF.HqNewEtfStatisticsInfo
import com.evtanix.hq.uicomponent.etf.view.HqETFAllRankTabClickListener
import com.evtanix.hq.uicomponent.etf.view.HqETFAllRankView
import com.evtanix.hq.uicomponent.etf.view.HqETFSlideView
import com.evtanix.hq.uicomponent.etf.view.HqETFThematicInvestmentsView
import com.evtanix.hq.uicomponent.view.HXUICustomObservableNestedScrollView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import com.evtanix.ui.controller.etf.databinding.HxHangqingEtfLandscapeOperationComponentBinding
import com.evtanix.ui.controller.etf.databinding.PageHqEtfHomeBinding

class HqETFHomePage
    : BaseMvvmPage<PageHqEtfHomeBinding, HqETFHomeViewModel>(), HqETFAllRankTabClickListener {
    // 全部ETF排名的排序类型
    private var sortType = 33001
    // These lateinit fields are set in initViewBindings from views already inside
    // viewBinding.root; reading one before onCreate has called it throws
    // UninitializedPropertyAccessException.
    private lateinit var viewBindingLandscapeOperation: HxHangqingEtfLandscapeOperationComponentBinding
    private lateinit var viewBindingAllRank: HxHqEtfAllEtfRankBinding
    private lateinit var viewBindingDisclosure: HxHqEtfDisclosureBinding
    private lateinit var viewBindingMarketOver: HxHqEtfMarketOverviewBinding
    private lateinit var viewBindingPopularPlates: HxHqEtfPopularPlatesBinding
    private lateinit var viewBindingThematicInvestments: HxHqEtfThematicInvestmentsBinding

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The object expression subclasses RepositoryViewModelFactory, which Kotlin only allows
        // when that class is open or abstract; the repository is built fresh over an
        // OEMHqETFDataSource each time the factory is asked for.
        return object : RepositoryViewModelFactory<HqETFHomeRepository>(HqETFHomeRepository(OEMHqETFDataSource())) {}
    }
    // Index of the selected ETF type tab, 0 until onEtfTypeTabClick changes it; sent as
    // sortTypeIndex in every rank request and subscription.
    private var etfTypeIndex = 0

    // 是否勾选跟踪指数
    private var trackIndexChecked = false

    // Stops the rank and market overview feeds started in onForeground so no pushes arrive while
    // hidden; the thematic section is told on its own because it runs its own requests.
    override fun onBackground() {
        super.onBackground()
        viewModel.unSubscribeRequest()
        viewModel.unSubscribeMarketOver()
        viewBindingThematicInvestments.clThematicInvestments.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        // Must run first, since every observer and listener below writes into the section bindings
        // this sets.
        initViewBindings()
        viewModel.apply {
            setDefaultMarketOverData()
            // 更新热门板块数据
            popularPlatesList.observe(this) { viewBindingPopularPlates.root.setAdapterData(it) }
            // 更新盘中龙虎榜数据
            disclosureList.observe(this) { viewBindingDisclosure.root.setAdapterData(it) }
            // 更新全部 ETF 排名数据
            allEtfRankList.observe(this) { viewBindingAllRank.root.setAdapterData(it) }
            // updateMarketOverview drops null values, so the last distribution shown stays on
            // screen.
            marketOverStatistData.observe(this) { updateMarketOverview(it) }
            currentDisclosureRequestTime.observe(this) { updateDisclosureTime(it) }
            newEtfStatisticsInfo.observe(this) { updateNewEtfStatistics(it) }
            // 更新轮播栏数据
            sliderList.observe(this) { viewBinding.slideView.root.setSliderItems(it) }
            etfOperation.observe(this) { updateLandscapeOperation(it) }
        }
        // The thematic section observes with this page as owner and loads itself through request()
        // in onForeground, not through this view model.
        viewBindingThematicInvestments.clThematicInvestments.initObserver(this)
        viewBindingAllRank.clAllEtfRank.setTabClickListener(this)
        viewBindingLandscapeOperation.root.onPageFinishInflate(this)

        // 滚动埋点
        viewBinding.root.onScrollChangeListener = (object :
            HXUICustomObservableNestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            }
        })
        // Each section gets its own stop listener on the same scroll view, so a single scroll stop
        // reports open or close for all five sections.
        addScrollStopCollect(viewBinding.root,viewBindingMarketOver.root,"市场概况")
        addScrollStopCollect(viewBinding.root,viewBindingPopularPlates.root,"热门板块")
        addScrollStopCollect(viewBinding.root,viewBindingThematicInvestments.root,"主题投资")
        addScrollStopCollect(viewBinding.root,viewBindingAllRank.root,"全部ETF排名")
        addScrollStopCollect(viewBinding.root,viewBindingDisclosure.root,"ETF盘中龙虎榜")

    }

    override fun onForeground() {
        super.onForeground()
        viewModel.apply {
            requestMarketOverLatest()
            requestMarketOver() //订阅市场概况数据
            // Reuses the fields last set by the tab callbacks, so returning to the page resumes
            // the same rank filter.
            subscribeRequest(
                sortId = sortType,
                sortTypeIndex = etfTypeIndex,
                trackIndex = trackIndexChecked
            )
            requestStatisticsEtfNum(this@HqETFHomePage.context)
            requestOperationConfig()
        }
        viewBindingThematicInvestments.clThematicInvestments.request()
    }


    // These getters read the bindings on every call, so they only work once onCreate has run.
    val slideView: HqETFSlideView
        get() = viewBinding.slideView.root

    val allEtfRankView: HqETFAllRankView
        get() = viewBindingAllRank.root

    val thematicInvestmentsView: HqETFThematicInvestmentsView
        get() = viewBindingThematicInvestments.root

    /*
        初始化viewBinding
     */
    private fun initViewBindings() {
        // Each section is included in the page layout, so its binding is attached to the existing
        // view found by id rather than inflated anew.
        viewBindingLandscapeOperation =
            HxHangqingEtfLandscapeOperationComponentBinding.bind(viewBinding.root.findViewById(R.id.etf_landscape_operation))
        viewBindingAllRank = HxHqEtfAllEtfRankBinding.bind(viewBinding.root.findViewById(R.id.cl_all_etf_rank))
        viewBindingDisclosure = HxHqEtfDisclosureBinding.bind(viewBinding.root.findViewById(R.id.cl_disclosure_list))
        viewBindingMarketOver = HxHqEtfMarketOverviewBinding.bind(viewBinding.root.findViewById(R.id.cl_market_overview))
        viewBindingPopularPlates =
            HxHqEtfPopularPlatesBinding.bind(viewBinding.root.findViewById(R.id.cl_popular_plates))
        viewBindingThematicInvestments =
            HxHqEtfThematicInvestmentsBinding.bind(viewBinding.root.findViewById(R.id.cl_thematic_investments))

    }

    /*
        更新市场概况分布统计数据
     */
    private fun updateMarketOverview(data: RiseAndFallData?) {
        data ?: return
        viewBindingMarketOver.clMarketOverview.showDistributionStatist(data)
    }

    /*
        更新盘中龙虎榜的更新时间
     */
    private fun updateDisclosureTime(data: Long) {
        // With the HH:mm pattern only hour and minute in 24-hour form are kept; a request time of
        // 14:05:30 shows as 14:05.
        viewBindingDisclosure.root.setUpdateTime(DateUtil.formatMillis(data, "HH:mm"))
    }

    /*
        更新新发行ETF统计数据
     */
    private fun updateNewEtfStatistics(data: HqNewEtfStatisticsInfo?) {
        data ?: return
        viewBinding.newEtf.root.updateUI(data)
    }

    /*
      更新运营位数据
    */
    private fun updateLandscapeOperation(data: String?) {
        // Null is passed through unchanged; the operation view decides what an empty config shows.
        viewBindingLandscapeOperation.root.updateData(data)
    }

    // On every scroll stop the listener checks whether any part of view is on screen and sends a
    // view_open or view_close event tagged with title; events repeat on each stop, so a section
    // that stays visible is reported again.
    fun addScrollStopCollect(swipeRefreshLayout:HXUICustomObservableNestedScrollView,view: View,title:String) {
        swipeRefreshLayout.addOnScrollChangedListener(object :
            HXUICustomObservableNestedScrollView.OnScrollStopListener {
            override fun onScrollStop() {
                val area = Rect()
                swipeRefreshLayout.getDrawingRect(area)
                // getLocalVisibleRect returns true when any part of view is visible and writes
                // that visible part into area.
                val visibility = view.getLocalVisibleRect(area)
                if (visibility) {
                    HqCollectUtils.trackModule(
                        "view_open",
                        "hangqing_etfzhuanqu",
                        "行情-ETF专区",
                        title
                    )
                } else {
                    HqCollectUtils.trackModule(
                        "view_close",
                        "行情-ETF专区",
                        "hangqing_etfzhuanqu",
                        title
                    )
                }
            }
        })
    }

    // Shared by the three tab callbacks: it resends the rank request with all three current
    // filters, so changing one keeps the other two.
    private fun requestAllEtfRankList(){
        viewModel.requestAllEtfRankList(
            sortId = sortType,
            sortTypeIndex = etfTypeIndex,
            trackIndex = trackIndexChecked
        )
    }

    // tab点击
    override fun onEtfTypeTabClick(index: Int) {
        // The field is set before the request so the request carries the new index.
        etfTypeIndex = index
        requestAllEtfRankList()
    }

    override fun onSortTypeTabClick(sortId: Int) {
        sortType = sortId
        requestAllEtfRankList()
    }

    override fun onTrackIndexChecked(checked: Boolean) {
        trackIndexChecked = checked
        requestAllEtfRankList()
    }


}
