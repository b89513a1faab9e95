/*
 * Shows the topic results of a search as a list and lets the user open a topic or add one. A
 * request goes through the view model only when the keyword is non-empty and differs from the last
 * keyword that got an answer. The observer records that keyword, refills the bean list and
 * switches between the list and the no-data view. The result of adding a topic is posted as a
 * TopicEvent, and this fragment also receives that event to update the focus flag on matching
 * rows. A master login event clears the last keyword so the same search runs again.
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
import com.obdatro.imaster.business.search.adapter.SearchTopicViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.event.TopicEvent
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel
import com.obdatro.imaster.event.MasterLoginSuccess
import com.obdatro.imaster.utils.AccountInfoUtil
import de.greenrobot.event.EventBus

/**
 * 搜索页主题
 *
 */
class SearchTopicFragment : BaseSearchFragment<SearchViewModel, FmSearchStockBinding>(), ISearchPage {

    /**
     * The adapter is built over this same list, which is only cleared and refilled and never
     * replaced.
     */
    private val beans = mutableListOf<SearchTopicBean>()
    private val itemClickListener = object : OnItemClickListener<SearchTopicBean> {
        // Opens the topic's detail page and records the topic in the search history. Nothing
        // happens while context is null.
        override fun onItemClick(pos: Int, bean: SearchTopicBean) {
            context?.apply {
                JumpUtils.goTopicDetail(this, bean)
                mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
            }
        }
    }

    private val addClickListener = object : OnAddClickListener<SearchTopicBean> {
        // A user who is not logged in as master is sent to the login flow, and this tap adds
        // nothing. If getServiceImpl returns null, the tap does nothing at all.
        override fun onClick(pos: Int, bean: SearchTopicBean) {
            context?.apply {
                if (AccountInfoUtil.isMasterlLogin(this)) {// 主理人登录，添加主题，否则去登录
                    mViewModel.addTopic(bean)
                } else {
                    AutoServiceUtil.getServiceImpl(IAccount::class.java)
                        ?.loginMaster(this@SearchTopicFragment.context, Intent())
                }
            }
        }
    }

    /**
     * Lazy, so the adapter, which captures both listeners, is built on first use in initView. Each
     * SearchTopicBean row gets a SearchTopicViewHolder.
     */
    private val adapter: MultiTypeAdapter by lazy {

        MultiTypeAdapter(
                ViewHolderBinderHelper.getViewHolderBinder()
                        .addViewHolderCreateHelper(SearchTopicBean::class.java) {
                            SearchTopicViewHolder(it, itemClickListener, addClickListener)
                        },
                beans
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    override fun initView(rootView: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The guard stops a second registration when initView runs again for a recreated view.
        // onDestroyView removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Copies only the focus flag onto each row with the same id as the event's bean, so the add
     * button state updates without a new search. An empty list skips the refresh.
     */
    fun onEventMainThread(event: TopicEvent) {
        if (beans.isNotEmpty()) {
            beans.forEach {
                if (it.id == event.bean.id) {
                    it.isFocus = event.bean.isFocus
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun onEventMainThread(event: MasterLoginSuccess) {
        // Clearing lastKeyword defeats the repeat check in initData. For example, with keyword
        // "abc" already answered, the search for "abc" is sent again.
        lastKeyword = ""
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        // Example: keyword "bank" with lastKeyword "" sends a request, and once the answer for
        // "bank" has arrived, further calls with "bank" send nothing.
        if (keyword.isNotEmpty() && keyword != lastKeyword)
            mViewModel.searchTopic(keyword)
    }

    override fun initObserve() {
        // lastKeyword is set when the answer arrives, not when the request is sent. An empty
        // answer shows the no-data view and leaves beans as they were.
        mViewModel.searchTopic.observe(this, { data ->
            lastKeyword = keyword
            if (data.list.isNotEmpty()) {
                showDataView()
                beans.clear()
                beans.addAll(data.list)
                adapter.notifyDataSetChanged()
            } else {
                showNoDataView()
            }
        })

        // The add result is broadcast instead of applied here, and this fragment updates its own
        // rows through its TopicEvent handler.
        mViewModel.addTopic.observe(this, {
            EventBus.getDefault().post(TopicEvent(it))
        })
    }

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

    /**
     * Runs initData only while attached, and the keyword check there decides whether a request
     * goes out.
     */
    override fun onSearch() {
        if (isAdded)
            initData()
    }

    override fun clearData() {
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * SearchTabFragment adds this text as the label of this page's tab.
     */
    override fun getName(): String {
        return "主题"
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchTopicFragment {
            val fragment = SearchTopicFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
