/*
 * Shows portfolio search results for the keyword kept by the base fragment, and lets the user open
 * a portfolio or follow it. initData asks SearchViewModel to search only when the keyword is
 * non-empty and differs from lastKeyword. The observer then records lastKeyword and refills the
 * beans list that backs the adapter. A follow result is posted as a PortfolioEvent on EventBus,
 * and this fragment, while registered, updates matching rows by symbol. A MasterLoginSuccess event
 * clears lastKeyword so that the same keyword is searched again.
 */
package com.obdatro.imaster.business.search.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.account_interface.IAccount
import com.obdatro.imaster.business.search.ISearchPage
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnAddClickListener
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.SearchPortfolioViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.event.PortfolioEvent
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel
import com.obdatro.imaster.event.MasterLoginSuccess
import com.obdatro.imaster.utils.AccountInfoUtil
import de.greenrobot.event.EventBus

class SearchPortfolioFragment : BaseSearchFragment<SearchViewModel, FmSearchStockBinding>(),ISearchPage {

    companion object{
        @JvmStatic
        fun newInstance():SearchPortfolioFragment{
            val fm = SearchPortfolioFragment()
            val bundle = Bundle()
            fm.arguments = bundle
            return fm;
        };
    }

    /**
     * The adapter holds this same list instance, so it must be changed in place and followed by a
     * notify call. Assigning a new list would leave the adapter showing stale rows.
     */
    private val beans: MutableList<SearchPortfolioBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    override fun initView(rootView: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The guard keeps a repeated initView from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering with the view stops event callbacks, which touch adapter rows, from
        // running after the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
        // For example, if a result for "abc" has arrived and the keyword is still "abc", no
        // request is made. An empty keyword never triggers a search.
        if (keyword.isNotEmpty() && keyword != lastKeyword) {
            mViewModel.searchPortfolio(keyword)
        }
    }

    override fun initObserve() {
        mViewModel.searchPortfolio.observe(this,{
            // lastKeyword is set for every result, empty ones too, so the same keyword is not
            // requested again.
            lastKeyword = keyword;
            // On an empty result, beans keep their old rows and only the visibility changes.
            if (it.list.isEmpty()){
                showNoDataView();
            }else{
                showDataView()
                beans.clear()
                beans.addAll(it.list)
                adapter.notifyDataSetChanged()
            }
        })

        mViewModel.addPortfolio.observe(this,{
            // The !! throws if the view model emits null.
            EventBus.getDefault().post(PortfolioEvent(it!!));
        })
    }

    // EventBus callback: syncs the follow state of a listed portfolio
    fun onEventMainThread(portfolioEvent:PortfolioEvent){
        // Every row whose symbol matches takes the new follow state. One full refresh follows the
        // loop.
        if (beans.isNotEmpty()) {
            for (data in beans) {
                if (data.symbol == portfolioEvent.bean.symbol) {
                    data.isFocus = portfolioEvent.bean.isFocus
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    // EventBus callback: repeats the search after login
    fun onEventMainThread(msg: MasterLoginSuccess) {
        // Clearing lastKeyword lets the check in initData pass for the current keyword.
        lastKeyword = ""
        initData()
    }

    private val itemClickListener = OnItemClickListener<SearchPortfolioBean> { pos, bean ->
       context?.apply {
           // Opens the detail page and records a history entry for the tapped portfolio.
           JumpUtils.goPortfolioDetail(this,bean);
           mViewModel.addHis(HisBean(bean.name,bean.getHisType(), bean.toHisData()))
       }
    }

    private val addClickListener = OnAddClickListener<SearchPortfolioBean> { pos, bean ->
        context?.apply {
            // A logged-in user follows directly. Otherwise the login flow of the IAccount service
            // starts, or nothing happens if no implementation is found.
            if (AccountInfoUtil.isMasterlLogin(this)){
                mViewModel.addPortfolio(this,bean)
            }else{
                val account = AutoServiceUtil.getServiceImpl(IAccount::class.java)
                account?.loginMaster(context, Intent())
            }

        }
    }

    /**
     * Lazy creation builds the adapter on first use in initView, with both click listeners already
     * set.
     */
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper.getViewHolderBinder().addViewHolderCreateHelper(
                SearchPortfolioBean::class.java
            ) { parent -> SearchPortfolioViewHolder(parent!!, itemClickListener, addClickListener) },
            beans
        )
    }

    /**
     * Each of the three show methods leaves exactly one of no-data, list and loading visible.
     */
    fun showDataView() {
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun showLoadingView() {
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showNoDataView() {
        binding.noDataView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    override fun onSearch() {
        // The search is skipped while the fragment is not attached.
        if (isAdded)initData()
    }

    override fun clearData() {
        // Only the rows are cleared here. lastKeyword is not reset, so the same keyword is not
        // searched again.
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getName(): String {
        return "组合"
    }
}
