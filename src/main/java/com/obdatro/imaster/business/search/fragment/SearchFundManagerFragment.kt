/*
 * Lists fund-manager search results for the current keyword and switches between loading, empty
 * and list views. initData asks the view model to search only when the keyword is non-empty and
 * differs from lastKeyword. The observer on searchFundManager then records lastKeyword and either
 * refills beans or shows the empty view. Tapping a row opens that manager's detail page and saves
 * a history entry. initObserve has to be registered for any result to reach the list.
 */
package com.obdatro.imaster.business.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.SearchFundManagerViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel

class SearchFundManagerFragment: BaseSearchFragment<SearchViewModel, FmSearchStockBinding>() {

    /**
     * This is the adapter's backing list. It is changed in place and then announced with
     * notifyDataSetChanged, so the adapter keeps the same reference.
     */
    private val beans = mutableListOf<SearchFundManagerBean>()

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    private val itemClickListener = object : OnItemClickListener<SearchFundManagerBean>{
        override fun onItemClick(pos: Int, bean: SearchFundManagerBean) {
            // If the fragment is detached, context is null and neither the navigation nor the
            // history write happens.
            context?.apply {
                JumpUtils.goFundManagerDetail(this, bean)
                // The history entry stores the name, the type from getHisType and the serialized
                // bean, which the history page later parses back.
                mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
            }
        }
    }


    /**
     * The adapter is built on first access and binds SearchFundManagerBean rows to
     * SearchFundManagerViewHolder, which reports taps to itemClickListener.
     */
    private val adapter by lazy {
        MultiTypeAdapter(ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(SearchFundManagerBean::class.java) { parent ->
                    SearchFundManagerViewHolder(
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
        // If keyword and lastKeyword are both "abc", no request is sent; an empty keyword never
        // searches.
        if(keyword.isNotEmpty() && keyword != lastKeyword) {
            mViewModel.searchFundManager(keyword)
        }
    }

    override fun initObserve() {
        mViewModel.searchFundManager.observe(this, {
            // lastKeyword changes only when a result arrives, so calls made before the first
            // answer send the request again.
            lastKeyword = keyword
            if(it.list.isNotEmpty()){
                showDataView()
                beans.clear()
                beans.addAll(it.list)
                adapter.notifyDataSetChanged()
            }else{
                // The old rows stay in beans, but they are hidden behind the empty view.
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
        // This runs the search only while the fragment is attached.
        if(isAdded) {
            initData()
        }
    }

    override fun clearData() {
        // lastKeyword is left unchanged, so searching the same keyword again sends no new request.
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getName(): String {
        return "基金经理"
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchFundManagerFragment {
            val args = Bundle()
            val fragment = SearchFundManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
