/*
 * Builds the combined search-result tab, which shows up to six blocks (stocks, funds, fund
 * managers, masters, topics, portfolios) from one SearchViewModel.searchAll result. initView binds
 * each RecyclerView to a lazily built adapter that is backed by a mutable list field. initData
 * starts a search whenever the keyword is non-empty, and the searchAll observer replaces the stock
 * part of that result with rows from a THSSDKManager.queryStock call. updateUI then copies each
 * category into its list and toggles blocks, dividers and "more" buttons. Add or follow actions go
 * through the view model or the SDK, and their outcomes come back through LiveData observers and
 * EventBus events that patch the lists in place.
 */
package com.obdatro.imaster.business.search.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.provider.ui.IBaseStockInfo
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.sdkinterface.ISdkQueryStockCallBack
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.basics.uikit.widget.CustomViewPager
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.FundAdapter
import com.obdatro.imaster.business.search.adapter.OnAddClickListener
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.SearchFundManagerViewHolder
import com.obdatro.imaster.business.search.adapter.SearchMasterViewHolder
import com.obdatro.imaster.business.search.adapter.SearchPortfolioViewHolder
import com.obdatro.imaster.business.search.adapter.SearchStockViewHolder
import com.obdatro.imaster.business.search.adapter.SearchTopicViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchAllBean
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerBean
import com.obdatro.imaster.business.search.bean.SearchMasterBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.bean.SearchStockBean
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.search.databinding.FmSearchAllBinding
import com.obdatro.imaster.business.search.event.MoreStockEvent
import com.obdatro.imaster.business.search.event.PortfolioEvent
import com.obdatro.imaster.business.search.event.TopicEvent
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.utils.MarketUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel
import com.obdatro.imaster.business.search.widget.BlockTitle
import com.obdatro.imaster.event.MasterLoginSuccess
import com.obdatro.imaster.utils.AccountInfoUtil
import com.luck.picture.lib.thread.PictureThreadUtils
import de.greenrobot.event.EventBus

/**
 * Each block's "more" button switches the pager to a fixed tab index: stock 1, fund 2, fund
 * manager 3, master 4, topic 5, portfolio 6. The fragment subscribes to TopicEvent, PortfolioEvent
 * and MasterLoginSuccess while its view exists.
 */
class SearchAllFragment : BaseSearchFragment<SearchViewModel, FmSearchAllBinding>() {

    /**
     * Read back from the arguments in initView and passed to the stock detail screen when a stock
     * row is tapped; it stays null when newInstance was given null.
     */
    var groupId: String? = null
    /**
     * Set only by newInstance; goTab needs it to be non-null to switch pages.
     */
    var viewPager: CustomViewPager? = null

    override fun getLayoutId(): Int {
        return R.layout.fm_search_all
    }

