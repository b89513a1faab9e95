/*
 * Lists master search results for the current keyword and switches between loading, empty and list
 * views. initData requests searchMaster only when the keyword is non-empty and differs from
 * lastKeyword. The searchMaster observer records lastKeyword and either refills beans for the
 * adapter or shows the empty view. Tapping a row opens the master's detail page and adds a history
 * entry that the history page can parse back. initObserve has to be registered for any result to
 * reach the list.
 */
package com.obdatro.imaster.business.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.imaster.business.search.ISearchPage
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.SearchMasterViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchMasterBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel

/**
 * 搜索大师
 * */
class SearchMasterFragment: BaseSearchFragment<SearchViewModel, FmSearchStockBinding>(), ISearchPage {

    /**
     * The lazy adapter holds this list, so it is cleared and refilled in place before each
     * notifyDataSetChanged.
     */
    private val beans = mutableListOf<SearchMasterBean>()

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    private val itemClickListener = object : OnItemClickListener<SearchMasterBean>{
        override fun onItemClick(pos: Int, bean: SearchMasterBean) {
            // When the fragment has no context, the tap is dropped, with no navigation and no
            // history entry.
            context?.apply {
                JumpUtils.goMasterDetail(this, bean)
                mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
            }
        }
    }


    /**
     * The adapter binds SearchMasterBean rows to SearchMasterViewHolder, which reports taps to
     * itemClickListener.
     */
    private val adapter by lazy {
        MultiTypeAdapter(ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(SearchMasterBean::class.java) { parent ->
                    SearchMasterViewHolder(
                            parent,
                            itemClickListener
                    )
                }, beans
        )
    }

    override fun initView(rootView: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        // If lastKeyword is "gold" and the keyword is still "gold", the call returns without a
        // request.
        if(keyword.isNotEmpty() && keyword != lastKeyword) {
            mViewModel.searchMaster(keyword)
        }
    }

    override fun initObserve() {
        mViewModel.searchMaster.observe(this, {
            // lastKeyword is set when the result arrives, not when the request is sent.
            lastKeyword = keyword
            if(it.list.isNotEmpty()){
                showDataView()
                beans.clear()
                beans.addAll(it.list)
                adapter.notifyDataSetChanged()
            }else{
                // Earlier rows remain in beans but are hidden behind the empty view.
                showNoDataView()
            }
        })
    }

    fun showDataView(){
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
        if(isAdded) {
            initData()
        }
    }

    override fun clearData() {
        // lastKeyword is not reset, so the same keyword will not trigger a new search.
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getName(): String {
        return "大师"
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchMasterFragment {
            val args = Bundle()
            val fragment = SearchMasterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