    override fun initView(rootView: View) {
        // The field is overwritten only when the key is present, so an instance built without
        // arguments keeps whatever was assigned to groupId directly.
        if (arguments?.containsKey(ARG_GROUP_ID) == true) {
            groupId = arguments?.getString(ARG_GROUP_ID)
        }
        // Each block pairs a RecyclerView with its adapter and a "more" listener; reading the
        // adapter property here is what first builds the lazy adapter around its list field.
        binding.apply {
            stockRecyclerView.apply {
                adapter = stockAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            stockBlock.clickMoreListener = View.OnClickListener {
                goTab(1)
            }
            fundRecyclerView.apply {
                adapter = fundAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            fundBlock.clickMoreListener = View.OnClickListener {
                goTab(2)
            }
            fundManagerRecyclerView.apply {
                adapter = fundManagerAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            fundManagerBlock.clickMoreListener = View.OnClickListener {
                goTab(3)
            }
            masterRecyclerView.apply {
                adapter = masterAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            masterBlock.clickMoreListener = View.OnClickListener {
                goTab(4)
            }
            topicRecyclerView.apply {
                adapter = topicAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            topicBlock.clickMoreListener = View.OnClickListener {
                goTab(5)
            }
            portfolioRecyclerView.apply {
                adapter = portfolioAdapter
                layoutManager = LinearLayoutManager(this@SearchAllFragment.context)
            }
            portfolioBlock.clickMoreListener = View.OnClickListener {
                goTab(6)
            }

        }
        // Loading stays visible until the searchAll observer calls showDataView or showNoDataView;
        // when the server result is empty, that only happens after the SDK stock query answers.
        showLoadingView()
        // initView runs again each time the view is recreated on the same fragment instance; the
        // check prevents a second registration, and onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Does nothing while viewPager is null; otherwise MoreStockEvent is posted first and the page
     * switch with smooth scrolling follows.
     */
    private fun goTab(index: Int) {
        viewPager?.let {
            EventBus.getDefault().post(MoreStockEvent())
            it.setCurrentItem(index, true)
        }
    }

    /**
     * Called from onResume, onSearch and the login event, so each of these reruns the full search
     * for the current keyword; an empty keyword leaves the views in whatever state they are in.
     */
    override fun initData() {
        if (keyword.isNotEmpty()) {
            mViewModel.searchAll(keyword)
        }
    }

    override fun initObserve() {
        mViewModel.searchAll.observe(this) { bean ->
            lastKeyword = keyword
            // Captured when this result arrives so the SDK callbacks below can tell whether the
            // keyword has changed since then.
            val queryKeyword = keyword
            // Two paths: when any server category is non-empty, the data view is shown at once and
            // the SDK answer only refreshes it; when the server result is empty, the screen waits
            // for the SDK and may fall back to the no-data view.
            if (hasData(bean)) {
                // The server's stock rows are dropped, so every stock row shown comes from the SDK
                // query; the server's stock count still drives the stock block, its divider and
                // its "more" button until the SDK result replaces bean.stock.
                if (bean.stock.count != 0) {
                    bean.stock.list.clear()
                }
                showDataView()
                updateUI(bean)
                THSSDKManager.queryStock(
                    keyword,
                    object : ISdkQueryStockCallBack {
                        override fun onResult(
                            result: List<IBaseStockInfo>,
                            source: ISdkQueryStockCallBack.Source
                        ) {
                            // Drops the answer if the view has been destroyed or the keyword
                            // changed meanwhile; e.g. a query for "60" that answers after the user
                            // has typed "600" is ignored.
                            if (view == null || queryKeyword != keyword) return
                            // The stock section of the same bean object is replaced, and updateUI
                            // runs again so the stock block, its divider and its "more" button
                            // follow the SDK count.
                            bean.stock = MarketUtils.transSearchAllStockBean(
                                result
                            )
                            showDataView()
                            updateUI(bean)
                        }
                    })
            } else {
                if (bean.stock.count != 0) {
                    bean.stock.list.clear()
                }
                THSSDKManager.queryStock(
                    keyword,
                    object : ISdkQueryStockCallBack {
                        override fun onResult(
                            result: List<IBaseStockInfo>,
                            source: ISdkQueryStockCallBack.Source
                        ) {
                            if (view == null || queryKeyword != keyword) return
                            // Every other category had count 0 on this path, so only the stock
                            // block can become visible; an empty SDK list goes straight to the
                            // no-data view.
                            if (result.size > 0) {
                                bean.stock = MarketUtils.transSearchAllStockBean(
                                    result
                                )
                                showDataView()
                                updateUI(bean)
                            } else {
                                showNoDataView()
                            }
                        }
                    })
            }
        }
        // On success the toast appears only when the master account is not logged in; a removal
        // always shows its toast. The stock rows are rebound in both cases.
        mViewModel.addStock.observe(this) {
            if (it) {
                if (!AccountInfoUtil.isMasterlLogin(context)) {
                    ToastUtils.showCusToast(context, "已添加至\"自选股\"")
                }
            } else {
                ToastUtils.showCusToast(context, "已从\"自选\"列表删除")
            }
            stockAdapter.notifyDataSetChanged()
        }
        // True means the fund was added, false means it was removed; the fund rows are rebound
        // after the toast either way.
        mViewModel.addFund.observe(this) {
            if (it) {
                ToastUtils.showCusToast(context, "已添加到\"自选基金\"")
            } else {
                ToastUtils.showCusToast(context, "已从\"自选基金\"列表删除")
            }
            fundAdapter.notifyDataSetChanged()
        }
        // The result is rebroadcast on EventBus; this fragment is itself registered, so its own
        // TopicEvent handler updates the focus flag in topicList, and any other subscriber gets
        // the same event.
        mViewModel.addTopic.observe(this) {
            EventBus.getDefault().post(TopicEvent(it))
        }
        // Same pattern as topics: the PortfolioEvent handler below updates portfolioList from this
        // broadcast.
        mViewModel.addPortfolio.observe(this) {
            EventBus.getDefault().post(PortfolioEvent(it))
        }
    }

    /**
     * True when at least one of the six categories reports a non-zero count; the contents of the
     * lists are not checked.
     */
    fun hasData(bean: SearchAllBean): Boolean {
        return (bean.stock.count != 0
                || bean.fund.count != 0
                || bean.fundManager.count != 0
                || bean.master.count != 0
                || bean.topic.count != 0
                || bean.portfolio.count != 0)
    }

    /**
     * Dividers are set first, each from the counts of the categories after it in the order stock,
     * fund, fund manager, master, topic, portfolio, so no divider follows the portfolio block;
     * then each block is filled.
     */
    fun updateUI(bean: SearchAllBean) {
        updateDivider(
            binding.stockDivider,
            arrayOf(bean.fund.count, bean.fundManager.count, bean.master.count, bean.topic.count, bean.portfolio.count)
        )
        updateDivider(
            binding.fundDivider,
            arrayOf(bean.fundManager.count, bean.master.count, bean.topic.count, bean.portfolio.count)
        )
        updateDivider(
            binding.fmDivider,
            arrayOf(bean.master.count, bean.topic.count, bean.portfolio.count)
        )
        updateDivider(binding.masterDivider, arrayOf(bean.topic.count, bean.portfolio.count))
        updateDivider(binding.topicDivider, arrayOf(bean.portfolio.count))

        // Stocks allow six rows before the "more" button appears; every other category uses three.
        updateBlock(
            bean.stock.count,
            6,
            stockList,
            bean.stock.list,
            stockAdapter,
            binding.llStock,
            binding.stockBlock
        )
        updateBlock(
            bean.fund.count,
            3,
            fundList,
            bean.fund.list,
            fundAdapter,
            binding.llFund,
            binding.fundBlock
        )
        updateBlock(
            bean.fundManager.count,
            3,
            fundManagerList,
            bean.fundManager.list,
            fundManagerAdapter,
            binding.llFundManager,
            binding.fundManagerBlock
        )
        updateBlock(
            bean.master.count,
            3,
            masterList,
            bean.master.list,
            masterAdapter,
            binding.llMaster,
            binding.masterBlock
        )
        updateBlock(
            bean.topic.count,
            3,
            topicList,
            bean.topic.list,
            topicAdapter,
            binding.llTopic,
            binding.topicBlock
        )
        updateBlock(
            bean.portfolio.count,
            3,
            portfolioList,
            bean.portfolio.list,
            portfolioAdapter,
            binding.llPortfolio,
            binding.portfolioBlock
        )
    }

    // The divider is shown only when at least one of the following blocks has results
    fun updateDivider(divider: View, counts: Array<Int>) {
        var hasData = false
        for (it in counts) {
            if (it > 0) {
                hasData = true
                break
            }
        }
        // E.g. counts [0, 0, 2] give VISIBLE, while all zeros or an empty array give GONE.
        divider.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    /**
     * A count of 0 hides the block and leaves its list and adapter untouched. Otherwise dataList
     * is copied into the adapter's list. count is the reported total, not dataList.size: with
     * count 5 and showCount 3 the "more" button shows, with count 3 it does not.
     */
    fun <T> updateBlock(
        count: Int, showCount: Int, adapterList: MutableList<T>,
        dataList: List<T>, adapter: MultiTypeAdapter, llData: View, block: BlockTitle
    ) {
        if (count == 0) {
            llData.visibility = View.GONE
        } else {
            block.showMoreButton(count > showCount)
            llData.visibility = View.VISIBLE
            // The adapters were constructed with these very list objects, so the list is changed
            // in place rather than reassigned.
            adapterList.clear()
            adapterList.addAll(dataList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same logic for an adapter typed as RecyclerView.Adapter<RecyclerView.ViewHolder>; Kotlin
     * picks between the two overloads by the static type of the adapter argument.
     */
    fun <T> updateBlock(
        count: Int, showCount: Int, adapterList: MutableList<T>,
        dataList: List<T>, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, llData: View, block: BlockTitle
    ) {
        if (count == 0) {
            llData.visibility = View.GONE
        } else {
            block.showMoreButton(count > showCount)
            llData.visibility = View.VISIBLE
            adapterList.clear()
            adapterList.addAll(dataList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * showDataView, showLoadingView and showNoDataView each leave exactly one of noDataView,
     * llData and loadingView visible.
     */
    fun showDataView() {
        binding.noDataView.visibility = View.GONE
        binding.llData.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun showLoadingView() {
        binding.noDataView.visibility = View.GONE
        binding.llData.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showNoDataView() {
        binding.noDataView.visibility = View.VISIBLE
        binding.llData.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    override fun getName() = "综合"

    /**
     * Skips the search while the fragment is not added to an activity.
     */
    override fun onSearch() {
        if (isAdded) {
            initData()
        }
    }

    /**
     * Rebinds only the stock rows; called after an SDK watchlist add or delete has finished.
     */
    fun refreshData() {
        if (stockAdapter != null) {
            stockAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Empties every backing list and redraws each adapter, but leaves block and divider visibility
     * as they were; any adapter not yet built is created by this call.
     */
    override fun clearData() {
        stockList.clear()
        if (stockAdapter != null) {
            stockAdapter.notifyDataSetChanged()
        }
        fundList.clear()
        if (fundAdapter != null) {
            fundAdapter.notifyDataSetChanged()
        }
        fundManagerList.clear()
        if (fundManagerAdapter != null) {
            fundManagerAdapter.notifyDataSetChanged()
        }
        masterList.clear()
        if (masterAdapter != null) {
            masterAdapter.notifyDataSetChanged()
        }
        topicList.clear()
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged()
        }
        portfolioList.clear()
        portfolioAdapter.notifyDataSetChanged()
    }

    /**
     * Each resume reruns the search when the keyword is non-empty.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Backing list for stockAdapter; updateBlock and clearData change its contents but never the
     * reference.
     */
    val stockList: MutableList<SearchStockBean> = mutableListOf()
    private val stockItemClickListener: OnItemClickListener<SearchStockBean> =
        object : OnItemClickListener<SearchStockBean> {
            override fun onItemClick(pos: Int, bean: SearchStockBean) {
                context?.let {
                    // The context is cast to Activity, so the fragment must be attached to an
                    // Activity context here. The tap is also recorded in search history through
                    // the view model.
                    JumpUtils.goStockDetail(it as Activity, bean, groupId)
                    mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
                }
            }
        }
    /**
     * Toggles the stock in the SDK's self-selected list, with isSelfStock choosing between add and
     * delete. The toast and the row refresh are posted to the UI thread through PictureThreadUtils
     * before they touch views.
     */
    private val stockAddClickListener: OnAddClickListener<SearchStockBean> =
        object : OnAddClickListener<SearchStockBean> {
            override fun onClick(pos: Int, bean: SearchStockBean) {
                context?.let {
                    val optionalStockService: IOptionalStock? = AutoServiceUtil.getServiceImpl(
                        IOptionalStock::class.java
                    )
                    if (!THSSDKManager.isSelfStock(bean.code, bean.market)) {
                        THSSDKManager.addSelfStock(
                            it,
                            SdkStockInfo(bean.code, bean.name, bean.market)
                        ) {
                            PictureThreadUtils.runOnUiThread {
                                ToastUtils.showCusToast(context, "已添加至\"自选股\"")
                                refreshData()
                            }
                        }
                    } else {
                        THSSDKManager.deleteSelfStock(
                            it,
                            SdkStockInfo(bean.code, bean.name, bean.market)
                        ) {
                            PictureThreadUtils.runOnUiThread {
                                ToastUtils.showCusToast(context, "已从\"自选\"列表删除")
                                refreshData()
                            }
                        }
                    }
                }
            }
        }
    /**
     * Built on first access, with one view-holder factory for SearchStockBean that is wired to
     * both stock listeners.
     */
    val stockAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(
                    SearchStockBean::class.java
                ) { group ->
                    SearchStockViewHolder(
                        group,
                        stockItemClickListener,
                        stockAddClickListener
                    )
                },
            stockList
        )
    }

    val fundList: MutableList<SearchFundBean> = mutableListOf()
    private val fundItemClickListener: OnItemClickListener<SearchFundBean> =
        object : OnItemClickListener<SearchFundBean> {
            override fun onItemClick(pos: Int, bean: SearchFundBean) {
                context?.let {
                    JumpUtils.goFundDetail(it, bean)
                    mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
                }
            }
        }
    /**
     * Fund add and remove go through the view model, and the outcome comes back through the
     * addFund observer.
     */
    private val fundAddClickListener: OnAddClickListener<SearchFundBean> =
        object : OnAddClickListener<SearchFundBean> {
            override fun onClick(pos: Int, bean: SearchFundBean) {
                context?.let {
                    mViewModel.addFund(it, bean)
                }
            }
        }
    /**
     * Unlike the other blocks, funds use FundAdapter, which takes the list and both listeners
     * directly.
     */
    val fundAdapter: FundAdapter by lazy { FundAdapter(fundList, fundItemClickListener, fundAddClickListener) }

    val fundManagerList: MutableList<SearchFundManagerBean> = mutableListOf()
    private val fundManagerItemClickListener: OnItemClickListener<SearchFundManagerBean> =
        object : OnItemClickListener<SearchFundManagerBean> {
            override fun onItemClick(pos: Int, bean: SearchFundManagerBean) {
                context?.let {
                    JumpUtils.goFundManagerDetail(it, bean)
                    mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
                }
            }
        }
    /**
     * Fund managers and masters have an item-click listener only, with no add button listener.
     */
    val fundManagerAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(SearchFundManagerBean::class.java,
                    { group -> SearchFundManagerViewHolder(group, fundManagerItemClickListener) }),
            fundManagerList
        )
    }

    val masterList: MutableList<SearchMasterBean> = mutableListOf()
    private val masterItemClickListener: OnItemClickListener<SearchMasterBean> =
        object : OnItemClickListener<SearchMasterBean> {
            override fun onItemClick(pos: Int, bean: SearchMasterBean) {
                context?.let {
                    JumpUtils.goMasterDetail(it, bean)
                    mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
                }
            }
        }
    private val masterAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(
                    SearchMasterBean::class.java
                ) { group ->
                    SearchMasterViewHolder(
                        group,
                        masterItemClickListener
                    )
                },
            masterList
        )
    }
    val topicList: MutableList<SearchTopicBean> = mutableListOf()

    private val topicItemClickListener: OnItemClickListener<SearchTopicBean> =
        object : OnItemClickListener<SearchTopicBean> {
            override fun onItemClick(pos: Int, bean: SearchTopicBean) {
                context?.let {
                    JumpUtils.goTopicDetail(it, bean)
                    mViewModel.addHis(
                        HisBean(
                            bean.name,
                            bean.getHisType(),
                            bean.toHisData()
                        )
                    )
                }
            }
        }
    /**
     * Following a topic needs the master login; without it, the account service's loginMaster is
     * called instead, and the search is rerun when a MasterLoginSuccess event arrives.
     */
    private val topicAddClickListener: OnAddClickListener<SearchTopicBean> =
        object : OnAddClickListener<SearchTopicBean> {
            override fun onClick(pos: Int, bean: SearchTopicBean) {
                if (context != null) {
                    context?.let {
                        if (AccountInfoUtil.isMasterlLogin(it)) {
                            mViewModel.addTopic(bean)
                        } else {
                            val accountService = AutoServiceUtil.getServiceImpl(
                                IAccount::class.java
                            )
                            accountService?.loginMaster(context, Intent())
                        }
                    }
                }
            }
        }
    val topicAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(
                    SearchTopicBean::class.java
                ) { group ->
                    SearchTopicViewHolder(
                        group,
                        topicItemClickListener,
                        topicAddClickListener
                    )
                },
            topicList
        )
    }

    val portfolioList: MutableList<SearchPortfolioBean> = mutableListOf()
    val portfolioItemClickListener: OnItemClickListener<SearchPortfolioBean> =
        object : OnItemClickListener<SearchPortfolioBean> {
            override fun onItemClick(pos: Int, bean: SearchPortfolioBean) {
                context?.let {
                    JumpUtils.goPortfolioDetail(it, bean)
                    mViewModel.addHis(
                        HisBean(
                            bean.name,
                            bean.getHisType(),
                            bean.toHisData()
                        )
                    )
                }
            }
        }
    private val portfolioAddClickListener: OnAddClickListener<SearchPortfolioBean> =
        object : OnAddClickListener<SearchPortfolioBean> {
            override fun onClick(pos: Int, bean: SearchPortfolioBean) {
                context?.let {
                    // Same login rule as for topics; a successful call reports back through the
                    // addPortfolio observer, which posts a PortfolioEvent.
                    if (AccountInfoUtil.isMasterlLogin(it)) {
                        mViewModel.addPortfolio(it, bean)
                    } else {
                        AutoServiceUtil.getServiceImpl(IAccount::class.java)?.loginMaster(context, Intent())
                    }
                }
            }
        }
    val portfolioAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(
                    SearchPortfolioBean::class.java
                ) { group ->
                    SearchPortfolioViewHolder(
                        group,
                        portfolioItemClickListener,
                        portfolioAddClickListener
                    )
                },
            portfolioList
        )
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread. This one copies
     * the focus flag to every topic row with the same id and then redraws; an empty list means
     * there is nothing to update.
     */
    fun onEventMainThread(event: TopicEvent) {
        if (!topicList.isEmpty()) {
            for (bean in topicList) {
                if (bean.id == event.bean.id) {
                    bean.isFocus = event.bean.isFocus
                }
            }

            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged()
            }
        }
    }

    fun onEventMainThread(event: PortfolioEvent) {
        if (!portfolioList.isEmpty()) {
            for (bean in portfolioList) {
                // Portfolios are matched by symbol rather than by id; every matching row gets the
                // new flag.
                if (bean.symbol == event.bean.symbol) {
                    bean.isFocus = event.bean.isFocus
                }
            }

            if (portfolioAdapter != null) {
                portfolioAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Resets lastKeyword to an empty string and then reruns the search for the current keyword.
     */
    fun onEventMainThread(event: MasterLoginSuccess) {
        lastKeyword = ""
        initData()
    }

    /**
     * groupId is kept in the arguments as well; viewPager is a plain field, not an argument. A
     * fragment recreated by the framework gets null for viewPager, so goTab does nothing.
     */
    companion object {
        /**
         * Key shared by newInstance and initView for storing and reading groupId.
         */
        private const val ARG_GROUP_ID = "groupId"

        @JvmStatic
        fun newInstance(groupId: String?, viewPager: CustomViewPager): SearchAllFragment {
            return SearchAllFragment().apply {
                this.groupId = groupId
                this.viewPager = viewPager
                arguments = Bundle().apply {
                    putString(ARG_GROUP_ID, groupId)
                }
            }
        }
    }
}
